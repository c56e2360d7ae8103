/*
 * SOAP client for a number-voiding request. sendInutilizacao passes the caller's header and batch
 * strings unchanged to the inherited call, with the stored operation and module names, then logs
 * and returns the raw reply text. The namespace extends both the XML namespace and the SOAP
 * action.
 */
package com.evbenix.sped.webservice.inutilizacao;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.webservice.util.WSUtils;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public final class WSInutilizacao extends WSUtils {

	private final String operationName;

	private final String namespace;

	private static Logger log = Logger.getLogger(WSInutilizacao.class);

	private final String moduleName;

	public WSInutilizacao(String url, Emitente emitente, String namespace,
			String operationName, String moduleName) {
		super(url, emitente, moduleName);
		this.namespace = namespace;
		this.operationName = operationName;
		this.moduleName = moduleName;
	}

	@Override
	protected String getSoapAction() {
		return super.getSoapAction() + namespace + StringDecoder.decode("")
				+ operationName;
	}

	public String sendInutilizacao(ParametroEmitente parametro, String cabecalho, String lote)
			throws ServiceException, IOException {
		log.info(StringDecoder.decode(""));
		// Unlike the event and DPEC senders, this one runs no assertion checks, and the reply is
		// returned as text without being parsed.
		String xml = call(parametro.getEmitente(), cabecalho, lote,
				operationName, moduleName, false);
		log.info(StringDecoder.decode("") + xml);
		return xml;
	}

	@Override
	protected String getXmlNs() {
		return super.getXmlNs() + namespace;
	}

}
