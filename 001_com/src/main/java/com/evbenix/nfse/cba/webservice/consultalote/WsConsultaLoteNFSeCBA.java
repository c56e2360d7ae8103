/*
 * Builds a lot-query request for a lote, sends it, and rewrites the XML response before returning
 * it. The request carries the emitter's formatted CNPJ, its municipal registration fitted to seven
 * characters, and the lote's receipt number as the protocol. The superclass two-argument
 * consultaLote sends this request. Each tcCompNfse wrapper in the parsed response is replaced by
 * its first child, and the document is serialized back to a string.
 */
package com.evbenix.nfse.cba.webservice.consultalote;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.Charset;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WsConsultaLoteNFSeCBA extends WsConsultaLoteRPs {
	private static final Logger	LOGGER	= Logger.getLogger(WsConsultaLoteNFSeCBA.class);

	public WsConsultaLoteNFSeCBA(String url, Emitente emitente) {
		super(url, emitente, "ConsultarLoteRps");
	}

	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarLoteRpsEnvio>");
		sb.append("<Prestador>");
		sb.append("<Cnpj>");
		sb.append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()));
		sb.append("</Cnpj>");
		sb.append("<InscricaoMunicipal>");
		// A null registration throws NullPointerException here, outside the try, so the exception
		// reaches the caller. Example: "1234567890" keeps "4567890"; "12345" becomes "0012345";
		// exactly seven characters stay unchanged; an empty value becomes "0000000".
		String inscricao = emitente.getInscricaoEstadual();
		if (inscricao.length() > 7) {
			inscricao = inscricao.substring(inscricao.length() - 7, inscricao.length());
		} else {
			inscricao = "0000000".substring(0, 7 - inscricao.length()) + inscricao;
		}
		sb.append(inscricao);
		sb.append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>");
		sb.append(lote.getNumeroRecibo());
		sb.append("</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");

		String consultaLote = consultaLote(lote, sb.toString());

		try {
			// A null response skips this prefix, fails when the reader is built inside the try, is logged, and
			// null is returned.
			if ((consultaLote != null) && (!consultaLote.startsWith("<?xml version"))) {
				// The prefix is added only to a response that lacks a declaration. It declares
				// ISO-8859-1 encoding for the parse.
				consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + consultaLote;
			}

			InputSource input = new InputSource(new StringReader(consultaLote));
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// External entities and external DTD loading are turned off, so parsing does not fetch
			// resources the response names.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			Document document = docBuilder.parse(input);

			// The node list is live: each unwrapped tcCompNfse drops out of it
			NodeList tcComps = document.getElementsByTagName("tcCompNfse");
			while (tcComps.getLength() > 0) {
				Element tcComp = (Element) tcComps.item(0);
				Element compNfse = (Element) tcComp.getParentNode();
				// The first child must be an element, or the cast throws. The catch logs it, and
				// the prefixed string is returned unchanged.
				Element nfse = (Element) tcComp.getFirstChild();

				compNfse.removeChild(tcComp);
				// The wrapper is detached first. Appending then moves nfse out of it, so nfse ends
				// up last among compNfse's children.
				compNfse.appendChild(nfse);
			}

			// The rewritten document is serialized with the platform default charset name.
			consultaLote = FilaScanner.extractDocument(document, Charset.defaultCharset().name());
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		return consultaLote;
	}
}
