/*
 * Adds one service item with nItem fixed at 0 under detalhamentoNota/itensServico in both
 * documents. The item is filled from positional values: tributavel from values[4], then descricao,
 * quantidade, valorUnitario and valorTotal from values[0] to values[3]. Before that, any
 * TAG_NAO_UTILIZADA child of either parent is removed. The given parents are returned unchanged.
 */
package com.evbenix.nfse.ctaconsult.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcListaServicos implements DependentType {
	private static Logger LOGGER = Logger.getLogger(TcListaServicos.class);

	@Override
	public Node[] genNodes(Node parent, Node extendedParent,
			Document document, Document extendedDocument, String... values) {
		try {
			//Atribuindo um valor não encontrado para evitar remoção do node
			Node node = XPathAPI.selectSingleNode(parent, "TAG_NAO_UTILIZADA");
			if (node != null){
				node.getParentNode().removeChild(node);
			}
			
			//Atribuindo um valor não encontrado para evitar remoção do node
			node = XPathAPI.selectSingleNode(extendedParent, "TAG_NAO_UTILIZADA");
			if (node != null){
				node.getParentNode().removeChild(node);
			}
			
			Node itensServico = XPathAPI.selectSingleNode(document, "//nfseLote/detalhamentoNota/itensServico");
			Node extendedItensServico = XPathAPI.selectSingleNode(extendedDocument, "//nfseLote/detalhamentoNota/itensServico");
			
			// Items are not numbered per call: every item added here carries nItem 0.
			Element elItem = document.createElement("p:item");
			elItem.setAttribute("nItem", "0");
			itensServico.appendChild(elItem);
			
			Element elItemEx = extendedDocument.createElement("p:item");
			elItemEx.setAttribute("nItem", "0");
			extendedItensServico.appendChild(elItemEx);
			Element elTributavel = document.createElement("p:tributavel");
			// internalValues is the same array as values, so normalising entry 4 also changes the
			// caller's array. values must have at least five entries, or this step throws outside
			// the TransformerException handler.
			String[] internalValues = values;
			internalValues[4] = validaTributacao(internalValues[4]);
			XMLUtil.validateAndSetElementValue(elTributavel, 4, elItem, elItemEx, false, true, internalValues);
			Element elDescricao = document.createElement("p:descricao");
			XMLUtil.validateAndSetElementValue(elDescricao, 0, elItem, elItemEx, false, true, internalValues);
			Element elQuantidade = document.createElement("p:quantidade");
			XMLUtil.validateAndSetElementValue(elQuantidade, 1, elItem, elItemEx, false, true, internalValues);
			Element elValorUnitario = document.createElement("p:valorUnitario");
			XMLUtil.validateAndSetElementValue(elValorUnitario, 2, elItem, elItemEx, false, true, internalValues);
			Element elValorTotal = document.createElement("p:valorTotal");
			XMLUtil.validateAndSetElementValue(elValorTotal, 3, elItem, elItemEx, false, true, internalValues);
			
		} catch (TransformerException e) {
			LOGGER.error("Erro ao buscar nodo itensServico do padrão CtaConsult.", e);
		}
		return new Node[]{parent, extendedParent};
	}
	
	/**
	 * The regex must match the whole string, so only exactly "1" or "S" gives 1. Input such as
	 * "s", "N", " 1", null or blank gives 2.
	 */
	private String validaTributacao(String value){
		String tributavel = "2";
		if (value != null && !value.trim().isEmpty() && value.matches("[1S]"))
			tributavel = "1";
		return tributavel;
	}

	@Override
	public boolean isChildOf(Node node) {
		return "nfseLote".equals(node.getNodeName());
	}

}
