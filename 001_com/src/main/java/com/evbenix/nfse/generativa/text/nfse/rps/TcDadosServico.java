/*
 * Adds the service data of a Generativa RPS: a TipoTrib code mapped from the tax letter at
 * TagJ.TRIBUTACAO's index, then CodSrv and DiscrSrv from the indices of TagJ.ITEM_LISTA_SERVICO
 * and TagJ.DESCRICAO. TipoTrib is placed two levels above parent, while the two service elements
 * go under parent itself. TypeUtils.addElementToParent attaches each element together with its
 * copy in extendedDocument.
 */
package com.evbenix.nfse.generativa.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagJ;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** 
 * Classe que gera o TcDadosServico padrão Generativa
 */
public class TcDadosServico implements DependentType {

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// TipoTrib
		Element elTipoTrib = TypeUtils.createElement("TipoTrib", document, values, TagJ.TRIBUTACAO.getIndice(), true);
		// getTextContent is called on the result directly; when its text is empty, TipoTrib is not
		// added anywhere.
		if (StringUtils.isNotEmpty(elTipoTrib.getTextContent())) {
			String tipoTributacao = elTipoTrib.getTextContent();
			// Mapping: F or C give 2, K gives 3, H gives 4, G gives 5, IP gives 6, and any other
			// non-empty text, such as T, gives 1. Comparisons are case-sensitive, so a lowercase f
			// also maps to 1.
			if ("F".equals(tipoTributacao) || "C".equals(tipoTributacao)) {
				tipoTributacao = "2";
			} else if ("K".equals(tipoTributacao)) {
				tipoTributacao = "3";
			} else if ("H".equals(tipoTributacao)) {
				tipoTributacao = "4";
			} else if ("G".equals(tipoTributacao)) {
				tipoTributacao = "5";
			} else if ("IP".equals(tipoTributacao)) {
				tipoTributacao = "6";
			} else {
				tipoTributacao = "1";
			}
			elTipoTrib.setTextContent(tipoTributacao);
			// From a Reg20Item parent, two getParentNode steps reach SDTRPS, so TipoTrib lands
			// beside Reg20 rather than inside the item. If parent is not at least two levels deep,
			// the second call is made on null and throws NullPointerException.
			TypeUtils.addElementToParent(elTipoTrib, parent.getParentNode().getParentNode(), extendedParent.getParentNode().getParentNode(), extendedDocument);
		}
		
		// CodSrv
		Element elCodSrv = TypeUtils.createElement("CodSrv", document, values, TagJ.ITEM_LISTA_SERVICO.getIndice(), true);
		// CodSrv and DiscrSrv stay inside the item, after any children already appended there.
		TypeUtils.addElementToParent(elCodSrv, parent, extendedParent, extendedDocument);

		// DiscrSrv
		Element elDiscrSrv = TypeUtils.createElement("DiscrSrv", document, values, TagJ.DESCRICAO.getIndice(), true);
		TypeUtils.addElementToParent(elDiscrSrv, parent, extendedParent, extendedDocument);
		
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Reg20Item".equals(node.getNodeName());
	}
}
