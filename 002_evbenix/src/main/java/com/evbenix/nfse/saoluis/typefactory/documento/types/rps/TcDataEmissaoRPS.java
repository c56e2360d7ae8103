/*
 * Appends a DataEmissaoRPS element holding values[0] as given, or empty when it is null or empty,
 * to the RPS parent and a deep copy to the extended parent.
 */
package com.evbenix.nfse.saoluis.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissaoRPS implements DependentType {

	@Override
	public Node[] genNodes(Node parent,Node extendedParent, Document document,Document extendedDocument, String... values) {
		Element dataEmissaoRPS = document.createElement("DataEmissaoRPS");
		
		// The date is neither parsed nor reformatted; the caller must supply the final text.
		String sDataEmissao = values[0];
		
		if (sDataEmissao != null && sDataEmissao.length() > 0 && !sDataEmissao.isEmpty()){
			dataEmissaoRPS.setTextContent(sDataEmissao);
		}
		
		parent.appendChild(dataEmissaoRPS);
		extendedParent.appendChild(extendedDocument.importNode(dataEmissaoRPS, true));
		return new Node[]{parent,extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return node.getNodeName().equals("RPS");
	}
}
