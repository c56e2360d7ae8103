/*
 * Attaches the first value, when non-empty, as a DadosAdicionais text element to the first
 * DadosServico element of both the main and the extended document, not to the given parents, which
 * are returned unchanged so that following types keep the same attach points.
 */
package com.evbenix.nfse.floripa.tags;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {

	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document,
			final Document extendedDocument, final String... values) {
		if (null != values && values.length > 0 && null != values[0] && !values[0].isEmpty()) {
			final Element elDadosAdicionais = document.createElement("DadosAdicionais");
			elDadosAdicionais.setTextContent(values[0]);
			try {
				Node node = XPathAPI.selectSingleNode(document, "*//DadosServico");

				if (null != node) {
					node.appendChild(elDadosAdicionais);
				}

				node = XPathAPI.selectSingleNode(extendedDocument, "*//DadosServico");

				if (null != node) {
					// A copy is imported because a node created by document cannot be appended
					// into extendedDocument.
					node.appendChild(extendedDocument.importNode(elDadosAdicionais, true));
				}
			} catch (TransformerException e) {
				e.printStackTrace();
			}
		}

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(final Node node) {
		return "InfRequisicao".equals(node.getNodeName());
	}

}
