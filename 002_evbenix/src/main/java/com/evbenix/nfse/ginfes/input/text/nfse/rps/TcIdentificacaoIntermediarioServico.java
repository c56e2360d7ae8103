/*
 * Maps input records tagged "P" to an IntermediarioServico element under InfRps. It then regroups
 * the base output so that Cpf, or else Cnpj, sits inside a CpfCnpj wrapper, and rebuilds the
 * extended-document node from the regrouped main node.
 */
package com.evbenix.nfse.ginfes.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoIntermediarioServico extends ArrayAbstractTypeImpl {

	public TcIdentificacaoIntermediarioServico() {
		super("P", "IntermediarioServico", new String[]{"RazaoSocial", "Cpf", "Cnpj", "InscricaoMunicipal"});
	}

	public boolean isChildOf(Node node) {
		return "InfRps".equals(node.getNodeName());
	}

	/**
	 * Wraps Cpf (or Cnpj when there is no Cpf) in a CpfCnpj element, then copies the regrouped
	 * node into the extended document.
	 */
	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Node[] ret = super.genNodes(document, extendedDocument, values);
		
		Element node = (Element) ret[0];
		// With no main node, both results are null and the extended node the base built is
		// discarded.
		if(node == null) {
			return new Node[] {null, null};
		}
		
		// Cpf takes precedence, so Cnpj is wrapped only when there is no Cpf element.
		Node cpf = node.getElementsByTagName("Cpf").item(0);
		if(cpf == null) {
			cpf = node.getElementsByTagName("Cnpj").item(0);
		}
		
		Node cpfCnpj = node.getOwnerDocument().createElement("CpfCnpj");
		if(node.getFirstChild() != null) {
			// The wrapper goes right after the first child, which is the RazaoSocial position in
			// the declared field order.
			node.insertBefore(cpfCnpj, node.getFirstChild().getNextSibling());
		}
		if(cpf != null) {
			// The element is detached from its current parent first, so that it moves into the
			// wrapper instead of appearing twice.
			cpf.getParentNode().removeChild(cpf);
			cpfCnpj.appendChild(cpf);
		}
		
		// Replaces the base's extended node, which would otherwise lack the CpfCnpj regrouping.
		ret[1] = extendedDocument.importNode(node, true);
		
		return ret;
	}
}
