/*
 * Abstract SOAP client that asks for the result of an earlier batch submission by its receipt
 * number. sendData fills the subclass's body template with the version, environment, receipt
 * number, padded CNPJ and state registration, and builds the header through CabecMsg. It can check
 * the body when assertions are on, posts the body with the inherited call, and parses the reply
 * into a DOM Document. The namespace and operation name set in the constructor extend the
 * inherited XML namespace and SOAP action. All instances and subclasses share one static
 * DocumentBuilder, guarded by a lock.
 */
package com.evbenix.sped.webservice.consultalote;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.webservice.util.CabecMsg;
import com.evbenix.sped.webservice.util.WSUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public abstract class WSRetRecepcao extends WSUtils {

	private final String namespace;

	protected final String operationName;

	protected final Produto modulo;

	protected final EnDocumentType documentType;

	/**
	 * Built once when the class loads and used only inside synchronized blocks, because a
	 * DocumentBuilder is not guaranteed to be thread-safe.
	 */
	protected static final DocumentBuilder BUILDER;

	static {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// The web service response never needs a DOCTYPE; refusing it blocks external entities
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			BUILDER = factory.newDocumentBuilder();
		} catch (Exception ex) {
			// Any failure while setting up the parser, such as a factory that rejects the feature,
			// stops class initialization, so the class can't be used at all.
			throw new RuntimeException(ex);
		}
	}

	private static Logger log = Logger.getLogger(WSRetRecepcao.class);

	@Override
	protected String getXmlNs() {
		return super.getXmlNs() + namespace;
	}

	/**
	 * The header uses the UF of the parametro's emitente and the product's module name, not the
	 * module name given to the constructor.
	 */
	protected String getHead(ParametroEmitente parametro, String versao) {
		return CabecMsg.getCabecalho(versao, modulo.getModuleName(),
				parametro.getEmitente().getUf());
	}

	@Override
	protected String getSoapAction() {
		// The SOAP action is the base action, then the namespace, a decoded separator and the
		// operation name.
		return super.getSoapAction() + namespace + StringDecoder.decode("") + operationName;
	}

	/**
	 * Must return a String.format template that takes five values in this order: version,
	 * environment type, receipt number, CNPJ and state registration.
	 */
	protected abstract String getBody();

	public Document sendData(ParametroEmitente parametro, String numeroRecibo,
			Number lote) throws ServiceException, SAXException, IOException {

		log.info(StringDecoder.decode("") + lote);

		// The same version, read for the document type's send-reply type, goes into both the body
		// and the header.
		String versao = XMLParser.getDocumentVersion(
				documentType.getRetornoEnvio(), parametro);

		String document = StringDecoder.decode("");

		String emiCNPJ = Long.toString(parametro.getEmitente().getCnpj());

		// Takes as many leading characters of the decoded string as are needed to make the CNPJ 14
		// characters long. For example, a 12-digit CNPJ takes 2. A CNPJ longer than 14 digits
		// gives a negative end index, and substring throws.
		String zeros = document.substring(0, 14 - emiCNPJ.length());

		emiCNPJ = zeros + emiCNPJ;

		String inscEstadual = parametro.getEmitente().getInscricaoEstadual();

		String body = String.format(getBody(), versao,
				parametro.getTipoAmbiente(), numeroRecibo, emiCNPJ,
				inscEstadual);

		String head = getHead(parametro, versao);

		// This runs only when assertions are enabled. A false result throws AssertionError before
		// anything is sent.
		assert (XMLParser.parse(parametro,
				documentType.getConsultaRetornoEnvio(),
				new ByteArrayInputStream(body.getBytes()), null));

		// The call uses the product's module name. The response bytes below come from the platform
		// default charset.
		String xml = call(parametro.getEmitente(), head, body, operationName,
				modulo.getModuleName(), false);

		log.info(StringDecoder.decode("") + lote + StringDecoder.decode("") + xml);

		ByteArrayInputStream is = new ByteArrayInputStream(xml.getBytes());
		// The lock covers only the parse. Concurrent senders still build and send their requests
		// in parallel.
		synchronized (BUILDER) {
			return BUILDER.parse(is);
		}
	}

	public String getOperationName() {
		return operationName;
	}

	/**
	 * The moduleName passed here goes to the superclass only, while sendData reads its module name
	 * from produto.
	 */
	public WSRetRecepcao(String url, Emitente emitente,
			EnDocumentType documentType, Produto produto, String namespace,
			String operationName, String moduleName) {
		super(url, emitente, moduleName);
		this.documentType = documentType;
		this.modulo = produto;
		this.namespace = namespace;
		this.operationName = operationName;
	}

}
