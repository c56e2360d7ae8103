/*
 * Adds one ItemServico entry to the ListaItensServico list in both trees and fills its fields from
 * fixed positions of the input values. A TAG_NAO_UTILIZADA child is first removed from each
 * parent. The list and any DadosDeducao node are then found by XPath, and the S/N Tributavel flag
 * is changed to 1/2 before it is written.
 */
package com.evbenix.nfse.elotech.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcItemServico implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcItemServico.class);

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {

		Node listaItemServico = null, listaItemServicoEx = null, dadosDeducao = null, dadosDeducaoEx = null;

		try {

			// A bare name matches only a direct child, so a placeholder deeper down is not
			// removed.
			Node node = XPathAPI.selectSingleNode(parent, "TAG_NAO_UTILIZADA");
			if(node != null) node.getParentNode().removeChild(node);

			node = XPathAPI.selectSingleNode(extendedParent, "TAG_NAO_UTILIZADA");
			if(node != null) node.getParentNode().removeChild(node);

			// The path matches ListaItensServico at any depth below a child of the parent.
			listaItemServico = XPathAPI.selectSingleNode(parent, "*//ListaItensServico");
			listaItemServicoEx = XPathAPI.selectSingleNode(extendedParent, "*//ListaItensServico");

			// This search starts from the document root, not from parent, so any DadosDeducao
			// under InfDeclaracaoPrestacaoServico anywhere in the tree is found.
			dadosDeducao = XPathAPI.selectSingleNode(document,
					"*//InfDeclaracaoPrestacaoServico/DadosDeducao");

			dadosDeducaoEx = XPathAPI.selectSingleNode(extendedDocument,
					"*//InfDeclaracaoPrestacaoServico/DadosDeducao");

		} catch (TransformerException e) {
			LOGGER.error("Erro ao buscar o nodo de itens do padrão Elotech.", e);
		}

		Element itemServico = document.createElement("ItemServico");
		listaItemServico.appendChild(itemServico);

		Element itemServicoEx = extendedDocument.createElement("ItemServico");
		listaItemServicoEx.appendChild(itemServicoEx);

		// Each call gives the tag and a position in values, for example 8 for ItemListaServico and
		// 16 for CodigoCnae, and passes both item elements.
		XMLUtil.validateAndSetElementValue(document.createElement("ItemListaServico"),
				8, itemServico, itemServicoEx, false, true, values);

		XMLUtil.validateAndSetElementValue(document.createElement("CodigoCnae"),
				16, itemServico, itemServicoEx, false, true, values);

		XMLUtil.validateAndSetElementValue(document.createElement("Descricao"),
				0, itemServico, itemServicoEx, false, true, values);

		XMLUtil.validateAndSetElementValue(document.createElement("Tributavel"),
				4, itemServico, itemServicoEx, false, true, transformaTributavel(values));

		XMLUtil.validateAndSetElementValue(document.createElement("Quantidade"),
				1, itemServico, itemServicoEx, false, true, values);

		XMLUtil.validateAndSetElementValue(document.createElement("ValorUnitario"),
				2, itemServico, itemServicoEx, false, true, values);

		// This call differs from the others only in its sixth argument, false instead of true.
		XMLUtil.validateAndSetElementValue(document.createElement("ValorDesconto"),
				39, itemServico, itemServicoEx, false, false, values);

		XMLUtil.validateAndSetElementValue(document.createElement("ValorLiquido"),
				38, itemServico, itemServicoEx, false, true, values);

		// Appending an existing node moves it, so DadosDeducao leaves its old place and ends up
		// inside the main item only.
		if (dadosDeducao != null) {
			itemServico.appendChild(dadosDeducao);
		}

		return new Node[] {parent, extendedParent};
	}


	/**
	 * Rewrites values[4] in place, turning S into 1 and N into 2, and returns the same array; any
	 * other value is left unchanged.
	 */
	private String[] transformaTributavel(String[] values) {


		if(values[4] != null && !values[4].isEmpty()) {

			if("S".equals(values[4])) {
				values[4] = "1";
			}
			else if("N".equals(values[4])) {
				values[4] = "2";
			}
		}

		return values;
	}


	@Override
	public boolean isChildOf(Node node) {
		return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
	}

}
