/*
 * Splits an RPS issue date into separate day, month and year elements in the main document, and
 * copies the whole date string into the extended document as dataemissao; as a DependentType it
 * attaches only under DescricaoRps nodes.
 */
package com.evbenix.nfse.sigiss.marilia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The Class TcDataEmissaoRps
 */
public class TcDataEmissaoRPS implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// A null, missing or blank first value adds nothing. Otherwise the value must be at least
		// ten characters long, with the year at 0-3, the month at 5-6 and the day at 8-9, or
		// substring throws.
		if(values != null && values.length > 0 && values[0] != null && !(values[0].trim().isEmpty())) {			
			String dia = values[0].substring(8, 10);
			String mes = values[0].substring(5,7);
			String ano = values[0].substring(0,4);
			
			Element elRpsDiaEmissao = document.createElement("rps_dia");
			elRpsDiaEmissao.setTextContent(dia);
			parent.appendChild(elRpsDiaEmissao);
			
			Element elRpsMesEmissao = document.createElement("rps_mes");
			elRpsMesEmissao.setTextContent(mes);
			parent.appendChild(elRpsMesEmissao);
			
			Element elAnoEmissao = document.createElement("rps_ano");
			elAnoEmissao.setTextContent(ano);
			parent.appendChild(elAnoEmissao);
			
			Element elDataEmissao = extendedDocument.createElement("dataemissao");
			elDataEmissao.setTextContent(values[0]);
			extendedParent.appendChild(elDataEmissao);
		}		
		return new Node[] {parent, extendedParent};
	}
	
	@Override
	public boolean isChildOf(Node node) {
		return "DescricaoRps".equals(node.getNodeName());
	}
}
