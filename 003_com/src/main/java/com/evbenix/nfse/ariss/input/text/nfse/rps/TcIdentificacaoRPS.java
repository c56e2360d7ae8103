/*
 * Builds a NUMERO_NOTA element from field 0 and returns it together with a deep copy owned by the
 * print document, rather than appending to existing nodes.
 */
package com.evbenix.nfse.ariss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements AbstractType {

	@Override
	public Node[] genNodes(final Document docXml, final Document docImpressao, final String... dadosCampo) {
		Element nd = docXml.createElement("NUMERO_NOTA");

		// There is no trim here, so whitespace-only input is kept.
		if (dadosCampo != null && dadosCampo.length > 0 && dadosCampo[0] != null && !dadosCampo[0].isEmpty())
			nd.setTextContent(dadosCampo[0]);

		return new Node[] { nd, docImpressao.importNode(nd, true) };
	}

	@Override
	public boolean isChildOf(final Node nodePai) {
		return "NOTA".equals(nodePai.getNodeName());
	}
}
