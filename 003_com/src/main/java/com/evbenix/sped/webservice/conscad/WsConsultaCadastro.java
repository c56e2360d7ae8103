/*
 * Abstract SOAP client for a registration query: consultar sends a header and XML body through
 * WSUtils.call with the configured operation and the product's module name, and the action and
 * namespace extend the inherited values with the service name.
 */
package com.evbenix.sped.webservice.conscad;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.util.WSUtils;

import java.io.IOException;

import unnamed.StringDecoder;

public abstract class WsConsultaCadastro extends WSUtils {
    private final String operationName;
    
    private final String serviceName;
    private final Produto produto;

    @Override
    protected String getSoapAction() {
        return super.getSoapAction() + serviceName + StringDecoder.decode("") + this.operationName;
    }

    @Override
    protected String getXmlNs() {
        return super.getXmlNs() + serviceName;
    }

    public String consultar(final Emitente emitente, final String cabecalho, final String xml) {
        try {
            // The module name comes from the product, not from the constructor's moduleName, which
            // only reaches WSUtils; an IOException is rethrown unchecked.
            return call(emitente, cabecalho, xml, this.operationName, produto.getModuleName(), false);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }


    public WsConsultaCadastro(final String url, final Emitente emitente, final EnDocumentType enDocumentType, final Produto produto, final String serviceName, final String operationName, final String moduleName) {
        super(url, emitente, moduleName);
        this.serviceName = serviceName;
        this.operationName = operationName;
        this.produto = produto;
    }
}
