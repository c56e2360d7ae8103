/*
 * Builds the two InfRps elements, one in each document, and places the A fields inside them, so
 * every later record attaches under InfRps.
 */
package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Off-line record A: opens InfRps under Rps, the parent of every other record, and keeps its own
 * fields (the layout version and the Id) in an A child, which XMLEntryProcessor reads as A/Versao.
 * InfRps is returned, so the records that follow attach to it.
 */
public class _TcTagA extends ArrayAbstractTypeImpl implements DependentType {

	public _TcTagA() {
		// The record code comes first, then the two field names.
		super("A", "A", "Versao", "Id");
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// The main and the extended document each get their own InfRps, since a DOM node belongs
		// to one document.
		Element infRps = document.createElement("InfRps");
		Element extendedInfRps = extendedDocument.createElement("InfRps");
		parent.appendChild(infRps);
		extendedParent.appendChild(extendedInfRps);

		Node[] a = genNodes(document, extendedDocument, values);
		// If the inherited generator yields no A element, InfRps is still kept, empty, so the
		// later records still find their parent.
		if (a[0] != null) {
			infRps.appendChild(a[0]);
			extendedInfRps.appendChild(a[1]);
		}
		return new Node[] { infRps, extendedInfRps };
	}

	@Override
	public boolean isChildOf(Node node) {
		// Valid only under the Rps root made by the RPS record.
		return "Rps".equals(node.getNodeName());
	}
}
