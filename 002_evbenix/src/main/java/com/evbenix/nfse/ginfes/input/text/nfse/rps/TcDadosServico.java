/*
 * Maps input records tagged "J" to a Servico element under InfRps, with item, CNAE, municipal tax
 * code, description and municipality children. After the shared base builds both the main and the
 * extended node, the ItemListaServico text is rewritten in each of them.
 */
package com.evbenix.nfse.ginfes.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcDadosServico extends ArrayAbstractTypeImpl {

	
	public TcDadosServico() {
		super("J", "Servico", new String[]{"ItemListaServico", "CodigoCnae", "CodigoTributacaoMunicipio", "Discriminacao", "CodigoMunicipio"});
	}

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		// The base returns the main-document node at index 0 and the extended-document node at
		// index 1.
		Node[] nodes = super.genNodes(document, extendedDocument, values);
		
		try {
			// When values[0] is non-blank, it is written verbatim into ItemListaServico in both
			// nodes, replacing whatever text the base produced there.
			if(values != null && values.length > 0 && (values[0] != null) && !values[0].trim().isEmpty()) {
				String itemListaServico = values[0];
				if(nodes != null) {
					Node node = XPathAPI.selectSingleNode(nodes[0], "ItemListaServico");
					node.setTextContent(itemListaServico);
					node = XPathAPI.selectSingleNode(nodes[1], "ItemListaServico");
					node.setTextContent(itemListaServico);
				}
			}
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		
		return nodes;
	}


	public boolean isChildOf(Node node) {
		return "InfRps".equals(node.getNodeName());
	}

}
