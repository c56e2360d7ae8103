/*
 * Adds the tomador's contact elements to an RPS element and mirrors each into the copy tree.
 * TelefoneTomador and DDDTomador go at the end, while EmailTomador goes before the existing
 * Operacao child. A missing value leaves its element empty, except the DDD, which defaults to
 * "00".
 */
package com.evbenix.nfse.ub.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {
	private static final Logger LOGGER = Logger.getLogger(TextToXmlTransformer.class);

	@Override
	public Node[] genNodes(Node nodeNF, Node copy, Document doc, Document copia, String... values) {
		try {
			Element telefone = doc.createElement("TelefoneTomador");
			if (values[0] != null && !values[0].equals("")) {
				telefone.setTextContent(values[0]);
			}
			nodeNF.appendChild(telefone);
			copy.appendChild(copia.importNode(telefone, true));

			Element email = doc.createElement("EmailTomador");
			
			// Usa apenas o primeiro e-mail da lista separada por ';'
			if (values.length > 1 && values[1] != null && !values[1].equals("")) {
				email.setTextContent(values[1].split(";")[0]);
			}
			
			// When there is no Operacao child, selectSingleNode returns null and insertBefore then
			// appends at the end.
			Node operacao = XPathAPI.selectSingleNode(nodeNF, "Operacao");
			Node opcopia = XPathAPI.selectSingleNode(copy, "Operacao");
			nodeNF.insertBefore(email, operacao);
			copy.insertBefore(copia.importNode(email, true), opcopia);

			Element ddd = doc.createElement("DDDTomador");
			if (values.length > 2 && values[2] != null && !values[2].equals("")) {
				ddd.setTextContent(values[2]);
			} else {
				ddd.setTextContent("00");
			}
			nodeNF.appendChild(ddd);
			copy.appendChild(copia.importNode(ddd, true));
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return new Node[] { nodeNF, copy };
	}

	public boolean isChildOf(Node node) {
		return "RPS".equals(node.getNodeName());
	}
}
