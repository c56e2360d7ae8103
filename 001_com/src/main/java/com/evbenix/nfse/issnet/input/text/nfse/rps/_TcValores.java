/*
 * Fills tc:Valores with sixteen amount children, field i going to the i-th add call, and skips any
 * that createElement does not return. Through FixedPositionNode it also tells the caller where to
 * place the element inside tc:Servico.
 */
package com.evbenix.nfse.issnet.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.FixedPositionNode;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record K: tc:Valores, the first child of tc:Servico, with the amounts in the order of the
 * ISSnet schema (fields as in the ABRASF K record).
 */
public class _TcValores implements AbstractType, FixedPositionNode {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element element = document.createElement("tc:Valores");
		// Fields are positional: field 0 is tc:ValorServicos, field 7 tc:IssRetido and field 13
		// tc:ValorLiquidoNfse. Moving a line changes both the schema order and which field feeds
		// which tag.
		add(element, TypeUtils.createElement("tc:ValorServicos", document, values, 0));
		add(element, TypeUtils.createElement("tc:ValorDeducoes", document, values, 1));
		add(element, TypeUtils.createElement("tc:ValorPis", document, values, 2));
		add(element, TypeUtils.createElement("tc:ValorCofins", document, values, 3));
		add(element, TypeUtils.createElement("tc:ValorInss", document, values, 4));
		add(element, TypeUtils.createElement("tc:ValorIr", document, values, 5));
		add(element, TypeUtils.createElement("tc:ValorCsll", document, values, 6));
		add(element, TypeUtils.createElement("tc:IssRetido", document, values, 7));
		add(element, TypeUtils.createElement("tc:ValorIss", document, values, 8));
		add(element, TypeUtils.createElement("tc:ValorIssRetido", document, values, 9));
		add(element, TypeUtils.createElement("tc:OutrasRetencoes", document, values, 10));
		add(element, TypeUtils.createElement("tc:BaseCalculo", document, values, 11));
		add(element, TypeUtils.createElement("tc:Aliquota", document, values, 12));
		add(element, TypeUtils.createElement("tc:ValorLiquidoNfse", document, values, 13));
		add(element, TypeUtils.createElement("tc:DescontoIncondicionado", document, values, 14));
		add(element, TypeUtils.createElement("tc:DescontoCondicionado", document, values, 15));
		return new Node[] { element, extendedDocument.importNode(element, true) };
	}

	/**
	 * Null children are skipped, so an empty amount leaves no tag and the remaining ones keep
	 * their relative order.
	 */
	private static void add(Element parent, Element child) {
		if (child != null) {
			parent.appendChild(child);
		}
	}

	@Override
	public Node insertBefore(Node parent) {
		return parent.getFirstChild();
	}

	@Override
	public boolean isChildOf(Node node) {
		return "tc:Servico".equals(node.getNodeName());
	}
}
