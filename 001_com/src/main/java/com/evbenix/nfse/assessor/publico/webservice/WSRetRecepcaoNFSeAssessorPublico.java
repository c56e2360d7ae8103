/*
 * Asks the municipal service for the result of a submitted lot and returns the parsed result XML.
 * getBody supplies a format template, and sendData fills it, makes the inherited service call and
 * unwraps the reply envelope.
 */
package com.evbenix.nfse.assessor.publico.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.util.XMLUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

final public class WSRetRecepcaoNFSeAssessorPublico extends WSRetRecepcaoNFSe {

	private final Logger logger = Logger.getLogger(WSRetRecepcaoNFSeAssessorPublico.class);

	public WSRetRecepcaoNFSeAssessorPublico(String url, Emitente emitente) {
		super(url, emitente, "3");
	}

	/**
	 * The template uses positional specifiers, so of the six arguments sendData passes, only the
	 * fifth (the emitter's inscrição estadual) and the sixth (the lot number) appear in the body.
	 * Version, environment, receipt and CNPJ are ignored.
	 */
	public String getBody() {
		StringBuilder sb = new StringBuilder();
		sb.append("<NFSE>");
		sb.append("<IDENTIFICACAO>");
		sb.append("<INSCRICAO>%5$s</INSCRICAO>");
		sb.append("<LOTE>%6$s</LOTE>");
		sb.append("</IDENTIFICACAO>");
		sb.append("</NFSE>");
		return sb.toString();
	}

	public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number number) throws ServiceException,
			SAXException, IOException {

		logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);

		final String version = XMLParser.getDocumentVersion(documentType.getRetornoEnvio(), parametro);
		final String cnpj = CNPJFormatter.formatCNPJ(parametro.getEmitente().getCnpj());
		final String inscricao = parametro.getEmitente().getInscricaoEstadual();
		final String body = String.format(getBody(), version, parametro.getTipoAmbiente(), numeroRecibo, cnpj,
				inscricao, number);
		final String head = getHead(parametro, version);

		// The body is checked against the schema for this document type only when JVM assertions
		// are enabled; otherwise the parse does not run.
		assert XMLParser.parse(parametro, documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()), null);

		// The lot number, as text, is passed as the call's reference.
		String ret = super.call(parametro.getEmitente(), head, body, operationName, modulo.getModuleName(), false, MessageType.RET_RECEPCAO, number.toString());
		// The reply is an envelope whose root text is the result XML itself, so it is parsed
		// twice. The inner text is re-encoded with the charset it declares.
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		ret = doc.getDocumentElement().getTextContent();

		logger.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " + ret);

		ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes(XMLUtil.getXMLEncoding(ret.getBytes(Charset.forName("UTF-8")))));
		return XMLUtils.parse(bais);
	}
}
