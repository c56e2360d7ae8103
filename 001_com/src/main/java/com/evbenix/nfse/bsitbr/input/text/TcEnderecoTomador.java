/*
 * Builds the Endereco element of a Tomador from positional text values and attaches it, plus a
 * deep copy, to the plain and extended documents. Children follow a fixed order that differs from
 * the value order: TipoLogradouro (7), Logradouro (0), Numero (1), Complemento (2), Bairro (3),
 * CodigoMunicipio (4), Uf (5), CodigoPais (12), Cep (6). Each child is omitted when its value is
 * missing, null or blank, while Endereco itself is always attached.
 */
package com.evbenix.nfse.bsitbr.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoTomador implements DependentType {

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elEnderecoTomador = document.createElement("Endereco");
		// The unbraced if governs only the if that follows, so each pair acts as one condition:
		// the length check runs first and keeps the index inside short arrays before the blank
		// check reads it.
		if(values != null && values.length > 7)
		if(values[7] != null && !values[7].trim().isEmpty()) {
			// The street type is upper-cased, and the unaccented PRACA gains the cedilla, e.g.
			// "praca" becomes "PRAÇA"; any other value is only upper-cased.
			String tipoLogradouro = values[7].toUpperCase();
			if("PRACA".equals(tipoLogradouro)) {
				tipoLogradouro = "PRA\u00c7A";
			}
			Element elTipoLogradouro = document.createElement("TipoLogradouro");
			elTipoLogradouro.setTextContent(tipoLogradouro);
			elEnderecoTomador.appendChild(elTipoLogradouro);
		}
		if(values != null && values.length > 0)
		if(values[0] != null && !values[0].trim().isEmpty()) {
			Element elLogradouro = document.createElement("Logradouro");
			elLogradouro.setTextContent(values[0]);
			elEnderecoTomador.appendChild(elLogradouro);
		}
		if(values != null && values.length > 1)
		if(values[1] != null && !values[1].trim().isEmpty()) {
			Element elNumero = document.createElement("Numero");
			elNumero.setTextContent(values[1]);
			elEnderecoTomador.appendChild(elNumero);
		}
		if(values != null && values.length > 2)
		if(values[2] != null && !values[2].trim().isEmpty()) {
			Element elComplemento = document.createElement("Complemento");
			elComplemento.setTextContent(values[2]);
			elEnderecoTomador.appendChild(elComplemento);
		}
		if(values != null && values.length > 3)
		if(values[3] != null && !values[3].trim().isEmpty()) {
			Element elBairro = document.createElement("Bairro");
			elBairro.setTextContent(values[3]);
			elEnderecoTomador.appendChild(elBairro);
		}
		if(values != null && values.length > 4)
		if(values[4] != null && !values[4].trim().isEmpty()) {
			Element elCodigoMunicipio = document.createElement("CodigoMunicipio");
			elCodigoMunicipio.setTextContent(values[4]);
			elEnderecoTomador.appendChild(elCodigoMunicipio);
		}
		if(values != null && values.length > 5)
		if(values[5] != null && !values[5].trim().isEmpty()) {
			Element elUf = document.createElement("Uf");
			elUf.setTextContent(values[5]);
			elEnderecoTomador.appendChild(elUf);
		}
		// CodigoPais is read from position 12 but placed before Cep, so the element order stays
		// independent of the input order.
		if(values != null && values.length > 12)
		if(values[12] != null && !values[12].trim().isEmpty()) {
			Element elCodigoPais = document.createElement("CodigoPais");
			elCodigoPais.setTextContent(values[12]);
			elEnderecoTomador.appendChild(elCodigoPais);
		}
		if(values != null && values.length > 6)
		if(values[6] != null && !values[6].trim().isEmpty()) {
			Element elCep = document.createElement("Cep");
			elCep.setTextContent(values[6]);
			elEnderecoTomador.appendChild(elCep);
		}
		parent.appendChild(elEnderecoTomador);
		extendedParent.appendChild(extendedDocument.importNode(elEnderecoTomador, true));
		// Returns the two parents rather than the new Endereco element.
		return new Node[] {parent, extendedParent};
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
	 */
	@Override
	public boolean isChildOf(Node node) {
		return "Tomador".equals(node.getNodeName());
	}

}
