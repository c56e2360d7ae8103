/*
 * Creates the RPS issue date element (dataEmissao) from values[0], copying the text unchanged. The
 * element is added only to target in document t; the working node e is returned unmodified.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class TcDataEmissao implements DependentType {
	private static final Logger LOGGER = Logger.getLogger(TcDataEmissao.class);

	@Override
	public boolean isChildOf(Node e) {
		return "nf".equals(e.getNodeName());
	}

	@Override
	public Node[] genNodes(Node e, Node target, Document doc, Document t, String... values) {
		Element dataEmissao = doc.createElement("dataEmissao");
		if (values.length > 0 && values[0] != null && !values[0].equals("")) {
			dataEmissao.setTextContent(values[0]);
		} else {
			// A missing date is logged at error level, and an empty dataEmissao element is still
			// appended below.
			LOGGER.error("Padrao IPM - Data de Emissao do RPS (C/DataEmissao) nao foi informada!");
		}

		target.appendChild(t.importNode(dataEmissao, true));

		return new Node[] { e, target };
	}

}
