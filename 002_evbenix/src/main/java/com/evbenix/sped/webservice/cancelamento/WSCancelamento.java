/*
 * SOAP client for the cancellation service. The constructor stores the document type plus the
 * service and operation names. sendCancelamento sends a header and cancellation body through the
 * inherited call, and the overridden namespace and SOAP action append those names to the inherited
 * values.
 */
package com.evbenix.sped.webservice.cancelamento;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.webservice.util.WSUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public class WSCancelamento extends WSUtils {
    private static Logger logger = Logger.getLogger(WSCancelamento.class);
    private final EnDocumentType documentType;
    private final String operationName;
    private final String serviceName;
    private final String moduleName;
    
    /**
     * message goes both to the superclass and into moduleName, which is later passed to call.
     */
    public WSCancelamento(String url, Emitente emitente, EnDocumentType enDocumentType, String nomeServicoCancelamento,
                          String nomeOperacaoCancelamento, String message) {
        super(url, emitente, message);
        documentType = enDocumentType;
        operationName = nomeOperacaoCancelamento;
        serviceName = nomeServicoCancelamento;
        moduleName = message;
    }
    
    public String sendCancelamento(Cancelamento requisicao, String cabecalho, String cancelamento) throws ServiceException, IOException {
        logger.info("Iniciando solicitação de webservice de cancelamento");
        // These checks validate the header and body against the document type's header and
        // cancellation definitions only when the JVM runs with assertions enabled; otherwise
        // XMLParser.parse is never called.
        assert XMLParser.parse(requisicao.getEmitente().getParametro(), documentType.getCabecalho(), new ByteArrayInputStream(cabecalho.getBytes()), null);
        assert XMLParser.parse(requisicao.getEmitente().getParametro(), documentType.getCancelamento(), new ByteArrayInputStream(cancelamento.getBytes()), null);
        // The false flag and MessageType.CANCELAMENTO are the same for every cancellation; the
        // request's key is passed along too.
        String ret = 
        		super.call(requisicao.getEmitente().getParametro().getEmitente(), 
        				cabecalho, 
        				cancelamento, 
        				operationName, moduleName, false, MessageType.CANCELAMENTO, requisicao.getChave());
        logger.info("Retorno do webService de cancelamento: " + ret);
        return ret;
    }
    
    @Override
    protected String getXmlNs() {
    	return super.getXmlNs() + serviceName; 
    }

    @Override
    protected String getSoapAction() {
    	// For example, a base action B, service S and operation O give BS/O.
    	return super.getSoapAction() + serviceName + "/" + operationName;
    }
    
	public EnDocumentType getDocumentType() {
		return documentType;
	}

	public String getOperationName() {
		return operationName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getModuleName() {
		return moduleName;
	}
}
