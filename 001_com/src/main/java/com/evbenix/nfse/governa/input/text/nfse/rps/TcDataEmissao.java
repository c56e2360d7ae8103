/*
 * Writes the RPS emission date twice. The main document receives it reformatted as yyyyMMdd, and
 * the extended document receives the input text as given. Both elements are created from their own
 * document and appended directly to their parent.
 */
package com.evbenix.nfse.governa.input.text.nfse.rps;

import com.evbenix.commons.exceptions.DataHoraInvalidoException;
import com.evbenix.commons.formatter.DateTimeFormatter;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.SimpleDateFormat;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissao implements DependentType {

	public boolean isChildOf(Node node) {
		return "TcInfRps".equals(node.getNodeName());
	}

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... value) {

		Element elDataEmissao = document.createElement("tsDatEmsRps");
		Element elDataEmissaoExtended = extendedDocument.createElement("tsDatEmsRps");

		String dataOriginal = XMLUtils.getValueOfPositionOnArray(value, 0).replace("T", " ");

		try {
			// dataOriginal is reset to the raw value[0], so the extended element always carries
			// the unparsed input.
			dataOriginal = value[0];
			// value[0] is overwritten in the caller's array with the yyyyMMdd form of whatever
			// DateTimeFormatter.parse accepts.
			value[0] = new SimpleDateFormat("yyyyMMdd")
					.format(DateTimeFormatter.parse(value[0]));
		} catch (DataHoraInvalidoException e) {
			// If parsing fails, the main element gets empty text, while the extended copy still
			// holds the original input.
			value[0] = "";

		}

		elDataEmissao.setTextContent(value[0]);
		parent.appendChild(elDataEmissao);
		elDataEmissaoExtended.setTextContent(dataOriginal);
		extendedParent.appendChild(elDataEmissaoExtended);

		return new Node[] { parent, extendedParent };
	}

}
