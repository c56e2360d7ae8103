/*
 * Builds the extra report parameters for printing an NFSe: the emitter's municipality code, the
 * environment, a no-fiscal-value flag and a cancelled flag. Each call returns them in a fresh map.
 */
package com.evbenix.nfse.notacontrol.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoAmbiente;

import java.util.HashMap;
import java.util.Map;

public class NFSeNotaControlDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		parameterMap.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		parameterMap.put("AMBIENTE", documento.getAmbiente());
		// True only when the environment code equals the homologation code. The casts mean
		// documento must be an NFSe, and a null ambiente makes intValue throw.
		parameterMap.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == TipoAmbiente.HOMOLOGACAO.getCode());
		parameterMap.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);
		return parameterMap;
	}
}
