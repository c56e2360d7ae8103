/*
 * Adds CETIL report parameters on top of the inherited ones: municipality code, environment, a
 * no-fiscal-value flag for environment 2, and a cancelled flag from the document status.
 */
package com.evbenix.nfse.cetil.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.Map;

public class NFSeCetilDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente()
				.getCodigoMunicipio());
		parametros.put("AMBIENTE", documento.getAmbiente());
		
		// Environment 2 gives true and any other value, such as 1, gives false. The cast assumes
		// an NFSe document.
		parametros.put("SemValorFiscal",
				((NFSe) documento).getAmbiente().intValue() == 2); // Homologação
		parametros.put("cancelado",
				((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);
		return parametros;
	}
}
