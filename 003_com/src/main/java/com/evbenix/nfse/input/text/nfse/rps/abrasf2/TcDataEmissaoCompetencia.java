/*
 * Writes up to two leaf elements and mirrors each into docE. The first goes under the given
 * parents. The second goes one level higher, under those parents' own parents. isChildOf requires
 * a match on both the node's name and its parent's name.
 */
package com.evbenix.nfse.input.text.nfse.rps.abrasf2;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class TcDataEmissaoCompetencia implements DependentType {

	@Override
	public boolean isChildOf(Node element) {
		if (StringDecoder.decode("").equals(element.getNodeName())) {
			// getParentNode is used without a null check, so a node whose name matches must have a
			// parent.
			if (StringDecoder.decode("").equals(element.getParentNode().getNodeName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Node[] genNodes(Node nodeA, Node nodeE, Document docA, Document docE, String... content) {
		// The first value is imported into docE right after it is created, because each leaf goes
		// to a different level and there is no shared wrapper to copy.
		if ((content != null) && (content.length > 0) && (content[0] != null) && !content[0].trim().isEmpty()) {
			Element dEmissao = docA.createElement(StringDecoder.decode(""));
			dEmissao.setTextContent(content[0]);
			nodeA.appendChild(dEmissao);
			nodeE.appendChild(docE.importNode(dEmissao, true));
		}
		if ((content != null) && (content.length > 1) && (content[1] != null) && !content[1].trim().isEmpty()) {
			Element dCompetencia = docA.createElement(StringDecoder.decode(""));
			dCompetencia.setTextContent(content[1]);
			// The second value goes to the parents of nodeA and nodeE, so both must already be
			// attached; a null parent throws here.
			nodeA.getParentNode().appendChild(dCompetencia);
			nodeE.getParentNode().appendChild(docE.importNode(dCompetencia, true));
		}
		return new Node[] { nodeA, nodeE };
	}

}
