/*
 * Extends the base service invoice printer by adding RJ report parameters to the map the parent
 * builds, read from the invoice, its issuer and its status.
 */
package com.evbenix.nfse.rj.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.Map;

public class NFSeRJDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);

		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		parametros.put("MunicipioTomador", ((NFSe) documento).getMunicipioTomador());
		parametros.put("MunicipioPrestacao", ((NFSe) documento).getMunicipioPrestacao());
		parametros.put("MunicipioPrestador", ((NFSe) documento).getEmitente().getMunicipio());
		parametros.put("TipoAmbiente", ((NFSe) documento).getAmbiente());
		// SemValorFiscal is true only when the environment value is exactly 2, and cancelado is
		// true only for CANCELADO status.
		parametros.put("SemValorFiscal", ((NFSe) documento).getAmbiente() == 2);
		parametros.put("NomeFantasia", ((NFSe) documento).getEmitente().getFantasia());
		parametros.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);

		return parametros;
	}

}
