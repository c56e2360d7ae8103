/*
 * Normalises the taxation code in values[0] and writes it as p:tipoRecolhimento into the extended
 * parent only; the main tree gets nothing.
 */
package com.evbenix.nfse.ctaconsult.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Define o tipo de tributação
 * 
 * 7 -> 1
 * 201 -> 2
 * 3 -> 3
 * Demais -> 1
 *
 */
public class TcTipoTributacao implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent,
			Document document, Document extendedDocument, String... values) {
		// The mapped code replaces values[0] in the caller's array, and a null entry becomes the
		// empty string.
		values[0] = transformaTributacao(values[0]);
		XMLUtil.validateAndSetElementValue(extendedDocument.createElement("p:tipoRecolhimento"), 0, extendedParent, false, true, values);
		return new Node[]{parent, extendedParent};
	}

	/**
	 * The comparisons are exact, so "07" or " 7" falls through to 1.
	 */
	private String transformaTributacao (String value) {
		String ret = "";
		
		if (value != null) {
			if ("7".equals(value)) {
				ret = "1";
			} else if ("201".equals(value)) {
				ret = "2";
			} else if ("3".equals(value)) {
				ret = "3";
			} else {
				ret = "1";
			}
		}
		
		return ret;
	}
	
	@Override
	public boolean isChildOf(Node node) {
		return "nfseLote".equals(node.getNodeName());
	}

}
