/*
 * Puts a Status element holding the first input value inside the Rps child of the parent, in both
 * the main and the extended tree, and returns those Rps nodes.
 */
package com.evbenix.nfse.elotech.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcStatus implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcStatus.class);

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

		try {
			Element elStatus = document.createElement("Status");
			elStatus.setTextContent(values[0]);

			Node rps = XPathAPI.selectSingleNode(parent, "Rps");

			// Status is added only when Rps exists and sits under InfDeclaracaoPrestacaoServico;
			// otherwise it is dropped for that tree.
			if(rps != null && "InfDeclaracaoPrestacaoServico".equals(rps.getParentNode().getNodeName())) {
				rps.appendChild(elStatus);
			}

			Node rpsEx = XPathAPI.selectSingleNode(extendedParent, "Rps");

			if(rpsEx != null && "InfDeclaracaoPrestacaoServico".equals(rpsEx.getParentNode().getNodeName())) {
				rpsEx.appendChild(extendedDocument.importNode(elStatus, true));
			}

			// Either entry may be null when no Rps child was found.
			return new Node[]{rps, rpsEx};
		} catch(TransformerException e) {
			// On an XPath failure, the original parents are returned instead.
			LOGGER.error(e, e.getException());
			return new Node[]{parent, extendedParent};
		}
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
	}

}
