/*
 * Uses the shared array-based builder for a p1:IntermediarioServico element under p1:InfRps, then
 * regroups the result so that the Cpf, or the Cnpj when no Cpf exists, sits inside a p1:CpfCnpj
 * element placed right after the first child.
 */
package com.evbenix.nfse.intersol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoIntermediarioServico extends ArrayAbstractTypeImpl {

	public TcIdentificacaoIntermediarioServico() {
		super("P", "p1:IntermediarioServico", new String[] {
				"p1:RazaoSocial",
				"p1:Cpf",
				"p1:Cnpj",
				"p1:InscricaoMunicipal"
		});
	}

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Node[] ret = super.genNodes(document, extendedDocument, values);

		Element node = (Element) ret[0];
		// When the base builder yields no main element, the last child of each document's root
		// element is returned instead.
		if (node == null)
			return new Node[] {document.getDocumentElement().getLastChild(), extendedDocument.getDocumentElement().getLastChild()};

		// move o Cpf (ou Cnpj) para dentro do grupo CpfCnpj, logo apos o primeiro filho
		Node cpf = node.getElementsByTagName("p1:Cpf").item(0);
		if (cpf == null)
			cpf = node.getElementsByTagName("p1:Cnpj").item(0);
		Node cpfCnpj = node.getOwnerDocument().createElement("p1:CpfCnpj");

		if (node.getFirstChild() != null) {
			// Children RazaoSocial, Cpf, InscricaoMunicipal become RazaoSocial, CpfCnpj,
			// InscricaoMunicipal. With a single child there is no next sibling, and insertBefore
			// with null appends the group at the end; the group is inserted even when neither Cpf
			// nor Cnpj exists.
			node.insertBefore(cpfCnpj, node.getFirstChild().getNextSibling());
		}
		if (cpf != null) {
			cpf.getParentNode().removeChild(cpf);
			cpfCnpj.appendChild(cpf);
		}
		// the extended copy is taken again after the regrouping, so both documents match
		ret[1] = extendedDocument.importNode(node, true);

		return ret;
	}

	@Override
	public boolean isChildOf(Node node) {
		return "p1:InfRps".equals(node.getNodeName());
	}

}
