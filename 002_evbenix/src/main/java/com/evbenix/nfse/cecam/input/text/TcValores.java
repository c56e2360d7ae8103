/*
 * Appends an IssRetido element under a DadosNotaFiscal node, filled from variaveis[7]. It goes
 * into parent, and an imported copy goes into extendedParent.
 */
package com.evbenix.nfse.cecam.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	public boolean isChildOf(Node nodoAtual) {
		return nodoAtual.getNodeName().equals("DadosNotaFiscal");
	}

	/**
	 * <IssRetido></IssRetido>
	 */
	public Node[] genNodes(Node parent, Node extendedParent, Document arquivoXMLExtendido, Document documentoXMLExtendido, String... variaveis) {

		Element elIssRetido = arquivoXMLExtendido.createElement("IssRetido");

		// The element is appended even when the value is missing, so fewer than eight entries or a
		// blank one give an empty IssRetido tag.
		if (variaveis != null && variaveis.length > 7 && variaveis[7] != null && !variaveis[7].trim().isEmpty())
			elIssRetido.setTextContent(variaveis[7]);

		parent.appendChild(elIssRetido);
		extendedParent.appendChild(documentoXMLExtendido.importNode(elIssRetido, true));

		return new Node[] {parent, extendedParent};
	}

}
