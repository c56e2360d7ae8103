/*
 * Appends an EmailTomador element under a DadosNotaFiscal node, into parent and as an imported
 * copy into extendedParent, but only when variaveis[1] is non-blank.
 */
package com.evbenix.nfse.cecam.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcTomadorContato implements DependentType {

	public boolean isChildOf(Node nodoAtual) {
		return nodoAtual.getNodeName().equals("DadosNotaFiscal");
	}

	/**
	 * <EmailTomador></EmailTomador>
	 */
	public Node[] genNodes(Node parent, Node extendedParent, Document arquivoXMLExtendido, Document documentoXMLExtendido, String... variaveis) {

		Element elEmailTomador = arquivoXMLExtendido.createElement("EmailTomador");

		// Index 0 is never read. With fewer than two entries, a null array or a whitespace-only
		// value, nothing is added and both parents come back unchanged.
		if (variaveis != null && variaveis.length > 1 && variaveis[1] != null && !variaveis[1].trim().isEmpty()) {
			elEmailTomador.setTextContent(variaveis[1]);
			parent.appendChild(elEmailTomador);
			extendedParent.appendChild(documentoXMLExtendido.importNode(elEmailTomador, true));
		}

		return new Node[] {parent, extendedParent};
	}

}
