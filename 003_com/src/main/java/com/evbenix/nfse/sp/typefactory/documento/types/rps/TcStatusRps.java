/*
 * Appends StatusRPS to an RPS in both trees. The trimmed code 1, 2 or 3 becomes N, C or E, and any
 * other value passes through unchanged. A missing or empty code leaves the element empty but still
 * appended.
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcStatusRps implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node parentDestino, Document doc, Document docDestino, String... campos) {
		Element status = doc.createElement("StatusRPS");
		if(campos.length > 0 && campos[0] != null && !campos[0].equals("")){
			String cod = campos[0].trim();
			if(cod.equals("1")){
				cod = "N";
			} else if(cod.equals("2")){
				cod = "C";
			} else if(cod.equals("3")){
				cod = "E";
			}
			status.setTextContent(cod);
		}
		parent.appendChild(status);
		parentDestino.appendChild(docDestino.importNode(status, true));
		return new Node[] {parent,parentDestino};
	}

	@Override
	public boolean isChildOf(Node parent) {
		return parent.getNodeName().equals("RPS");
	}

}
