/*
 * Builds the Valores block of the Servico element from tax and amount values, each read at the
 * position its TagK constant gives. It places IssRetido ahead of Discriminacao and Valores ahead
 * of IssRetido. The finished Servico is appended to parent, and a deep copy goes to the extended
 * parent.
 */
package com.evbenix.nfse.elotech.input.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagK;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Node servico = TypeUtils.getElement(parent, "Servico");
		Node discriminacao = TypeUtils.getElement(servico, "Discriminacao");

		Element elValores = document.createElement("Valores");
		servico.appendChild(elValores);

		// Only the ValorServicos call passes the extra true flag.
		Element elValorServicos = TypeUtils.createElement(TagK.VALOR_SERVICOS.getDescricao(), document, values, TagK.VALOR_SERVICOS.getIndice(), true);

		Element elValorDeducoes = TypeUtils.createElement(TagK.VALOR_DEDUCOES.getDescricao(), document, values, TagK.VALOR_DEDUCOES.getIndice());
		Element elValorPis = TypeUtils.createElement(TagK.VALOR_PIS.getDescricao(), document, values, TagK.VALOR_PIS.getIndice());
		Element elValorCofins = TypeUtils.createElement(TagK.VALOR_COFINS.getDescricao(), document, values, TagK.VALOR_COFINS.getIndice());
		Element elValorInss = TypeUtils.createElement(TagK.VALOR_INSS.getDescricao(), document, values, TagK.VALOR_INSS.getIndice());
		Element elValorIr = TypeUtils.createElement(TagK.VALOR_IR.getDescricao(), document, values, TagK.VALOR_IR.getIndice());
		Element elValorCsll = TypeUtils.createElement(TagK.VALOR_CSLL.getDescricao(), document, values, TagK.VALOR_CSLL.getIndice());
		Element elValorOutrasRetencoes = TypeUtils.createElement(TagK.OUTRAS_RETENCOES.getDescricao(), document, values, TagK.OUTRAS_RETENCOES.getIndice());
		Element elValorIss = TypeUtils.createElement(TagK.VALOR_ISS.getDescricao(), document, values, TagK.VALOR_ISS.getIndice());

		// The Aliquota text is scaled by 100 with BigDecimal, which keeps the operand scale, so
		// "0.05" becomes "5.00".
		Element elValorALiquota = TypeUtils.createElement(TagK.ALIQUOTA.getDescricao(), document, values, TagK.ALIQUOTA.getIndice());

		if(elValorALiquota != null) {
			elValorALiquota.setTextContent(String.valueOf(new BigDecimal(String.valueOf(elValorALiquota.getTextContent())).multiply(new BigDecimal(100))));
		}

		Element elDescontoIncondicionado = TypeUtils.createElement(TagK.DESCONTO_INCONDICIONADO.getDescricao(), document, values, TagK.DESCONTO_INCONDICIONADO.getIndice());
		Element elDescontoCondicionado = TypeUtils.createElement(TagK.DESCONTO_CONDICIONADO.getDescricao(), document, values, TagK.DESCONTO_CONDICIONADO.getIndice());

		// The elements are listed in the order they are handed to addElementsToParent for Valores;
		// IssRetido is kept out and placed beside the block.
		Element[] elements = new Element[] {
				elValorServicos, elValorDeducoes, elValorPis, elValorCofins,
				elValorInss, elValorIr, elValorCsll, elValorOutrasRetencoes,
				elValorIss, elValorALiquota, elDescontoIncondicionado,
				elDescontoCondicionado
		};


		Element elIssRetido = TypeUtils.createElement(TagK.ISS_RETIDO.getDescricao(), document, values, TagK.ISS_RETIDO.getIndice());
		// IssRetido goes directly before Discriminacao, and Valores is then put before IssRetido,
		// giving the order Valores, IssRetido, Discriminacao.
		servico.insertBefore(elIssRetido, discriminacao);

		TypeUtils.addElementsToParent(elValores, elements);

		servico.insertBefore(elValores, elIssRetido);
		// Appending a node that is already in the tree moves it, so if Servico sits under parent
		// it is moved to parent's last position.
		parent.appendChild(servico);
		// importNode with deep set copies Servico and everything it now holds into the extended
		// document.
		extendedParent.appendChild(extendedDocument.importNode(servico, true));

		return new Node[]{parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
	}

}
