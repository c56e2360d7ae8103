/*
 * Queries a service's operational status. A subclass builds the request body, and consultar
 * validates it against the status schema, sends it with a version-specific header and parses the
 * reply into a map of up to six values read from known tags. One parser instance is shared by
 * every instance of the class, so parsing is serialized on it.
 */
package com.evbenix.sped.webservice.status;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.webservice.util.CabecMsg;
import com.evbenix.sped.webservice.util.WSUtils;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public abstract class WSStatusServico<T extends IDocumento> extends WSUtils {
	private final static Logger logger = Logger.getLogger(WSStatusServico.class);
	
	@Override
	protected String getXmlNs() {
		return super.getXmlNs()+serviceName;
	}

	private final String serviceName;
	private final String operationName;
	/**
	 * Created once in the static block; DocumentBuilder is not guaranteed to be thread-safe, which
	 * is why consultar locks on it.
	 */
	private static final DocumentBuilder documentBuilder;
	private final EnDocumentType documentType;
	private final String version;
	
	static {
		DocumentBuilderFactory factory = null;
		
		try {
			factory = DocumentBuilderFactory.newInstance();
			// Service responses never need a DOCTYPE; refusing it blocks external entities
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			documentBuilder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			// A configuration failure here makes class initialization fail, so no instance can be
			// created.
			throw new RuntimeException(e);
		}
	}

	protected String getOperationName() {
		return operationName;
	}
	
	/**
	 * Subclasses build the request XML from the schema version, the environment type and the
	 * emitter's UF.
	 */
	protected abstract String getBody(String versaoStatus, int tipoAmbiente, byte ufInformado);

	public Map<String, Object> consultar(Emitente emitente) throws Exception {
		ParametroEmitente paramEmitente = emitente.getParametro();
		String versionXSDStatus = XMLParser.getDocumentVersion(this.documentType.getStatusServico(), paramEmitente);
		
		String cabecalho = CabecMsg.getCabecalho(versionXSDStatus,version,emitente.getUf());
		
		logger.info(StringDecoder.decode(""));
		
		String envio = getBody(versionXSDStatus, paramEmitente.getTipoAmbiente(), emitente.getUf());
		
		// Unlike the lot submission's assertions, this validation always runs, and an invalid body
		// stops the call before anything is sent.
		if(XMLParser.parse(paramEmitente, this.documentType.getStatusServico(), new ByteArrayInputStream(envio.getBytes()), null) == false) {
			throw new RuntimeException(StringDecoder.decode(""));
		}
		
		String retorno = call(emitente, cabecalho, envio, this.operationName, this.version, false);
		logger.debug(StringDecoder.decode("")+serviceName+StringDecoder.decode("")+ retorno);
		Document doc;
		
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(retorno.getBytes());
		
		// Parsing holds the shared builder's lock, so concurrent queries parse one at a time.
		synchronized (documentBuilder) {
			doc = documentBuilder.parse(byteArrayInputStream);
		}
		
		// Each lookup takes the first element with that tag anywhere in the reply, or null when
		// there is none.
		Node firstNode = doc.getElementsByTagName(StringDecoder.decode("")).item(0);
		Node secondNode = doc.getElementsByTagName(StringDecoder.decode("")).item(0);
		Node thirdNode = doc.getElementsByTagName(StringDecoder.decode("")).item(0);
		Node fourthNode = doc.getElementsByTagName(StringDecoder.decode("")).item(0);
		Node fifthNode = doc.getElementsByTagName(StringDecoder.decode("")).item(0);
		Node sixthNode = doc.getElementsByTagName(StringDecoder.decode("")).item(0);
		
		Map<String, Object> retMap = new HashMap<String, Object>();
		// The first two values are required: a missing tag gives a null node and a
		// NullPointerException here.
		retMap.put(StringDecoder.decode(""), firstNode.getTextContent());
		retMap.put(StringDecoder.decode(""), secondNode.getTextContent());
		
		// The other four values are optional and enter the map only when present, so callers must
		// handle missing keys.
		if(thirdNode != null) {
			retMap.put(StringDecoder.decode(""), thirdNode.getTextContent());
		}
		
		if(fourthNode != null) {
			retMap.put(StringDecoder.decode(""), fourthNode.getTextContent());
		}
		
		if(fifthNode != null) {
			retMap.put(StringDecoder.decode(""), fifthNode.getTextContent());
		}
		
		if(sixthNode != null) {
			retMap.put(StringDecoder.decode(""), sixthNode.getTextContent());
		}
		
		return retMap;
	}
	
	public WSStatusServico(String baseUrl, Emitente emitente, EnDocumentType documentType, String version, String serviceName, String operationName) {
		super(baseUrl, emitente, version);
		this.documentType = documentType;
		this.version = version;
		this.serviceName = serviceName;
		this.operationName = operationName;
	}
	
	@Override
	protected String getSoapAction() {
		// Same layout as the lot submission's action: prefix, service name, separator, then
		// operation name.
		return super.getSoapAction() + serviceName + StringDecoder.decode("") + operationName;
	}
}
