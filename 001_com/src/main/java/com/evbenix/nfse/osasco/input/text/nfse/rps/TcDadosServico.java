/*
 * Writes the service data into both documents under eis:NotaFiscal: activity code, additional
 * information and the tax substitution flag. All three elements are always appended, even when
 * empty. The substitution element is what TcDadosEnderecoPrestacaoServico reads later to decide
 * whether to write the service location.
 */
package com.evbenix.nfse.osasco.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Node[] genNodes(Node node, Node nodeEx, Document document, Document documentEx, String... values) {
		Element elAtividade = document.createElement("eis1:Atividade");
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			// The activity code from values[0] is reformatted by
			// Util.formatItemListaServicoSemZero before it is stored.
			elAtividade.setTextContent(Util.formatItemListaServicoSemZero(values[0]));
		}
		node.appendChild(elAtividade);
		nodeEx.appendChild(documentEx.importNode(elAtividade, true));

		Element elInformacoesAdicionais = document.createElement("eis1:InformacoesAdicionais");
		if(values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			elInformacoesAdicionais.setTextContent(values[3]);
		}
		node.appendChild(elInformacoesAdicionais);
		nodeEx.appendChild(documentEx.importNode(elInformacoesAdicionais, true));

		Element elSubstituicaoTributaria = document.createElement("eis1:SubstituicaoTributaria");
		if(values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
			// The input code is inverted into a boolean: "T" gives false, and any other non-blank
			// value gives true. A blank value leaves the element empty.
			elSubstituicaoTributaria.setTextContent(values[6].trim().equals("T") ? "false" : "true");
		}


		node.appendChild(elSubstituicaoTributaria);
		nodeEx.appendChild(documentEx.importNode(elSubstituicaoTributaria, true));

		return new Node[] {node, nodeEx};
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isChildOf(Node node) {
		return "eis:NotaFiscal".equals(node.getNodeName());
	}
}
