/*
 * Builds the XML envelope for a lot of RPS documents, leaves it unsigned, and validates the
 * finished lot against the schema. createLoteDocument attaches a root element, named by
 * getElementNodeName, directly to the given Document. Under it goes a LoteRps element with the lot
 * header, an empty QuantidadeRps and an empty ListaRps, which is returned as the container for RPS
 * entries. concluirMontagemLote must run after the RPS entries are in place, because it counts the
 * Rps elements and fills QuantidadeRps. It also needs the QuantidadeRps element that
 * createLoteDocument creates. It then checks the serialized lot with XMLParser.parse and throws
 * IllegalStateException if the check fails.
 */
package com.evbenix.nfse.memory.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeMemoryMonitor extends MontarLoteNFSeMonitor {

	/**
	 * The root element is appended straight to the Document, so the Document must not have a root
	 * element yet. DOM rejects a second element child.
	 */
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
	
		Element loteEnvio = document.createElement(this.getElementNodeName());
		document.appendChild(loteEnvio);
		
		Element loteRps = document.createElement("LoteRps");
		loteRps.setAttribute("codMunicipio", String.valueOf(emitente.getCodigoMunicipio()));
		loteRps.setAttribute("versao", "1");
		// The lot number appears twice, once as the Id attribute and once as the NumeroLote text.
		// For example, lot 42 gives Id="42" and <NumeroLote>42</NumeroLote>.
		loteRps.setAttribute("Id", String.valueOf(loteNumber));
		loteEnvio.appendChild(loteRps);
		
		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);
		
		Element cnpj = document.createElement("Cnpj");
		cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		loteRps.appendChild(cnpj);
		
		Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
		// InscricaoMunicipal is filled from the emitter's getInscricaoEstadual value.
		inscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
		loteRps.appendChild(inscricaoMunicipal);
		
		// This element is left empty here because the Rps count is only known once
		// concluirMontagemLote runs.
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);
		
		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);
		
		return lista;
	}

	protected Document assinarDocumentoDeEnvio(Emitente em, List<NFSe> documentosRecebidos, Document document) throws Exception{
		//O lote e enviado sem assinatura
		
		return document;
	}
	
	protected Document concluirMontagemLote(Document loteDocument, Emitente e) {
		
        // getElementsByTagName searches the whole document, so Rps elements at any depth are
        // counted. Three Rps elements give QuantidadeRps "3".
        NodeList rpss = loteDocument.getElementsByTagName("Rps");
        
        int qtdRPs = rpss.getLength();
        
        loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));
        
        final StringBuffer sb = new StringBuffer();
        
    	// The lot is serialized and its bytes are encoded with the platform default charset. The
    	// text gathered in the buffer becomes the exception message when parse returns false.
    	if (!XMLParser.parse(e.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(FilaScanner.extractDocument(loteDocument).getBytes()), sb)) {
    		
    		throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
    	}
        
		return loteDocument;
	}
}
