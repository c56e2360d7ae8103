/*
 * Copies the print URL from the query result's "urlImp" entry, which
 * WsConsultaDocumentoNFSeISSnet.extrairRetorno fills. A null entry keeps whatever URL the document
 * already has.
 */
package com.evbenix.nfse.issnet.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sincronizar.SincronizadorNFSe;

import java.util.Map;

public class SincronizadorNFSeISSnet extends SincronizadorNFSe {
	
	@Override
    protected void createUrlImpressaoByConsulta(NFSe documento, Map<String, Object> retorno  ) {
    	String urlImp = (String) retorno.get("urlImp");
    	if(urlImp != null)
    		documento.setUrlImp(urlImp);
	}

}
