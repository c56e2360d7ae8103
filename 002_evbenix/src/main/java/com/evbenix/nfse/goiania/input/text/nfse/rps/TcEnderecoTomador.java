/*
 * Builds the Endereco block under Tomador, nesting an inner Endereco for the street, and appends
 * it, with an imported copy, to both documents. Elements follow the order of the append calls
 * rather than the indexes, so CodigoPais from index 12 comes before Cep from index 6; indexes 7 to
 * 11 are not read.
 */
package com.evbenix.nfse.goiania.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoTomador implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {
		Element elEnderecoTomador = document.createElement("Endereco");

		// Unlike the Uf check, this check and the other checks here do not trim, so a value made
		// only of spaces still yields an element.
		if ((values != null) && (values.length > 0) && (values[0] != null) && (!values[0].isEmpty())) {
			Element elEndereco = document.createElement("Endereco");
			elEndereco.setTextContent(values[0]);
			elEnderecoTomador.appendChild(elEndereco);
		}

		if ((values != null) && (values.length > 1) && (values[1] != null) && (!values[1].isEmpty())) {
			Element elNumero = document.createElement("Numero");
			elNumero.setTextContent(values[1]);
			elEnderecoTomador.appendChild(elNumero);
		}

		if ((values != null) && (values.length > 2) && (values[2] != null) && (!values[2].isEmpty())) {
			Element elComplemento = document.createElement("Complemento");
			elComplemento.setTextContent(values[2]);
			elEnderecoTomador.appendChild(elComplemento);
		}

		if ((values != null) && (values.length > 3) && (values[3] != null) && (!values[3].isEmpty())) {
			Element elBairro = document.createElement("Bairro");
			elBairro.setTextContent(values[3]);
			elEnderecoTomador.appendChild(elBairro);
		}

		if ((values != null) && (values.length > 4) && (values[4] != null) && (!values[4].isEmpty())) {
			Element elCodigoMunicipio = document.createElement("CodigoMunicipio");
			// The code is parsed as-is with Integer.parseInt, which throws NumberFormatException
			// on non-digits or spaces. The result is passed to Util.deParaCodigoCidades with
			// "IBGE" and "GOIANIA".
			elCodigoMunicipio
					.setTextContent(Integer.toString(Util.deParaCodigoCidades(Integer.parseInt(values[4]), "IBGE", "GOIANIA")));
			elEnderecoTomador.appendChild(elCodigoMunicipio);
		}
		
		if ((values != null) && (values.length > 5) && (values[5] != null) && (!values[5].trim().isEmpty())) {
			Element elUf = document.createElement("Uf");
			elUf.setTextContent(values[5]);
			elEnderecoTomador.appendChild(elUf);
		}
		
		if ((values != null) && (values.length > 12) && (values[12] != null) && (!values[12].isEmpty())) {
			Element elCodigoPais = document.createElement("CodigoPais");
			elCodigoPais.setTextContent(values[12]);
			elEnderecoTomador.appendChild(elCodigoPais);
		}

		if ((values != null) && (values.length > 6) && (values[6] != null) && (!values[6].isEmpty())) {
			Element elCep = document.createElement("Cep");
			elCep.setTextContent(values[6]);
			elEnderecoTomador.appendChild(elCep);
		}

		// The wrapper is appended even if every value was skipped, and the copy is imported only
		// once all children are in place; the Tomador pair is returned, not the new element.
		parent.appendChild(elEnderecoTomador);
		extendedParent.appendChild(extendedDocument.importNode(elEnderecoTomador, true));

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Tomador".equals(node.getNodeName());
	}

}
