/*
 * Builds one tpTributacao element from the first value and appends it to the parent, with an
 * imported copy under the extended parent.
 */
package com.evbenix.nfse.equiplano.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Converte o tipo de tributação do RPS: os códigos 3 e 4 passam a 3, o código 5 passa a 4
 * e os demais são mantidos.
 **/
public class TcTipoTributacao implements DependentType {
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elTpTributacao = document.createElement("tpTributacao");
		
		// A null or blank value falls back to 0 and is written as 0. Text that Integer.valueOf
		// cannot parse, such as a value with spaces, throws NumberFormatException.
		Integer tpTributacao = 0;
		if (values[0] != null && !values[0].trim().isEmpty()) {
			tpTributacao = Integer.valueOf(values[0]);			
		}
		
		switch (tpTributacao){
			case 3:
			case 4:
				elTpTributacao.setTextContent("3");
				break;
			case 5:
				elTpTributacao.setTextContent("4");
				break;
			default:
				// Other codes are reprinted from the parsed number, so 02 comes out as 2.
				elTpTributacao.setTextContent(Integer.toString(tpTributacao));
				break;
		}
		
		Node elTpTributacaoExtended = extendedDocument.importNode(elTpTributacao, true);

		parent.appendChild(elTpTributacao);
		extendedParent.appendChild(elTpTributacaoExtended);
		
		return new Node[] { parent, extendedParent };
	}
	
	@Override
	public boolean isChildOf(Node node) {
		return "rps".equals(node.getNodeName());
	}
}
