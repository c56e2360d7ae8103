/*
 * Writes the tomador's address into the documents. Fields are read by position: street 0, number
 * 1, complement 2, district 3, city code 4, state 5, postal code 6. Each non-blank field becomes
 * an element in parent with an imported copy in extendedParent, except the state, which goes only
 * to the extended document.
 */
package com.evbenix.nfse.sigiss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEndereco implements DependentType {

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// Each field is checked independently, so a short array just skips the missing positions;
		// with three values only street, number and complement can appear.
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elEnderecoTomador = document.createElement("tomador_endereco");
			elEnderecoTomador.setTextContent(values[0]);
			parent.appendChild(elEnderecoTomador);
			// The copy is imported because the element is owned by document, not extendedDocument.
			extendedParent.appendChild(extendedDocument.importNode(elEnderecoTomador, true));
		}

		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element elNumeroEndereco = document.createElement("tomador_numero");
			elNumeroEndereco.setTextContent(values[1]);
			parent.appendChild(elNumeroEndereco);
			extendedParent.appendChild(extendedDocument.importNode(elNumeroEndereco, true));
		}

		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			Element elComplementoTomador = document.createElement("tomador_complemento");
			elComplementoTomador.setTextContent(values[2]);
			parent.appendChild(elComplementoTomador);
			extendedParent.appendChild(extendedDocument.importNode(elComplementoTomador, true));
		}

		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			Element elBairroTomador = document.createElement("tomador_bairro");
			elBairroTomador.setTextContent(values[3]);
			parent.appendChild(elBairroTomador);
			extendedParent.appendChild(extendedDocument.importNode(elBairroTomador, true));
		}

		if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
			Element elCodigoCidade = document.createElement("tomador_cod_cidade");
			elCodigoCidade.setTextContent(values[4]);
			parent.appendChild(elCodigoCidade);
			extendedParent.appendChild(extendedDocument.importNode(elCodigoCidade, true));
		}

		// Index 5 is written before tomador_CEP, so in the extended document tomador_uf sits
		// between tomador_cod_cidade and tomador_CEP.
		if (values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
			// Built in extendedDocument and appended directly; the base document never gets a
			// tomador_uf element.
			Node nodeUf = extendedDocument.createElement("tomador_uf");
			nodeUf.setTextContent(values[5]);
			extendedParent.appendChild(nodeUf);
		}

		if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
			// The postal code is copied as given, with no padding or formatting.
			Element elCepTomador = document.createElement("tomador_CEP");
			elCepTomador.setTextContent(values[6]);
			parent.appendChild(elCepTomador);
			extendedParent.appendChild(extendedDocument.importNode(elCepTomador, true));
		}

		return new Node[] { parent, extendedParent };
	}

	public boolean isChildOf(Node node) {
		return "DescricaoRps".equals(node.getNodeName());
	}

}
