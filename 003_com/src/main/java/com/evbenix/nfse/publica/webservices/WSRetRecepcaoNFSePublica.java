/*
 * Queries the processing status of a submitted lot. sendData builds a signed request with
 * criaXmlAssinado, checks it against the schema only when assertions are on, and calls the
 * service. The reply holds a second XML document as text, so sendData parses it twice: first the
 * SOAP return, then its text content through the shared BUILDER.
 */
package com.evbenix.nfse.publica.webservices;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public final class WSRetRecepcaoNFSePublica extends WSRetRecepcaoNFSe {

	private final Logger logger = Logger.getLogger(WSRetRecepcaoNFSePublica.class);

	public WSRetRecepcaoNFSePublica(String url, Emitente emitente) {
		super(url, emitente);
	}

	@Override
	public Document sendData(ParametroEmitente parametroEmitente, String codigoEmitente, Number recibo)
			throws ServiceException, SAXException, IOException {

		logger.info("Iniciando solicita\u00E7\u00E3o de webservice de retorno de recepcao de lote" + " Lote " + recibo);

		String xmlConsultaEnvio = criaXmlAssinado(parametroEmitente.getEmitente(), codigoEmitente, recibo);

		// This check runs only when the JVM has assertions enabled; without them the request is
		// sent unvalidated.
		assert XMLParser.parse(parametroEmitente, documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(xmlConsultaEnvio.getBytes()), null);

		String retorno = super.call(parametroEmitente.getEmitente(), null, xmlConsultaEnvio, operationName, modulo.getModuleName(), false);

		// The returned string is read as ISO-8859-1, and its root's text content is itself a full
		// XML document.
		Document documentoRetorno = StringUtil.StringToXmlDocumentISO_8859_1(retorno);

		String string = documentoRetorno.getDocumentElement().getTextContent();

		logger.info("Retorno do webService de retorno de recep\u00E7\u00E3o de lote" + " Lote " + recibo + " : " + string);

		// getBytes uses the platform's default charset, so non-ASCII characters depend on how the
		// JVM is configured.
		ByteArrayInputStream result = new ByteArrayInputStream(string.getBytes());
		Document document;
		// BUILDER is shared, and a DocumentBuilder may not be used by two threads at once, so
		// parsing is done under its lock.
		synchronized (BUILDER) {
			document = BUILDER.parse(result);
		}

		return document;
	}

	/**
	 * Builds a ConsultarSituacaoLoteRpsEnvio whose Prestador element carries the lot number as its
	 * id attribute, plus the CNPJ and the municipal registration. InscricaoMunicipal is filled
	 * from the emitente's getInscricaoEstadual. The Prestador element is signed, and then
	 * Protocolo is added. If a parser cannot be configured, the stack trace is printed and null is
	 * returned.
	 */
	private String criaXmlAssinado(final Emitente emitente, String codigoEmitente, Number recibo) {
		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			Document xmlPedido = docBuilder.newDocument();
			Element element = xmlPedido.createElement("ConsultarSituacaoLoteRpsEnvio");
			// xmlns is set as a plain attribute on an element created without a namespace, so the
			// DOM nodes themselves have no namespace.
			element.setAttribute("xmlns", "http://www.publica.inf.br");
			xmlPedido.appendChild(element);

			Element elementInfPedidoCancelamento = xmlPedido.createElement("Prestador");
			elementInfPedidoCancelamento.setAttribute("id", recibo.toString());
			element.appendChild(elementInfPedidoCancelamento);

			String codeEmitenteStr = Long.toString(emitente.getCnpj().longValue());
			// Left-pads the CNPJ to 14 digits; for example, 191 becomes "00000000000191". A number
			// with more than 14 digits gives a negative end index and throws
			// StringIndexOutOfBoundsException.
			String cnpjFormatado = "00000000000000".substring(0, 14 - codeEmitenteStr.length()) + codeEmitenteStr;
			Element elementCnpj = xmlPedido.createElement("Cnpj");
			elementCnpj.setTextContent(cnpjFormatado);
			elementInfPedidoCancelamento.appendChild(elementCnpj);

			Element elementInscricaoMunicipal = xmlPedido.createElement("InscricaoMunicipal");
			elementInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
			elementInfPedidoCancelamento.appendChild(elementInscricaoMunicipal);

			// Assinando o xml
			ByteArrayOutputStream resultOutputStream = new ByteArrayOutputStream();
			Document signDocument = DocumentSignature.assinarDocumento(new IEmitenteProvider() {
				@Override
				public Emitente getEmitente() {
					return emitente;
				}
			}, xmlPedido, resultOutputStream, elementInfPedidoCancelamento.getNodeName(), element.getNodeName());

			// Protocolo is appended after signing, so it lies outside the signed Prestador
			// element.
			Element elementCodigoCanc = signDocument.createElement("Protocolo");
			elementCodigoCanc.setTextContent(codigoEmitente);
			signDocument.getDocumentElement().appendChild(elementCodigoCanc);

			// Assinado
			return FilaScanner.extractDocument(signDocument);

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		return null;
	}


}
