/*
 * Adds the first value as DadosAdicionais text inside the DadosServico element of both the main
 * and the extended document. Nothing is added when the first value is null or empty. The parent
 * nodes are returned unchanged.
 */
package com.evbenix.nfse.floripa.tags;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classe que representa o grupo de tags de outras informações
 */
public class TcOutrasInformacoes implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcOutrasInformacoes.class);
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {
		if (values != null && values.length > 0 && values[0] != null && !values[0].isEmpty()) {
			Element elDadosAdicionais = document.createElement("DadosAdicionais");
			elDadosAdicionais.setTextContent(values[0]);

			try {
				// The search starts at the document root rather than at parent. If no DadosServico
				// element exists yet, the text is dropped without error.
				Node node = XPathAPI.selectSingleNode(document, "*//DadosServico");
				if (node != null) {
					node.appendChild(elDadosAdicionais);
				}
				node = XPathAPI.selectSingleNode(extendedDocument, "*//DadosServico");
				if (node != null) {
					node.appendChild(extendedDocument.importNode(elDadosAdicionais, true));
				}
			} catch (TransformerException e) {
				LOGGER.error(e.getMessage(), e);
			}
		}

		return new Node[]{parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfRequisicao".equals(node.getNodeName());
	}
}
