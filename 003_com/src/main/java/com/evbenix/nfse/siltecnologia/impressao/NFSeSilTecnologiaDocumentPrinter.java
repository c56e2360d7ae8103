/*
 * Builds the extra report parameters for a printed SilTecnologia NFS-e: the issuer's municipality
 * code, the environment, a no-fiscal-value flag and a cancelled flag, in a new map on each call.
 */
package com.evbenix.nfse.siltecnologia.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoAmbiente;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementação de "impressao.NFSeDocumentPrinter" para SilTecnologia.
 *
 * @see NFSeSilTecnologiaDocumentPrint
 */
public class NFSeSilTecnologiaDocumentPrinter extends NFSeDocumentPrinter {
	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento nfse) {
		Map<String, Object> parameters = new HashMap<String, Object>();

		parameters.put("CODIGO_MUNICIPIO", nfse.getEmitente().getCodigoMunicipio());
		parameters.put("AMBIENTE", nfse.getAmbiente());
		// Casts to NFSe, so any other IDocumento throws ClassCastException; the flag is true only
		// when the environment code equals the HOMOLOGACAO code, and a null environment throws on
		// intValue().
		parameters.put("SemValorFiscal", ((NFSe) nfse).getAmbiente().intValue() == TipoAmbiente.HOMOLOGACAO.getCode());
		parameters.put("cancelado", ((NFSe) nfse).getStatus() == DocumentoStatus.CANCELADO);

		return parameters;
	}
}
