/*
 * Writes the service taker's address as TOMADOR_LOGRADOURO, TOMADOR_BAIRRO, TOMADOR_MUNICIPIO and
 * TOMADOR_CEP under NOTA, reading street 0, number 1, district 3, municipality 4 and CEP 6. Each
 * element goes into the main document and a deep copy into the extended one, appended empty when
 * its value is blank.
 */
package com.evbenix.nfse.ariss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEndereco implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elEnderecoTomador = document.createElement("TOMADOR_LOGRADOURO");
		// The number is appended only when a street exists: "Rua A" and "10" give "Rua A, 10",
		// while a blank street drops the number too.
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			String endereco = values[0];
			if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty())
				endereco += ", " + values[1];
			elEnderecoTomador.setTextContent(endereco);
		}
		parent.appendChild(elEnderecoTomador);
		extendedParent.appendChild(extendedDocument.importNode(elEnderecoTomador, true));
		Element elBairroTomador = document.createElement("TOMADOR_BAIRRO");
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty())
			elBairroTomador.setTextContent(values[3]);
		parent.appendChild(elBairroTomador);
		extendedParent.appendChild(extendedDocument.importNode(elBairroTomador, true));
		Element elCodigoCidade = document.createElement("TOMADOR_MUNICIPIO");
		if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty())
			elCodigoCidade.setTextContent(values[4]);
		parent.appendChild(elCodigoCidade);
		extendedParent.appendChild(extendedDocument.importNode(elCodigoCidade, true));
		Element elCepTomador = document.createElement("TOMADOR_CEP");
		if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty())
			elCepTomador.setTextContent(values[6]);
		parent.appendChild(elCepTomador);
		extendedParent.appendChild(extendedDocument.importNode(elCepTomador, true));
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "NOTA".equals(node.getNodeName());
	}
}
