/*
 * Replaces the outgoing web-service call for off-line mode. The override ignores all of its
 * arguments and returns an empty string, so any caller that reads the response gets empty text.
 */
package com.evbenix.nfse.offline.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.MessageType;

import java.io.IOException;

public class NFSeOffLineCallFactory extends NFSeCallFactoryProxy {

    // Modo off-line: nenhuma chamada é feita ao webservice
    @Override
    protected String call(Emitente emitente, String head, String body, String operationName, String moduleName,
        String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId)
        throws IOException {
        
        return "";
    }    
}
