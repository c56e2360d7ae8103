/*
 * Abstract SOAP client for a cancellation service built on WSUtils. The constructor fixes the
 * endpoint, emitter, document type and the service, operation and module names. sendCancelamento
 * passes header and body through WSUtils.call, and getSoapAction and getXmlNs extend the inherited
 * values with the service name.
 */
package com.evbenix.sped.webservice.cancelamento;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.webservice.util.WSUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public abstract class WSCancelamento extends WSUtils {

    private final String moduleName;
    private final String serviceName;
    private final String operationName;
    private final EnDocumentType documentType;
    private static Logger logger = Logger.getLogger(WSCancelamento.class);

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Both parse checks sit inside assert statements, so they run only when the JVM enables
     * assertions; then an invalid header or body raises AssertionError, otherwise the XML is sent
     * unchecked. The response is logged and returned as received.
     */
    public String sendCancelamento(ParametroEmitente parametro, String cabecalho, final String cancelamento) throws ServiceException, IOException {
        logger.info(StringDecoder.decode(""));

        assert XMLParser.parse(parametro, documentType.getCabecalho(), new ByteArrayInputStream(cabecalho.getBytes()), null);
        assert XMLParser.parse(parametro, documentType.getCancelamento(), new ByteArrayInputStream(cancelamento.getBytes()), null);

        final Emitente emitente                                        = parametro.getEmitente();
        String retorno                                                 = super.call(emitente,
                                                                                    cabecalho,
                                                                                    cancelamento, 
                                                                                    operationName,
                                                                                    moduleName, false);
        
        logger.info(StringDecoder.decode("") + retorno);

        return retorno;
    }

    public WSCancelamento(final String url,
                            final Emitente emitente,
                            final EnDocumentType documentType,
                            final String serviceName,
                            final String operationName,
                            final String moduleName) {

        // The module name goes both to WSUtils and to this class's field, which sendCancelamento
        // passes to call.
        super(url, emitente, moduleName);

        this.documentType = documentType;
        this.operationName = operationName;
        this.serviceName = serviceName;

        this.moduleName = moduleName;
    }

    public String getOperationName() {
        return operationName;
    }

    @Override
    protected String getSoapAction() {
        // Built from the inherited action, then the service name, a decoded separator and the
        // operation name.
        return super.getSoapAction() + serviceName + StringDecoder.decode("") + operationName;
    }

    public EnDocumentType getDocumentType() {
        return documentType;
    }

    public String getModuleName() {
        return moduleName;
    }

    @Override
    protected String getXmlNs() {
        // The inherited namespace with the service name appended, the same name used in the SOAP
        // action.
        return super.getXmlNs() + serviceName;
    }
}
