/*
 * Appends one service item to the item list of an RPS. It numbers the item one past the last
 * tsSeqItem already in the extended document, then adds a converted description and a unit value
 * that uses a comma as decimal separator. The finished item is appended to the main parent, and an
 * imported copy goes to the extended one.
 */
package com.evbenix.nfse.governa.input.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagK2;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.util.XMLUtil;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TcItem implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcItem.class);

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... value) {

		Node nodeNItem = null;
		String []internalValues = value;
		
		// keeps the last sequence number already generated
		try {
			// The search runs over extendedDocument because each earlier item's copy was imported
			// there at the end of this method. If the XPath call fails, only a log entry is
			// written and numbering restarts at 1.
			NodeList nodeNItens = XPathAPI.selectNodeList(extendedDocument, "*//tsSeqItem");
			// The loop keeps only the last match in document order.
			for (int i = 0; i < nodeNItens.getLength(); i++) {
				nodeNItem = nodeNItens.item(i);
			}
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}

		Element elItem = document.createElement("tcItemRps");
		Element elSeqItem = document.createElement("tsSeqItem");

		// The first item gets 1. Otherwise the last number is incremented, so a last tsSeqItem of
		// "3" yields "4".
		if (nodeNItem == null) {
			elSeqItem.setTextContent("1");
			elItem.appendChild(elSeqItem);
		} else {
			Integer nItem = Integer.valueOf(nodeNItem.getTextContent());
			nItem = (nItem + 1);

			String texto = String.valueOf(nItem);
			elSeqItem.setTextContent(texto);
			elItem.appendChild(elSeqItem);

		}

		// The description is converted and stored back into the caller's array before it is
		// written.
		internalValues[TagK2.DESCRICAO_SERVICO.getIndice()] = StringUtil.innerConvert(
				internalValues[TagK2.DESCRICAO_SERVICO.getIndice()], true);
		XMLUtil.validateAndSetElementValue(document.createElement("tsDesSvc"), TagK2.DESCRICAO_SERVICO.getIndice(),
				elItem, false, true, internalValues);
		
		// The dot is swapped for a comma, so "150.00" becomes "150,00"; null is skipped.
		if (internalValues[TagK2.VALOR_TOTAL.getIndice()] != null) {
			String aux = internalValues[TagK2.VALOR_TOTAL.getIndice()];
			internalValues[TagK2.VALOR_TOTAL.getIndice()] = aux.replace(".", ",");
		}
		
		XMLUtil.validateAndSetElementValue(document.createElement("tsVlrUnt"), TagK2.VALOR_TOTAL.getIndice(),
				elItem, false, true, internalValues);
		
		parent.appendChild(elItem);
		// The item is built entirely in document, so the extended side gets a deep copy made with
		// importNode.
		extendedParent.appendChild(extendedDocument.importNode(elItem, true));

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		// Items attach under tcItensRps, the element that TcItens creates.
		return "tcItensRps".equals(node.getNodeName());
	}	

}
