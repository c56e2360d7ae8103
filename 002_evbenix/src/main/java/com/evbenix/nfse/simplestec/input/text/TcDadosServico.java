/*
 * Runs the generic service-data builder, then removes every dot from the ItemListaServico text of
 * the first returned node, so 14.01 becomes 1401.
 */
package com.evbenix.nfse.simplestec.input.text;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcDadosServico extends com.evbenix.nfse.input.text.nfse.rps.TcDadosServico {
	
	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Node[] nodes = super.genNodes(document, extendedDocument, values);
		try {
			Node node = XPathAPI.selectSingleNode(nodes[0], "ItemListaServico");
			if (node != null) {
				node.setTextContent(node.getTextContent().replace(".", ""));
			}
		} catch (TransformerException e) {
			// An XPath failure is only printed, and the nodes are returned unmodified.
			e.printStackTrace();
		}
		return nodes;
	}

}
