/*
 * Builds the header of a Freire RPS batch in an empty DOM document. It places the send element
 * under the document root, adds a LoteRps carrying the batch number, the issuer's CNPJ and
 * registration, and an empty QuantidadeRps. It returns the empty ListaRps element, so the caller
 * adds each RPS under it.
 */
package com.evbenix.nfse.freire.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;
import com.evbenix.sped.model.Emitente;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeFreireMonitor extends MontarLoteNFSeAbrasf2Monitor {
	
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeFreireMonitor.class);
	
	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		// Appended straight to the document, so the document must have no root element yet.
		Element loteEnvio = document.createElement(getElementNodeName());
		document.appendChild(loteEnvio);
		
		Element loteRps = document.createElement("LoteRps");
		// The batch number serves as both the Id attribute and the NumeroLote text.
		loteRps.setAttribute("Id", String.valueOf(loteNumber));
		loteRps.setAttribute("versao", "2.01");
		loteEnvio.appendChild(loteRps);
		
		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);
		
		Element cpfCnpj = document.createElement("CpfCnpj");
		Element cnpj = document.createElement("Cnpj");
		String cnpjText = Long.toString(emitente.getCnpj());
		// Left-pads the CNPJ to 14 digits, which restores leading zeros lost in the long value:
		// 191 becomes eleven zeros followed by 191. A value with more than 14 digits gives a
		// negative end index, and substring then throws.
		cnpjText = "00000000000000".substring(0, (14 - cnpjText.length())) + cnpjText;
		cnpj.setTextContent(cnpjText);		
		cpfCnpj.appendChild(cnpj);
		loteRps.appendChild(cpfCnpj);
		
		String inscricao = emitente.getInscricaoEstadual();
		// When the issuer has no registration, only an error is logged, and the batch is built
		// without an InscricaoMunicipal element.
		if(inscricao != null) {
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		}else{
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}
		
		// Created without text; this method sets no count on it.
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);
		
		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);
		return lista;
	}
}
