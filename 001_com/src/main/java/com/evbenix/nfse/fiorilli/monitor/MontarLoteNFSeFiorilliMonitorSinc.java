/*
 * Builds an unsigned GerarNfseEnvio document for the Fiorilli layout. createLoteDocument creates
 * only the root and returns it as the container, and concluirMontagemLote serializes the result
 * and checks it against the named XSD before returning it unchanged.
 */
package com.evbenix.nfse.fiorilli.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class MontarLoteNFSeFiorilliMonitorSinc extends MontarLoteNFSeAbrasf2Monitor {
	
	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		Element loteEnvio = document.createElement(getElementNodeName());
		loteEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse.xsd");
		document.appendChild(loteEnvio);
		
		return loteEnvio;
	}
	
	@Override
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
		// FilaScanner turns the DOM into XML text. Unlike the batch variant, nothing is counted or
		// signed here, and a failed check throws IllegalStateException with the parser messages
		// from sb.
		String xml = FilaScanner.extractDocument(loteDocument);
		StringBuffer sb = new StringBuffer();
		if(!XMLParser.parse(emitente.getParametro(), "servico_enviar_lote_rps_assincrono_envio", new ByteArrayInputStream(xml.getBytes()), sb)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		}
		
		return loteDocument;
	}
	
	@Override
	protected String getElementNodeName() {
		// createLoteDocument uses this value as the root element name.
		return "GerarNfseEnvio";
	}
}
