/*
 * Builds the synchronous Agili generation request: the document gets only a GerarNfseEnvio root in
 * the Agili namespace, which is returned as the container element. Before finishing, the first Rps
 * element is removed, and the result is validated against the ENVIO_RPS_SINCRONO schema, throwing
 * when it does not conform. No signature is applied.
 */
package com.evbenix.nfse.agili.monitor;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class MontarLoteNFSeAgiliSincMonitor extends MontarLoteNFSeMonitor {
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeAgiliSincMonitor.class); 
	
	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		Element loteEnvio = document.createElement(getElementNodeName());
		loteEnvio.setAttribute("xmlns", "http://www.agili.com.br/nfse.xsd");
		document.appendChild(loteEnvio);

		// The root itself is returned, so content is attached directly beneath GerarNfseEnvio.
		return loteEnvio;
	}

	@Override
	protected String getElementNodeName() {
		return "GerarNfseEnvio";
	}

	@Override
	protected Document assinarDocumentoDeEnvio(Emitente emitente, List<NFSe> documentosRecebidos, Document document) throws Exception {
		return document;
	}

	@Override
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
		try {
			// The //Rps path finds the first Rps anywhere in the document, which is then detached
			// from its parent together with all its children. An XPath failure is only logged, so
			// validation still runs on the unmodified document.
			Node rps = XPathAPI.selectSingleNode(loteDocument, "//Rps");
			if(rps!=null) {
				rps.getParentNode().removeChild(rps);
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao remover o node RPS do xml padr\u00e3o Agili", e);
		}
		
		String xml = FilaScanner.extractDocument(loteDocument);

		StringBuffer sb = new StringBuffer();
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS_SINCRONO, new ByteArrayInputStream(xml.getBytes()), sb)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		}

		return loteDocument;
	}
}
