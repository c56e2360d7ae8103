/*
 * Builds an IPM batch in three steps. createLoteDocument accepts exactly one NFSe and makes "lote"
 * the document root. The signature-removal hook does nothing, so the element is kept as it is.
 * concluirMontagemLote writes the finished document out as UTF-8 and checks it against the
 * ENVIO_RPS schema chosen by the emitente parameters.
 */
package com.evbenix.nfse.ipm.monitor;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeIPMMonitor extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeIPMMonitor.class);
	
	protected Element createLoteDocument(final int numeroLote, final List<NFSe> documentos, final Document document, final Emitente emitente) throws SAXException, IOException, ParserConfigurationException {		
		
		// An empty list is rejected just like a list of two or more, and the error is both logged
		// and thrown.
		if( documentos.size() != 1 ){
			String msgErro = "O Padr\u00e3o IPM suporta somente um documento por lote, reveja a configuracao do emitente";
			LOGGER.error( msgErro );
			throw new IllegalArgumentException( msgErro );
		}

		final  Element lote = document.createElement("lote");
		// DOM allows a single document element, so the document passed in must not already have a
		// root.
		document.appendChild(lote);
		return lote;
	}
	
	@Override
	protected void removerAssinatura(Element el) {}
	
	protected Document concluirMontagemLote(Document doc, final Emitente emitente) {
		String xml = FilaScanner.extractDocument(doc, "UTF-8");
		
		StringBuffer error = new StringBuffer();
		// Validation errors are collected in the buffer and copied into the exception message. A
		// failed check therefore stops the batch instead of returning the document.
		boolean isValidXML = XMLParser.parse(emitente.getParametro(), 
				EnNFSeDocumentType.ENVIO_RPS, 
				new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), 
				error);

		if ( !isValidXML )
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + error.toString() );
		return doc;
	}
}
