/*
 * Builds the skeleton of a Tiplan RPS batch in docEnvio. The root element is named by
 * getElementNodeName() and set in the ABRASF schema namespace. It holds LoteRps with its Id,
 * NumeroLote, Cnpj, optional InscricaoMunicipal, QuantidadeRps and ListaRps. The empty ListaRps is
 * returned so the caller can append the RPS entries; QuantidadeRps gets no text here.
 */
package com.evbenix.nfse.tiplan.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class MontarLoteTiplanTask extends MontarLoteNFSeMonitor {
	private static final Logger LOGGER = Logger.getLogger(MontarLoteTiplanTask.class);
	
	@Override
	protected Element createLoteDocument(int numeroLote, List<NFSe> documentos, Document docEnvio, Emitente emitente) throws SAXException, IOException, ParserConfigurationException
	{
		Element el_loteRps = null;
		Element el_quantidadeRps = null;
		Element el_listaRps = null;
		Element el_numeroLote = null;
		Element el_cnpj = null;
		Element el_inscricaoMunicipal = null;
		Element el_loteEnvioNFSe = docEnvio.createElement(getElementNodeName());
		el_loteEnvioNFSe.setAttribute("xmlns", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
		// The root is appended straight to the document, so docEnvio must not already have a
		// document element, or DOM rejects the second one.
		docEnvio.appendChild(el_loteEnvioNFSe);
		
		el_loteRps = docEnvio.createElement("LoteRps");
		// The Id puts L in front of the batch number, e.g. batch 15 gives "L15".
		el_loteRps.setAttribute( "Id", "L" + String.valueOf(numeroLote) );
		el_loteEnvioNFSe.appendChild(el_loteRps);
		
		el_numeroLote = docEnvio.createElement("NumeroLote");
		el_numeroLote.setTextContent( String.valueOf(numeroLote) );
		el_loteRps.appendChild( el_numeroLote );
		
		el_cnpj = docEnvio.createElement("Cnpj");
		el_cnpj.setTextContent( CNPJFormatter.formatCNPJ( emitente.getCnpj() ) );
		el_loteRps.appendChild( el_cnpj );
				
		// The emitter's state registration field supplies InscricaoMunicipal; when it is null the
		// element is left out and only an error is logged.
		String im = emitente.getInscricaoEstadual();
		
		if( im != null )
		{
			el_inscricaoMunicipal = docEnvio.createElement("InscricaoMunicipal");
			el_inscricaoMunicipal.setTextContent( im );
			el_loteRps.appendChild( el_inscricaoMunicipal );
		}
		else
		{
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}

		el_quantidadeRps = docEnvio.createElement("QuantidadeRps");
		el_loteRps.appendChild(el_quantidadeRps);
		
		el_listaRps = docEnvio.createElement("ListaRps");
		el_loteRps.appendChild( el_listaRps );
				
		return el_listaRps;
	}
}
