/*
 * Writes SituacaoNF and MotivoCancelamento under a DadosNotaFiscal node. The status code in
 * variaveis[0] is mapped to a letter, and the reason in variaveis[1] is kept only for a cancelled
 * note. Each element goes into parent, and an imported copy goes into extendedParent.
 */
package com.evbenix.nfse.cecam.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcSituacao implements DependentType {

	public boolean isChildOf(Node nodoAtual) {
		return nodoAtual.getNodeName().equals("DadosNotaFiscal");
	}

	/**
	 * <SituacaoNF>X</SituacaoNF>
	 * <MotivoCancelamento></MotivoCancelamento>
	 */
	public Node[] genNodes(Node parent, Node extendedParent, Document arquivoXMLExtendido, Document documentoXMLExtendido, String... variaveis) {
		boolean isCancelada = false;

		Element elSituacaoNF = arquivoXMLExtendido.createElement("SituacaoNF");

		if (variaveis != null && variaveis.length > 0)
			if (variaveis[0] != null && !variaveis[0].isEmpty()) {
				// Only the exact string "2" yields C. Anything else, including null, empty or a
				// missing array, ends as N; for example, "1" gives N.
				if (variaveis[0].equals("2")) {
					// situacao CANCELADO
					elSituacaoNF.setTextContent("C");
					isCancelada = true;
				} else
					// situacao ATIVO
					elSituacaoNF.setTextContent("N");
			}
		// situacao ATIVO
		if (!isCancelada)
			elSituacaoNF.setTextContent("N");

		parent.appendChild(elSituacaoNF);
		extendedParent.appendChild(documentoXMLExtendido.importNode(elSituacaoNF, true));

		Element elMotivoCancelamento = arquivoXMLExtendido.createElement("MotivoCancelamento");

		// MotivoCancelamento is always appended, but it stays empty unless the note is cancelled
		// and variaveis[1] is non-empty.
		if (variaveis != null && variaveis.length > 1 && variaveis[1] != null && !variaveis[1].isEmpty() && isCancelada)
			elMotivoCancelamento.setTextContent(variaveis[1]);

		parent.appendChild(elMotivoCancelamento);
		extendedParent.appendChild(documentoXMLExtendido.importNode(elMotivoCancelamento, true));

		return new Node[] {parent, extendedParent};
	}

}
