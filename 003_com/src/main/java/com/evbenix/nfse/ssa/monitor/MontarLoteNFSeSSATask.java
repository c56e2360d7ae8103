/*
 * Builds the skeleton XML for an RPS batch and later strips signatures from a built batch.
 * createLoteDocument appends a root element, then LoteRps with the batch number, the zero-padded
 * CNPJ, an optional InscricaoMunicipal, an empty QuantidadeRps and an empty ListaRps. It returns
 * ListaRps rather than the root. removerAssinatura deletes every Signature element under the given
 * element and then rewrites the id of its first child.
 */
package com.evbenix.nfse.ssa.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MontarLoteNFSeSSATask extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeSSATask.class);
	
	/**
	 * xmlDoc must not already have a document element, because the new root is appended straight
	 * to it.
	 */
	protected Element createLoteDocument(int numeroLote, List<NFSe> docs, Document xmlDoc, Emitente emitente) throws SAXException, IOException, ParserConfigurationException 
	{
	
		Element root = xmlDoc.createElement(getElementNodeName() );		
		root.setAttribute("xmlns", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
		xmlDoc.appendChild(root);
		//criando identificador lote 
		Element  eLote = xmlDoc.createElement("LoteRps"); 
		// The id attribute and the NumeroLote text both carry numeroLote, e.g. lote 42 gives
		// id="42" and NumeroLote 42.
		eLote.setAttribute("id", String.valueOf(numeroLote));		
		root.appendChild(eLote);	
		
		//criando número lote 
		Element eNumeroLote = xmlDoc.createElement("NumeroLote");
		 eNumeroLote.setTextContent(String.valueOf(numeroLote));		 
		 eLote.appendChild(eNumeroLote);		
		 
		 //criando  CNPJ
		 Element eCnpj = xmlDoc.createElement("Cnpj");
		 String cnpj = Long.toString(emitente.getCnpj()) ;
		 // Long.toString drops leading zeros, so they are restored to 14 digits: 1234567000189 has
		 // 13 digits, substring(0, 1) adds one "0". A value longer than 14 digits makes the
		 // substring index negative and throws.
		 eCnpj.setTextContent("00000000000000".substring(0, 14 - cnpj.length()) +cnpj);
		 eLote.appendChild(eCnpj);			 
		 
		 // The state registration value is written as InscricaoMunicipal. When it is null the
		 // element is left out, only an error is logged, and building continues.
		 if(emitente.getInscricaoEstadual() != null){
			 Element eInscricaoMunicipal = xmlDoc.createElement("InscricaoMunicipal");
			 eInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
			 eLote.appendChild(eInscricaoMunicipal);
		 } else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		 }		 
		 
		 //criando elemento Quantidade Nota 
		 Element eQtdRps = xmlDoc.createElement("QuantidadeRps");
		 eLote.appendChild(eQtdRps);
		 
		 //criando elemento Lista de Notas 
		 Element eListaRps = xmlDoc.createElement("ListaRps");
		 eLote.appendChild(eListaRps);
		 
		 return eListaRps;

	}

	@Override
	protected void removerAssinatura(Element eLote) {
	
		NodeList nodes = eLote.getElementsByTagName("Signature");
		// a NodeList é viva: percorre de trás para frente para não pular nós ao remover
		for (int i = nodes.getLength() - 1; i >= 0; i--) {
			Node n = nodes.item(i);
			n.getParentNode().removeChild(n);
		}
		// The id becomes the child-node count of eLote's parent, e.g. a parent with three children
		// gives id "3". The cast needs eLote's first child to be an Element.
		int inscricao = eLote.getParentNode().getChildNodes().getLength();
		( (Element) eLote.getFirstChild() ).setAttribute("id", String.valueOf(inscricao));
	}
	
	

}
