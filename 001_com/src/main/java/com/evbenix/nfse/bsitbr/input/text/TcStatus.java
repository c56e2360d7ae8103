/*
 * Lets the inherited TcStatus build its nodes, then rewrites the Status text found from each
 * returned node: 2 becomes CA, and anything else, empty included, becomes CO.
 */
package com.evbenix.nfse.bsitbr.input.text;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcStatus extends com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcStatus {
	private static final Logger LOGGER = Logger.getLogger(TcStatus.class);
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Node[] nodes = super.genNodes(parent, extendedParent, document, extendedDocument, values);
		if(nodes != null) {
			for (Node node : nodes) {
				try {
					// The leading // searches from the root of the tree holding node, not only
					// below node; an XPath failure is logged and the loop moves on to the next
					// node.
					Node elStatus = XPathAPI.selectSingleNode(node, "//Status");
					if(elStatus != null) {
						String status = elStatus.getTextContent();
						if("2".equals(status)) {
							elStatus.setTextContent("CA");
						} else {
							elStatus.setTextContent("CO");
						}
					}
				} catch (TransformerException e) {
					LOGGER.error("Erro ao localizar tag Status padr\u00e3o BSIT-BR", e);
				}
			}
		}
		return nodes;
	}
}
