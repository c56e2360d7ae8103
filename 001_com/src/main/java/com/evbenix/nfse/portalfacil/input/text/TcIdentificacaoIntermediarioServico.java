/*
 * Builds an IntermediarioServico element from positional values, with Cpf at index 1, Cnpj at
 * index 2 and InscricaoMunicipal at index 3; index 0 is not read. The element is added to the
 * parent, and a deep copy to the extended parent, only when at least one value is non-blank. It is
 * attached under whichever parent matches the name given at construction.
 */
package com.evbenix.nfse.portalfacil.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoIntermediarioServico implements DependentType {

	private final String parentNodeName;

	public TcIdentificacaoIntermediarioServico(String parentNodeName) {
		this.parentNodeName = parentNodeName;
	}

	public Node[] genNodes(Node parent, Node parentEx, Document document, Document docEx, String... values) {
		// For example, values {"a","123","", "456"} yields CpfCnpj/Cpf=123 and
		// InscricaoMunicipal=456, with no Cnpj.
		Element intermediarioServico = document.createElement("IntermediarioServico");

		Element cpfCnpj = document.createElement("CpfCnpj");
		Element cpf = createElement(document, "Cpf", 1, values);
		if (cpf != null) {
			cpfCnpj.appendChild(cpf);
			intermediarioServico.appendChild(cpfCnpj);
		}
		Element cnpj = createElement(document, "Cnpj", 2, values);
		if (cnpj != null) {
			cpfCnpj.appendChild(cnpj);
			// If Cpf was already added, DOM appendChild first removes the existing CpfCnpj, so it
			// still appears only once.
			intermediarioServico.appendChild(cpfCnpj);
		}
		Element im = createElement(document, "InscricaoMunicipal", 3, values);
		if (im != null) {
			intermediarioServico.appendChild(im);
		}

		if (intermediarioServico.hasChildNodes()) {
			parent.appendChild(intermediarioServico);
			parentEx.appendChild(docEx.importNode(intermediarioServico, true));
		}
		return new Node[] { parent, parentEx };
	}

	/**
	 * Returns null when the index is out of range or the value is null or blank; otherwise the
	 * element's text is the untrimmed value.
	 */
	private Element createElement(Document document, String nomeElemento, int indice, String... values) {
		Element elem = null;
		if (values != null && values.length > indice) {
			String container = values[indice];
			if (container != null && !container.trim().isEmpty()) {
				elem = document.createElement(nomeElemento);
				elem.setTextContent(container);
			}
		}
		return elem;
	}

	public boolean isChildOf(Node parent) {
		return parentNodeName.equals(parent.getNodeName());
	}

}
