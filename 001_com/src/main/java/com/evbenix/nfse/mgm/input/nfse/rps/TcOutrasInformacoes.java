/*
 * Makes sure the extended document has a DadosAuxiliares element under the extended parent, with
 * the first value as its text. The main tree is untouched, and both parents are returned as given.
 */
package com.evbenix.nfse.mgm.input.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom
	 * .Node,
	 * org.w3c.dom.Node,
	 * org.w3c.dom.Document,
	 * org.w3c.dom.Document,
	 * java.lang.String[])
	 */
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

		// The search covers the whole extended document, and item(0) is null when nothing matches.
		// If one already exists, nothing is added and the value is ignored, even when it is
		// non-blank.
		Node nodeDadosAuxiliares = extendedDocument.getElementsByTagName(
				"DadosAuxiliares").item(0);
		
		if (nodeDadosAuxiliares == null) {
			nodeDadosAuxiliares = extendedDocument
					.createElement("DadosAuxiliares");
			extendedParent.appendChild(nodeDadosAuxiliares);

			if (values != null && values.length > 0 && values[0] != null
					&& !values[0].trim().isEmpty()) {
				nodeDadosAuxiliares.setTextContent(values[0]);
			}
		}

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "EnvNfe".equals(node.getNodeName());
	}

}
