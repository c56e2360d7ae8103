/*
 * Adds the intermediary's CPF/CNPJ to an RPS record in both trees, unless doc already holds an
 * Operacao element whose non-empty text is anything other than "J" (case-insensitive), in which
 * case nothing is added.
 */
package com.evbenix.nfse.ub.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tipo java para o dado xsd
 * tcIdentificacaoIntermediarioServico
 *
 */
public class TcIdentificacaoIntermediarioServico implements DependentType {

	public Node[] genNodes(Node parent, Node otherParent, Document doc, Document otherDoc, String... value) {
		//Intermediário não é preenchido quando há operação informada diferente de J
		org.w3c.dom.Node operacao = null;
		boolean intermediario = true;
		// Only the first Operacao in doc is checked; with none present the intermediary is kept.
		operacao = (doc.getElementsByTagName("Operacao") != null) ? doc.getElementsByTagName("Operacao").item(0) : null;
		if(operacao != null && !operacao.getTextContent().isEmpty()) {
			if(!operacao.getTextContent().equalsIgnoreCase("J")) {
				intermediario = false;
			}
		}
		if(intermediario) {
			final Element cnpjCpfIntermediario = doc.createElement("CPFCNPJIntermediario");
			// Position 1 wins over position 2 and position 0 is never read; if both are blank, an
			// empty element is still appended.
			if ( value.length > 1 && value[1] != null && !value[1].equals("")) {
				cnpjCpfIntermediario.setTextContent(value[1]);
			}else if(value.length > 2 && value[2] != null && !value[2].equals("")){
				cnpjCpfIntermediario.setTextContent(value[2]);
			}

			parent.appendChild(cnpjCpfIntermediario);
			otherParent.appendChild(otherDoc.importNode(cnpjCpfIntermediario, true));
		}

		return new Node[] { parent, otherParent };
	}

	public boolean isChildOf(Node parent) {
		return "RPS".equals(parent.getNodeName());
	}

}
