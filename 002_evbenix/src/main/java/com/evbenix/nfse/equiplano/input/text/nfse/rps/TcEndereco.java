/*
 * Appends the address fields of the service taker directly under the given parent, with an
 * imported deep copy of each under the extended parent. Fields at indexes 0 to 6 are written only
 * when non-blank, while a foreign-city name and a country name are written on every call. Element
 * order follows the order of the steps, so moving a block changes the XML sequence.
 */
package com.evbenix.nfse.equiplano.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEndereco implements DependentType {
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {		
		// Endereço
		if (values != null && values.length >= 1 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elDsEndereco = document.createElement("dsEndereco");
			elDsEndereco.setTextContent(values[0]);
			parent.appendChild(elDsEndereco);
			extendedParent.appendChild(extendedDocument.importNode(elDsEndereco, true));
		}
		
		// Número
		if (values != null && values.length >= 2 && values[1] != null && !values[1].trim().isEmpty()) {
			Element elNrEndereco = document.createElement("nrEndereco");
			elNrEndereco.setTextContent(values[1]);
			parent.appendChild(elNrEndereco);
			extendedParent.appendChild(extendedDocument.importNode(elNrEndereco, true));
		}
		
		// Complemento
		if (values != null && values.length >= 3 && values[2] != null && !values[2].trim().isEmpty()) {
			Element elDsComplemento = document.createElement("dsComplemento");
			elDsComplemento.setTextContent(values[2]);
			parent.appendChild(elDsComplemento);
			extendedParent.appendChild(extendedDocument.importNode(elDsComplemento, true));
		}

		// Bairro
		if (values != null && values.length >= 4 && values[3] != null && !values[3].trim().isEmpty()) {
			Element elNmBairro = document.createElement("nmBairro");
			elNmBairro.setTextContent(values[3]);
			parent.appendChild(elNmBairro);
			extendedParent.appendChild(extendedDocument.importNode(elNmBairro, true));
		}
		
		// Cidade (ibge)
		if (values != null && values.length >= 5 && values[4] != null && !values[4].trim().isEmpty()) {
			Element elNrCidadeIbge = document.createElement("nrCidadeIbge");
			elNrCidadeIbge.setTextContent(values[4]);
			parent.appendChild(elNrCidadeIbge);
			extendedParent.appendChild(extendedDocument.importNode(elNrCidadeIbge, true));
		}
		
		// UF
		if (values != null && values.length >= 6 && values[5] != null && ! values[5].trim().isEmpty()) {
			Element elNmUf = document.createElement("nmUf");
			elNmUf.setTextContent(values[5]);
			parent.appendChild(elNmUf);
			extendedParent.appendChild(extendedDocument.importNode(elNmUf, true));
		}
		
		// Nome Cidade estrangeira (retornar um valor padrão fixo)
		Node nodeNmCidadeEstrangeira = document.createElement("nmCidadeEstrangeira");
		nodeNmCidadeEstrangeira.setTextContent("Exterior");
		parent.appendChild(nodeNmCidadeEstrangeira);
		extendedParent.appendChild(extendedDocument.importNode(nodeNmCidadeEstrangeira, true));

		// Nome País
		String nomePais = "Brasil";
		if (values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty()) {			
			nomePais = Util.retornarNomePaisBacen(values[12]);
		}
		// Nome País
		Element elNmPais = document.createElement("nmPais");
		elNmPais.setTextContent(nomePais);
		parent.appendChild(elNmPais);
		extendedParent.appendChild(extendedDocument.importNode(elNmPais, true));
		
		// CEP
		if (values != null && values.length >= 7 && values[6] != null && !values[6].trim().isEmpty()) {
			Element elNrCep = document.createElement("nrCep");
			elNrCep.setTextContent(values[6]);
			parent.appendChild(elNrCep);
			extendedParent.appendChild(extendedDocument.importNode(elNrCep, true));
		}
		
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "tomador".equals(node.getNodeName());
	}
}
