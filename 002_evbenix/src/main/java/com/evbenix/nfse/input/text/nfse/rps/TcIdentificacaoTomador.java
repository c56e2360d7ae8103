/*
 * Builds the taker element bottom-up. Each child comes from TypeUtils.createElement at its TagM
 * index, and a null result means no child is added. Containers are attached only once they have
 * children, and the finished element is added to both trees by TypeUtils.addElementToParent.
 */
package com.evbenix.nfse.input.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagM;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record M: the service taker (Tomador). The CPF wins over the CNPJ; the municipal registration
 * joins them in IdentificacaoTomador and the company name follows it. A line with none of these
 * writes nothing.
 */
public class TcIdentificacaoTomador implements DependentType {

	private final String parentName;

	private final String elementName;

	/**
	 * Defaults to InfRps as the parent and Tomador as the element name. Layouts using other names
	 * call the two-argument constructor.
	 */
	public TcIdentificacaoTomador() {
		this("InfRps", "Tomador");
	}

	public TcIdentificacaoTomador(String parentName, String elementName) {
		this.parentName = parentName;
		this.elementName = elementName;
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element tomador = document.createElement(elementName);
		Element identificacao = document.createElement("IdentificacaoTomador");
		Element documento = TypeUtils.createElement("Cpf", document, values, TagM.CPF.getIndice());
		if (documento == null) {
			// This lookup runs only when no Cpf element came back, so a line with both filled
			// yields a CpfCnpj holding Cpf alone.
			documento = TypeUtils.createElement("Cnpj", document, values, TagM.CNPJ.getIndice());
		}
		if (documento != null) {
			Element cpfCnpj = document.createElement("CpfCnpj");
			cpfCnpj.appendChild(documento);
			identificacao.appendChild(cpfCnpj);
		}
		Element inscricao = TypeUtils.createElement("InscricaoMunicipal", document, values, TagM.INSCRICAO_MUNICIPAL.getIndice());
		if (inscricao != null) {
			identificacao.appendChild(inscricao);
		}
		// An empty IdentificacaoTomador is dropped, so a line with only RazaoSocial gives a
		// Tomador with that single child.
		if (identificacao.hasChildNodes()) {
			tomador.appendChild(identificacao);
		}
		Element razaoSocial = TypeUtils.createElement("RazaoSocial", document, values, TagM.RAZAO_SOCIAL.getIndice());
		if (razaoSocial != null) {
			tomador.appendChild(razaoSocial);
		}
		if (!tomador.hasChildNodes()) {
			// Nothing is added to either tree, and later records stay under the same parent.
			return new Node[] { parent, extendedParent };
		}
		TypeUtils.addElementToParent(tomador, parent, extendedParent, extendedDocument);
		// The extended node is read back as extendedParent's last child, which relies on
		// addElementToParent having just appended it there.
		return new Node[] { tomador, extendedParent.getLastChild() };
	}

	@Override
	public boolean isChildOf(Node node) {
		return parentName.equals(node.getNodeName());
	}
}
