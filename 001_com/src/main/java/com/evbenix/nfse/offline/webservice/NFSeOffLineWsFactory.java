/*
 * Builds the off-line web-service objects. Status queries go to the off-line status service, whose
 * constructor ignores the given URL and whose answer is fixed. Document-lookup requests get null.
 */
package com.evbenix.nfse.offline.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.offline.webservice.status.WSStatusServicoNFSeOffLine;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.status.WSStatusServico;

public final class NFSeOffLineWsFactory extends NFSeWsFactory {

    @Override
    public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
        return new WSStatusServicoNFSeOffLine(url, emitente);   
    }
    
    @Override
    public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
        return null;
    }
}
