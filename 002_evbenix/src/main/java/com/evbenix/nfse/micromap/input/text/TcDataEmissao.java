/*
 * Converts the issue date-time in values[0] into dd/MM/yyyy HH:mm:ss text inside a dataHoraEmissao
 * element, then deep-copies the parent into the extended document.
 */
package com.evbenix.nfse.micromap.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissao implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcDataEmissao.class);

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {
		Element elDataEmissao = document.createElement("dataHoraEmissao");
		Date date = null;
		String formatado = "";
		try {
			// Dashes become slashes and the T separator becomes a space, so yyyy-MM-ddTHH:mm:ss
			// input fits the yyyy/MM/dd HH:mm:ss pattern. values[0] is read without any check.
			date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(
					values[0].replaceAll("-", "/").replace("T", " "));
			formatado = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date);
		} catch (ParseException e) {
			// On a parse failure the error is only logged, and the element is still written with
			// empty text.
			LOGGER.error("Erro ao transformar a data", e);
		}
		elDataEmissao.setTextContent(formatado);
		parent.appendChild(elDataEmissao);
		extendedParent.appendChild(extendedDocument.importNode(parent, true));
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "rps".equals(node.getNodeName());
	}

}
