/*
 * Extends the base service-data type by post-processing the nodes the parent generates. In each
 * node and its subtree it finds the first ItemListaServico and reformats its text with
 * Util.formatItemListaServico. The nodes are changed in place and the same array is returned.
 */
package com.evbenix.nfse.portalfacil.input.text;

import com.evbenix.nfse.util.Util;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcDadosServico extends com.evbenix.nfse.input.text.nfse.rps.TcDadosServico {

	private static Logger LOGGER = Logger.getLogger(TcDadosServico.class);

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... linhas) {
		Node[] genNodes = super.genNodes(document, extendedDocument, linhas);

		// A null result from the parent is passed back unchanged.
		if (genNodes != null) {
			for (Node node : genNodes) {

				try {
					// The descendant-or-self axis searches only this node and its subtree, so each
					// node finds its own ItemListaServico.
					Node itemListaServico = XPathAPI.selectSingleNode(node, "descendant-or-self::ItemListaServico");

					if (itemListaServico != null) {
						// Only the first match per node is rewritten; a node without
						// ItemListaServico is skipped.
						String itemListaServicoConvertido = Util.formatItemListaServico(itemListaServico.getTextContent());
						itemListaServico.setTextContent(itemListaServicoConvertido);
					}
				} catch (TransformerException e) {
					// An XPath failure is logged and the loop continues with the next node, so one
					// bad node does not stop the others.
					LOGGER.error("Erro ao obter node ItemListaServico padrão Portal Facil", e);
				}
			}
		}
		return genNodes;

	}

}
