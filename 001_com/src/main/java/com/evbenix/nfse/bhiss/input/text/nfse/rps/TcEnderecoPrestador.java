/*
 * Builds an Endereco element from positional address fields, attaches it under the element whose
 * name was given at construction, and copies it into the extended document.
 */
package com.evbenix.nfse.bhiss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoPrestador implements DependentType {
	/**
	 * The element name this builder attaches to, checked in isChildOf; it defaults to "Prestador".
	 */
	private final String parentNode;

	public TcEnderecoPrestador() {
		parentNode = "Prestador";
	}

	/**
	 * Lets the same address layout be attached under a differently named element.
	 */
	public TcEnderecoPrestador(String parentNode) {
		this.parentNode = parentNode;
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elEnderecoPrestador = document.createElement("Endereco");

		// The street goes into an inner Endereco nested inside the outer Endereco element, so the
		// name appears at two levels.
		if (values != null && values.length > 0 && (values[0] != null && !values[0].trim().isEmpty())){
			Element elEndereco = document.createElement("Endereco");
			elEndereco.setTextContent(values[0]);
			elEnderecoPrestador.appendChild(elEndereco);
		}

		if (values != null && values.length > 1 && (values[1] != null && !values[1].trim().isEmpty())){
			Element elNumero = document.createElement("Numero");
			elNumero.setTextContent(values[1]);
			elEnderecoPrestador.appendChild(elNumero);
		}

		if (values != null && values.length > 2 && (values[2] != null && !values[2].trim().isEmpty())){
			Element elComplemento = document.createElement("Complemento");
			elComplemento.setTextContent(values[2]);
			elEnderecoPrestador.appendChild(elComplemento);
		}

		if (values != null && values.length > 3 && (values[3] != null && !values[3].trim().isEmpty())){
			Element elBairro = document.createElement("Bairro");
			elBairro.setTextContent(values[3]);
			elEnderecoPrestador.appendChild(elBairro);
		}

		if (values != null && values.length > 4 && (values[4] != null && !values[4].trim().isEmpty())){
			Element elCodigoMunicipio = document.createElement("CodigoMunicipio");
			elCodigoMunicipio.setTextContent(values[4]);
			elEnderecoPrestador.appendChild(elCodigoMunicipio);
		}

		if (values != null && values.length > 5 && (values[5] != null && !values[5].trim().isEmpty())){
			Element elUf = document.createElement("Uf");
			elUf.setTextContent(values[5]);
			elEnderecoPrestador.appendChild(elUf);
		}

		// CodigoPais (index 12) is appended before Cep (index 6), so the child order does not
		// follow the index order; indexes 7 to 11 are not read.
		if (values != null && values.length > 12 && (values[12] != null && !values[12].trim().isEmpty())){
			Element elCodigoPais = document.createElement("CodigoPais");
			elCodigoPais.setTextContent(values[12]);
			elEnderecoPrestador.appendChild(elCodigoPais);
		}

		if (values != null && values.length > 6 && (values[6] != null && !values[6].trim().isEmpty())){
			Element elCep = document.createElement("Cep");
			elCep.setTextContent(values[6]);
			elEnderecoPrestador.appendChild(elCep);
		}

		// The outer Endereco is appended even when every value is blank, which leaves an empty
		// element in both documents.
		parent.appendChild(elEnderecoPrestador);

		extendedParent.appendChild(extendedDocument.importNode(elEnderecoPrestador, true));

		// Returns the parents rather than the new Endereco, so the following fields keep attaching
		// at the same level.
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return parentNode.equals(node.getNodeName());
	}
}
