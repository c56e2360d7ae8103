/*
 * Appends a DataEmissaoRPS element holding values[0] exactly as given, with no reformatting, to
 * the RPS element, and an imported copy to the copy tree. A null or empty value leaves the element
 * empty.
 */
package com.evbenix.nfse.ub.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissaoRPS implements DependentType {
	
	@Override
	public Node[] genNodes(Node nodeNF, Node copy, Document doc, Document copia, String... values) {
		Element dataEmissao = doc.createElement("DataEmissaoRPS");
		String value = values[0];
		if (value != null && value.length() > 0 && !value.isEmpty()) {
			dataEmissao.setTextContent(value);
		}
		nodeNF.appendChild(dataEmissao);
		copy.appendChild(copia.importNode(dataEmissao, true));
		
		return new Node[] { nodeNF, copy };
	}
	
	public boolean isChildOf(Node node) {
		return node.getNodeName().equals("RPS");
	}
}
