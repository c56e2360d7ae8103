/*
 * Builds the Valores block of a service from one text record and inserts it into an existing
 * Servico element in both the plain and the extended document. Each amount comes from its own
 * field index. The service value and the ISS withheld flag are always appended, the other amounts
 * only when their element is created, and the withheld ISS value only when the flag is 1. The
 * block is placed ahead of the parent's ItemListaServico, which TcDadosServico creates. The method
 * returns the two parent elements, not the new blocks.
 */
package com.evbenix.nfse.genfe.input.txt;

import com.evbenix.nfse.tag.enums.TagK;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType{

	private static final String PARENT_TAG = "Servico";
	private static final String VALORES = "Valores";
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {

		
		Element elValores = document.createElement(VALORES);
		
		// Children are appended in the order written here, so moving a step changes the element
		// order in the output XML.
		Element elValorServicos = TypeUtils.createElement(TagK.VALOR_SERVICOS.getDescricao(), document, values, TagK.VALOR_SERVICOS.getIndice(), true);
		elValores.appendChild(elValorServicos);
		
		Element elValorDeducoes = TypeUtils.createElement(TagK.VALOR_DEDUCOES.getDescricao(), document, values, TagK.VALOR_DEDUCOES.getIndice());
		if(elValorDeducoes != null){
			elValores.appendChild(elValorDeducoes);
		}
		
		Element elValorPis = TypeUtils.createElement(TagK.VALOR_PIS.getDescricao(), document, values, TagK.VALOR_PIS.getIndice());
		if(elValorPis != null)
		{
			elValores.appendChild(elValorPis);
		}

		Element elValorCofins = TypeUtils.createElement(TagK.VALOR_COFINS.getDescricao(), document, values, TagK.VALOR_COFINS.getIndice());
		if(elValorCofins != null)
		{
			elValores.appendChild(elValorCofins);
		}
		
		Element elValorInss = TypeUtils.createElement(TagK.VALOR_INSS.getDescricao(), document, values, TagK.VALOR_INSS.getIndice());
		if(elValorInss != null)
		{
			elValores.appendChild(elValorInss);
		}
		
		Element elValorIr = TypeUtils.createElement(TagK.VALOR_IR.getDescricao(), document, values, TagK.VALOR_IR.getIndice());
		if(elValorIr != null)
		{
			elValores.appendChild(elValorIr);
		}
		
		Element elValorCsll = TypeUtils.createElement(TagK.VALOR_CSLL.getDescricao(), document, values, TagK.VALOR_CSLL.getIndice());
		if(elValorCsll != null)
		{
			elValores.appendChild(elValorCsll);
		}
		
		// Built before ValorIss because its text decides below whether ValorIssRetido is emitted.
		Element elIssRetido = TypeUtils.createElement(TagK.ISS_RETIDO.getDescricao(), document, values, TagK.ISS_RETIDO.getIndice(), true);
		elValores.appendChild(elIssRetido);
		
		Element elValorIss = TypeUtils.createElement(TagK.VALOR_ISS.getDescricao(), document, values, TagK.VALOR_ISS.getIndice());
		if(elValorIss != null)
		{
			elValores.appendChild(elValorIss);
		}

		// Tests the text the element ended up with. For example, IssRetido 1 with a filled
		// withheld value adds ValorIssRetido right after ValorIss, while IssRetido 2 leaves it out
		// even when a value is present.
		if(elIssRetido != null  && "1".equals(elIssRetido.getTextContent()))
		{
			Element elValorIssRetido = TypeUtils.createElement(TagK.VALOR_ISS_RETIDO.getDescricao(), document, values, TagK.VALOR_ISS_RETIDO.getIndice());
			if(elValorIssRetido != null)
			{
				elValores.appendChild(elValorIssRetido);
			}
		}
		
		Element elOutrasRetencoes = TypeUtils.createElement(TagK.OUTRAS_RETENCOES.getDescricao(), document, values, TagK.OUTRAS_RETENCOES.getIndice());
		if(elOutrasRetencoes != null)
		{
			elValores.appendChild(elOutrasRetencoes);
		}
		
		Element elBaseCalculo = TypeUtils.createElement(TagK.BASE_CALCULO.getDescricao(), document, values, TagK.BASE_CALCULO.getIndice());
		if(elBaseCalculo != null)
		{
			elValores.appendChild(elBaseCalculo);
		}
		
		Element elAliquota = TypeUtils.createElement(TagK.ALIQUOTA.getDescricao(), document, values, TagK.ALIQUOTA.getIndice());
		if(elAliquota != null)
		{
			elValores.appendChild(elAliquota);
		}
		
		Element elValorLiquidoNfse = TypeUtils.createElement(TagK.VALOR_LIQUIDO_NFSE.getDescricao(), document, values, TagK.VALOR_LIQUIDO_NFSE.getIndice());
		if(elValorLiquidoNfse != null)
		{
			elValores.appendChild(elValorLiquidoNfse);
		}
		
		Element elDescontoIncondicionado = TypeUtils.createElement(TagK.DESCONTO_INCONDICIONADO.getDescricao(), document, values, TagK.DESCONTO_INCONDICIONADO.getIndice());
		if(elDescontoIncondicionado != null)
		{
			elValores.appendChild(elDescontoIncondicionado);
		}
		
		Element elDescontoCondicionado = TypeUtils.createElement(TagK.DESCONTO_CONDICIONADO.getDescricao(), document, values, TagK.DESCONTO_CONDICIONADO.getIndice());
		if(elDescontoCondicionado != null)
		{
			elValores.appendChild(elDescontoCondicionado);
		}
		
		// Imported before the insertion, so the copy belongs to the extended document, has no
		// parent yet, and carries every amount appended above.
		Node elValoresExtendend = extendedDocument.importNode(elValores, true);
		
		// Valores entra antes de ItemListaServico em ambos os documentos
		Node elItemListaServico = ((org.w3c.dom.Element) parent).getElementsByTagName("ItemListaServico").item(0);
		// getElementsByTagName searches all descendants of parent and only the first match is
		// used. If there is none, item(0) is null and insertBefore appends Valores as the last
		// child.
		parent.insertBefore(elValores, elItemListaServico);
		// The extended parent is searched separately, because the node found above belongs to the
		// plain document and cannot be the reference node in the other one.
		elItemListaServico = ((org.w3c.dom.Element)extendedParent).getElementsByTagName("ItemListaServico").item(0);
		extendedParent.insertBefore(elValoresExtendend, elItemListaServico);
		
		return new Node[]{parent, extendedParent};
	}

	/**
	 * Only Servico nodes take Valores, which matches the ItemListaServico lookup above.
	 */
	@Override
	public boolean isChildOf(Node node) {
		return PARENT_TAG.equals(node.getNodeName());
	}

}
