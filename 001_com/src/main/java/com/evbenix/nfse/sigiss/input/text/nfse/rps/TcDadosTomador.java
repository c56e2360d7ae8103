/*
 * Writes the tomador's identification into the documents. A CPF in values[0] or a CNPJ in
 * values[1] is left-padded with zeros into tomador_cnpj, and optional state registration,
 * municipal registration and company name follow. Two flags, for a foreign or unidentified
 * tomador, go only to the extended document.
 */
package com.evbenix.nfse.sigiss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType {

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// tomador_cnpj is always appended, empty when neither CPF nor CNPJ is given.
		Element elCpfCnpjTomador = document.createElement("tomador_cnpj");

		// A CPF wins when both are present; the CNPJ is used only when values[0] is blank.
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			// CPF Tomador, completado com zeros à esquerda
			String cpf = values[0];
			// Pads to 11 digits: "12345678" gets "000" and becomes "00012345678". A value longer
			// than 11 chars gives a negative end index and throws StringIndexOutOfBoundsException.
			String zeros = "00000000000".substring(0, 11 - cpf.length());
			cpf = zeros + cpf;
			elCpfCnpjTomador.setTextContent(cpf);

		} else if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			// CNPJ Tomador, completado com zeros à esquerda
			String cnpj = values[1];
			// Same scheme at 14 digits; a 12-char CNPJ gets "00", and more than 14 chars throws.
			String zeros = "00000000000000".substring(0, 14 - cnpj.length());
			cnpj = zeros + cnpj;
			elCpfCnpjTomador.setTextContent(cnpj);
		}

		parent.appendChild(elCpfCnpjTomador);
		extendedParent.appendChild(extendedDocument.importNode(elCpfCnpjTomador, true));

		// INSCRICAO ESTADUAL
		if (values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
			Element elInscricaoEstadualTomador = document.createElement("tomador_ie");
			elInscricaoEstadualTomador.setTextContent(values[5]);

			parent.appendChild(elInscricaoEstadualTomador);
			extendedParent.appendChild(extendedDocument.importNode(elInscricaoEstadualTomador, true));
		}

		// INSCRICAO MUNICIPAL
		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			Element elInscricaoMunicipalTomador = document.createElement("tomador_im");
			elInscricaoMunicipalTomador.setTextContent(values[2]);

			parent.appendChild(elInscricaoMunicipalTomador);
			extendedParent.appendChild(extendedDocument.importNode(elInscricaoMunicipalTomador, true));
		}

		// Razão Social Tomador
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			Element elRazaoTomador = document.createElement("tomador_razao");
			elRazaoTomador.setTextContent(values[3]);

			parent.appendChild(elRazaoTomador);
			extendedParent.appendChild(extendedDocument.importNode(elRazaoTomador, true));
		}

		if (values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty()) {
			// Created in extendedDocument, and only the imported copy is attached to
			// extendedParent; the base document never receives this flag.
			Element elTomadorEstrangeiro = extendedDocument.createElement("TomadorEstrangeiro");
			elTomadorEstrangeiro.setTextContent(values[8]);

			extendedParent.appendChild(extendedDocument.importNode(elTomadorEstrangeiro, true));
		}
		
		if (values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty()) {
			// values[9] is handled like values[8], again only in the extended document.
			Element elTomadorNaoIdentificado = extendedDocument.createElement("TomadorNaoIdentificado");
			elTomadorNaoIdentificado.setTextContent(values[9]);

			extendedParent.appendChild(extendedDocument.importNode(elTomadorNaoIdentificado, true));
		}
		return new Node[] { parent, extendedParent };
	}

	public boolean isChildOf(Node node) {
		return "DescricaoRps".equals(node.getNodeName());
	}

}
