/*
 * Builds a batch whose root element, GerarNfseEnvio, takes the RPS directly, then finishes it by
 * signing the whole document and checking the signed XML against a schema before handing it back.
 * Unlike MontarLoteNFSePublicaMonitor, removerAssinatura here leaves the Id attribute in place.
 */
package com.evbenix.nfse.publica.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MontarLoteNFSePublicaSincMonitor extends MontarLoteNFSeMonitor {

	@Override
	protected Element createLoteDocument(int numeroLote, List<NFSe> nfses,
			Document document, Emitente emitente) throws SAXException,
			IOException, ParserConfigurationException {
		Element rootElement = document.createElement(getElementNodeName());
		rootElement.setAttribute("xmlns", "http://www.publica.inf.br");
		document.appendChild(rootElement);
		
		return rootElement;
	}
	
	@Override
	protected Document concluirMontagemLote(Document document, final Emitente emitente) {
		// Signing writes its output to baos and returns the document that is passed on. emitente
		// is declared final so the anonymous provider can capture it.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		document = DocumentSignature.assinarDocumento(new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		}, document, baos, getElementNodeName());
		// The check runs on the bytes the signer wrote to baos rather than on the DOM, and both
		// String conversions use the platform default charset.
		String xml = new String(baos.toByteArray());
		StringBuffer errors = new StringBuffer();
		// When parse reports failure, the text collected in errors becomes the message of an
		// IllegalStateException, so a nonconforming document is never returned.
		if (!XMLParser.parse(emitente.getParametro(), "servico_enviar_lote_rps_assincrono_envio",
				new ByteArrayInputStream(xml.getBytes()), errors)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + errors.toString());
		}
		return document;
	}

	@Override
	protected String getElementNodeName() {
		return "GerarNfseEnvio";
	}
	
	@Override
	protected void removerAssinatura(Element infRps) {
		NodeList nodeList = infRps.getElementsByTagName("Signature");
		// the list is live, so remove from the end to avoid skipping nodes
	    for (int i = nodeList.getLength() - 1; i >= 0; i--) {
	        Node node = nodeList.item(i);
	        node.getParentNode().removeChild(node);
	    }
	}

}
