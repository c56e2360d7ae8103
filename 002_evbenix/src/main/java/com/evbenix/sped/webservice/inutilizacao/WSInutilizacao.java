/*
 * SOAP client for voiding requests, built on WSUtils. sendInutilizacao passes the header and body
 * to the inherited call with this operation and module, logs the raw reply and returns it
 * unparsed. The namespace and SOAP action are the base values with the service and operation names
 * appended.
 */
package com.evbenix.sped.webservice.inutilizacao;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.webservice.util.WSUtils;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WSInutilizacao extends WSUtils {
	
	private static Logger logger = Logger.getLogger(WSInutilizacao.class);
	private final String serviceName;
	private final String operationName;
	private final String moduleName;

	public WSInutilizacao(String url, Emitente emitente, String serviceName, String operationName, String moduleName) {
		super(url, emitente,moduleName);
		this.serviceName = serviceName;
		this.operationName = operationName;
		this.moduleName = moduleName;
	}

	public String sendInutilizacao(ParametroEmitente parametro, String header, String body) throws ServiceException, IOException {

		logger.info("Iniciando solicitação de webservice de inutilização");
		
		// Uses the emitter from parametro, not the one given to the constructor.
		String ret = this.call(parametro.getEmitente(), header, body, operationName,moduleName, false, MessageType.NFE_CTE, "");

		logger.info("Retorno do webService de inutilização: " + ret);
		
		return ret;
	}

	protected String getXmlNs() {
		// For example, base namespace "X" with service "S" gives "XS".
		return super.getXmlNs() + serviceName;
	}

	protected String getSoapAction() {
		// For example, base "X", service "S" and operation "O" give "XS/O".
		return super.getSoapAction() + serviceName + "/" + operationName;
	}
}
