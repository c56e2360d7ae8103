/*
 * Builds one servico element from a service line's fields, indexed by TagK2, and appends it under
 * tbservico in both trees. Quantity, unit price and rate are rewritten with a comma as the decimal
 * mark, and the rate is first scaled by 100. The retained-tax flag depends on the tributável field
 * and on the IssRetido element that TcValores puts in the extended tree, so that element must
 * already be there for a "True" result.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagK2;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcItemServico implements DependentType {

	private static final String SIM = "1";
	private static final String IMUNE = "Z8";
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elServico = document.createElement("servico");
		
		Element elQuantidade = TypeUtils.createElement("quantidade", document, values, TagK2.QUANTIDADE.getIndice(), true);
		substituirCaractereDecimal(elQuantidade);
		
		Element elUnidade = TypeUtils.createElement("unidade", document, values, TagK2.UNIDADE_ITEM_SERVICO.getIndice(), false);
		
		Element elDescricao = TypeUtils.createElement("descricao", document, values, TagK2.DESCRICAO_SERVICO.getIndice(), true);
		
		Element elCodAtividade = TypeUtils.createElement("codatividade", document, values, TagK2.CODIGO_ITEM_LISTA_SERVICO.getIndice(), true);
		
		Element elValorUnitario = TypeUtils.createElement("valorunitario", document, values, TagK2.VALOR_UNITARIO.getIndice(), true);
		substituirCaractereDecimal(elValorUnitario);


		//Ex.: 0,0330 tem que gerar no lote como 3,30
		Element elAliquota = TypeUtils.createElement("aliquota", document, values, TagK2.ALIQUOTA_ITEM_LISTA_SERVICO.getIndice(), true);
		// An empty rate is left as is. A non-empty one must use a dot to parse, since the comma
		// replacement comes after. For example, "0.5" becomes 50.00, then "50,00".
		if (StringUtils.isNotEmpty(elAliquota.getTextContent())) {
			// A worked case with rounding: "0.12345" becomes 12.345 after movePointRight(2), then
			// 12.35 by HALF_UP, and is written as "12,35".
			BigDecimal aliquota = new BigDecimal(elAliquota.getTextContent());
			aliquota = aliquota.movePointRight(2).setScale(2, RoundingMode.HALF_UP);
			elAliquota.setTextContent(aliquota.toPlainString());
			substituirCaractereDecimal(elAliquota);
		}
		
		Element elIssRetido = TypeUtils.getElement(extendedDocument.getDocumentElement(), "IssRetido");
		
		// Built in the extended document only to read its text; it is not appended anywhere.
		Element elTributacaoEx = TypeUtils.createElement("tributacaoExtended", extendedDocument, values, TagK2.TRIBUTAVEL.getIndice());
		
		// Defaults to "False". "Z8" in the tributação field gives "i" and wins over an IssRetido
		// of "1", which gives "True".
		Element elImpostoRetido = TypeUtils.createElement("impostoretido", document, "False");
		if (elTributacaoEx != null && IMUNE.equals(elTributacaoEx.getTextContent())) {
			elImpostoRetido.setTextContent("i");
		}else if (elIssRetido != null && SIM.equals(elIssRetido.getTextContent())) 
			elImpostoRetido.setTextContent("True");
		
		TypeUtils.addElementsToParent(elServico, new Element[]{elQuantidade,elUnidade,elDescricao,elCodAtividade,elValorUnitario,elAliquota,elImpostoRetido});
		
		TypeUtils.addElementToParent(elServico, parent, extendedParent, extendedDocument);

		return new Node[]{parent, extendedParent};
	}

	/**
	 * The regex class [.] matches a literal dot, so every dot becomes a comma, e.g. "1234.50" to
	 * "1234,50"; null elements are ignored.
	 */
	private void substituirCaractereDecimal(Element element) {
		if (element != null) {
			element.setTextContent(element.getTextContent().replaceAll("[.]", ","));
		}
	}

	@Override
	public boolean isChildOf(Node node) {
		// Matches the tbservico container that TcItensServico creates.
		return "tbservico".equals(node.getNodeName());
	}

}
