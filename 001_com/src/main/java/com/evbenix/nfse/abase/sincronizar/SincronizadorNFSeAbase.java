/*
 * Adapts the NFS-e synchronizer to take the print URL from the query result map.
 */
package com.evbenix.nfse.abase.sincronizar;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sincronizar.SincronizadorNFSe;

import java.util.Map;

/**
 * Sincronismo no padrão Abase: a consulta do documento traz o link de visualização da nota
 * (urlImpressao), que passa a ser a URL de impressão do documento.
 */
public class SincronizadorNFSeAbase extends SincronizadorNFSe {

	@Override
	protected void createUrlImpressaoByConsulta(NFSe documento, Map<String, Object> retorno) {
		Object urlImpressao = retorno == null ? null : retorno.get("urlImpressao");
		// A null document or map, a missing key or a blank value leaves the URL unchanged;
		// otherwise the value's text is trimmed, so "  abc " becomes "abc".
		if (documento != null && urlImpressao != null && !urlImpressao.toString().trim().isEmpty()) {
			documento.setUrlImp(urlImpressao.toString().trim());
		}
	}
}
