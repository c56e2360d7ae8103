/*
 * Converts the first value into the retention-location flag and adds it to both XML trees, with
 * the extended tree receiving an imported deep copy.
 */
package com.evbenix.nfse.siappa.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcNaturezaOperacao implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String ... values) {
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {			
			
			// "1" gives S and "2" gives N. Any other non-blank code, such as "3", still emits the
			// element, with empty text.
			String localRetencao = "";
			if("1".equals(values[0])) {
				localRetencao = "S";
			}
			else if("2".equals(values[0])) {
				localRetencao = "N";
			}
			
			Element elLocalRetencao 	= document.createElement("ws_001_in_nfse_local_retencao");
			elLocalRetencao.setTextContent(localRetencao);
			parent.appendChild(elLocalRetencao);
			extendedParent.appendChild(extendedDocument.importNode(elLocalRetencao, true));
		}
		
		return new Node[]{ parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Sdt_ws_001_in_gera_nfse_x_pnfse".equals(node.getNodeName());
	}

}
