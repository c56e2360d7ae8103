/*
 * Builds EnderecoTomador from the taker's address fields and appends it to an RPS element, then a
 * deep copy to the extended parent. Children appear in append order, so TipoLogradouro from
 * values[7] precedes Logradouro, NumeroEndereco, ComplementoEndereco, Bairro, Cidade, UF and CEP,
 * taken from values[0] through values[6].
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEndereco implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element enderecoTomador = document.createElement("EnderecoTomador");

		Element tipoLogradouro = document.createElement("TipoLogradouro");
		// Each child is added only when its value is present and non-empty; the others are created
		// but never attached.
		if (values.length > 7 && values[7] != null && !values[7].equals("")) {
			tipoLogradouro.setTextContent(values[7]);

			enderecoTomador.appendChild(tipoLogradouro);
		}

		Element logradouro = document.createElement("Logradouro");
		if (values.length > 0 && values[0] != null && !values[0].equals("")) {
			logradouro.setTextContent(values[0]);

			enderecoTomador.appendChild(logradouro);
		}

		Element numeroEndereco = document.createElement("NumeroEndereco");
		if (values.length > 1 && values[1] != null && !values[1].equals("")) {
			numeroEndereco.setTextContent(values[1]);

			enderecoTomador.appendChild(numeroEndereco);
		}

		Element complementoEndereco = document.createElement("ComplementoEndereco");
		if (values.length > 2 && values[2] != null && !values[2].equals("")) {
			complementoEndereco.setTextContent(values[2]);

			enderecoTomador.appendChild(complementoEndereco);
		}

		Element bairro = document.createElement("Bairro");
		if (values.length > 3 && values[3] != null && !values[3].equals("")) {
			bairro.setTextContent(values[3]);

			enderecoTomador.appendChild(bairro);
		}

		Element cidade = document.createElement("Cidade");
		if (values.length > 4 && values[4] != null && !values[4].equals("")) {
			cidade.setTextContent(values[4]);

			enderecoTomador.appendChild(cidade);
		}

		Element UF = document.createElement("UF");
		if (values.length > 5 && values[5] != null && !values[5].equals("")) {
			UF.setTextContent(values[5]);

			enderecoTomador.appendChild(UF);
		}

		Element cep = document.createElement("CEP");
		// A short values array omits the trailing fields, e.g. three values give only Logradouro,
		// NumeroEndereco and ComplementoEndereco.
		if (values.length > 6 && values[6] != null && !values[6].equals("")) {
			cep.setTextContent(values[6]);

			enderecoTomador.appendChild(cep);
		}

		// EnderecoTomador is appended even when every field is empty, giving an element with no
		// children.
		parent.appendChild(enderecoTomador);

		extendedParent.appendChild(extendedDocument.importNode(enderecoTomador, true));

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "RPS".equals(node.getNodeName());
	}

}
