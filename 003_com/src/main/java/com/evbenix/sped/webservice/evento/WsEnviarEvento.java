/*
 * Abstract SOAP client that submits a batch of events. sendEvento can check the header and batch
 * against the document type's header and event-batch types when assertions are on. It then passes
 * both strings unchanged to the inherited call, with the stored operation and module names, and
 * logs and returns the raw reply. The service name extends the XML namespace and, together with
 * the operation name, the SOAP action.
 */
package com.evbenix.sped.webservice.evento;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.TipoEvento;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.webservice.util.WSUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public abstract class WsEnviarEvento extends WSUtils {

	private final String operationName;

	private final String moduleName;

	private final EnDocumentType documentType;

	private static Logger log = Logger.getLogger(WsEnviarEvento.class);

	private final String serviceName;

	public WsEnviarEvento(String url, Emitente emitente,
			EnDocumentType documentType, String serviceName,
			String operationName, String moduleName) {
		super(url, emitente, moduleName);
		this.documentType = documentType;
		this.operationName = operationName;
		this.serviceName = serviceName;
		this.moduleName = moduleName;
	}

	public String getModuleName() {
		return moduleName;
	}

	@Override
	protected String getXmlNs() {
		return super.getXmlNs() + serviceName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public EnDocumentType getDocumentType() {
		return documentType;
	}

	public String sendEvento(Emitente emitente, TipoEvento tipoEvento, String cabecalho,
			String lote) throws ServiceException, IOException {
		// Parameters come from the emitente argument, which may differ from the one given to the
		// constructor.
		ParametroEmitente parametro = emitente.getParametro();
		log.info(StringDecoder.decode(""));

		assert (XMLParser.parse(parametro, documentType.getCabecalho(),
				new ByteArrayInputStream(cabecalho.getBytes()), null));

		// The batch is checked against the schema type for the given event type, so each
		// TipoEvento can have its own layout.
		assert (XMLParser.parse(parametro, documentType.getLoteEvento(tipoEvento),
				new ByteArrayInputStream(lote.getBytes()), null));

		// The caller's header string is sent as it is, with no CabecMsg header built here.
		String xml = super.call(parametro.getEmitente(), cabecalho, lote,
				operationName, moduleName, false);
		log.info(StringDecoder.decode("") + xml);
		return xml;
	}

	@Override
	protected String getSoapAction() {
		return super.getSoapAction() + serviceName + StringDecoder.decode("")
				+ operationName;
	}

	public String getOperationName() {
		return operationName;
	}

}
