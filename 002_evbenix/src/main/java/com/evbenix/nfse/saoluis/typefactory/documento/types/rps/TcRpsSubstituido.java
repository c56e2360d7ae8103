/*
 * Places the replaced-RPS reference fields in the RPS node of both documents, inserted ahead of
 * the Operacao child rather than appended. Each document is searched for its own Operacao, since a
 * node of one document cannot anchor an insertion in the other.
 */
package com.evbenix.nfse.saoluis.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcRpsSubstituido implements DependentType {
	private static final Logger LOGGER = Logger.getLogger(TextToXmlTransformer.class);
	
	public boolean isChildOf(final Node node) {
		return "RPS".equals(node.getNodeName());
	}
	
	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {
		try {
			// With no Operacao child the anchor is null and insertBefore appends at the end.
			// Reusing one anchor keeps the four elements in the order they are inserted.
			Node before = XPathAPI.selectSingleNode(parent, "Operacao");
			Node beforeEx = XPathAPI.selectSingleNode(extendedParent, "Operacao");
			
			// values[1] feeds the series and values[0] the number, so the series comes first in
			// the output.
			Element serieRPSSubstituido = document.createElement("SerieRPSSubstituido");
			if(values.length > 1 && values[1] != null && !values[1].equals("")) 
				serieRPSSubstituido.setTextContent(values[1]);
			parent.insertBefore(serieRPSSubstituido, before);
			extendedParent.insertBefore(extendedDocument.importNode(serieRPSSubstituido, true), beforeEx);
			
			Element numeroRPSSubstituido = document.createElement("NumeroRPSSubstituido");
			if(values[0] != null && !values[0].equals(""))  
				numeroRPSSubstituido.setTextContent(values[0]);
			parent.insertBefore(numeroRPSSubstituido, before);
			extendedParent.insertBefore(extendedDocument.importNode(numeroRPSSubstituido, true), beforeEx);
			
			Element numeroNFSeSubstituida = document.createElement("NumeroNFSeSubstituida");
			if(values.length > 3 && values[3] != null && !values[3].equals("")) 
				numeroNFSeSubstituida.setTextContent(values[3]);
			parent.insertBefore(numeroNFSeSubstituida, before);
			extendedParent.insertBefore(extendedDocument.importNode(numeroNFSeSubstituida, true), beforeEx);
			
			// A missing emission date is written as 1900-01-01.
			Element dataEmissaoNFSeSubstituida = document.createElement("DataEmissaoNFSeSubstituida");
			if(values.length > 4 && values[4] != null && !values[4].equals("")) 
				dataEmissaoNFSeSubstituida.setTextContent(values[4]);
			else 
				dataEmissaoNFSeSubstituida.setTextContent("1900-01-01");
			parent.insertBefore(dataEmissaoNFSeSubstituida, before);
			extendedParent.insertBefore(extendedDocument.importNode(dataEmissaoNFSeSubstituida, true), beforeEx);
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return new Node[]{parent, extendedParent};
	}
			
}
