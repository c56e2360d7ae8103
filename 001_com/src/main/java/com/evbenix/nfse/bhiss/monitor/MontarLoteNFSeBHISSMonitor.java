/*
 * Builds the skeleton of an ABRASF 2.02 lot-submission XML for one emitter. The root is named by
 * getElementNodeName and carries the ABRASF namespace. Under it, LoteRps holds the lot number, the
 * formatted CNPJ, the municipal registration and an empty QuantidadeRps. The method returns the
 * empty ListaRps element as the insertion point for RPS entries.
 */
package com.evbenix.nfse.bhiss.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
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

public final class MontarLoteNFSeBHISSMonitor extends MontarLoteNFSeAbrasf2Monitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeBHISSMonitor.class);
	
	@Override
	protected Element createLoteDocument(int loteNumber,List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {

		Element loteEnvio = document.createElement(getElementNodeName());
		loteEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse.xsd");
		// The root is appended directly to the document, so the document must not already have a
		// document element, or DOM rejects a second root.
		document.appendChild(loteEnvio);
		
		Element loteRps = document.createElement("LoteRps");
		// The lot number serves as both the Id attribute and the NumeroLote text; for example, lot
		// 42 gives Id="42" and NumeroLote 42.
		loteRps.setAttribute("Id", String.valueOf(loteNumber));
		loteRps.setAttribute("versao", "2.02");
		loteEnvio.appendChild(loteRps);
		
		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);
		
		Element cpfCnpj = document.createElement("CpfCnpj");
		
		Element cnpj = document.createElement("Cnpj");
		cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));		
		cpfCnpj.appendChild(cnpj);
		
		loteRps.appendChild(cpfCnpj);
		
		// The value is read from the state-registration getter but written as InscricaoMunicipal.
		// When it is null, the element is omitted and only an error is logged, so the lot is still
		// built.
		String inscricao = emitente.getInscricaoEstadual();
		
		if ( inscricao != null ) {
		
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
			
		} else {
			
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
			
		}
		
		// QuantidadeRps is appended without any text here.
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);
		
		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);
				
		return lista;
		
	}
	
}
