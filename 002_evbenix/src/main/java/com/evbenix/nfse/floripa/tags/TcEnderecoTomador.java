/*
 * Builds the Endereco element under Tomador, once in the main document and once as a deep copy in
 * the extended one. The shape depends on a TomadorEstrangeiro element already present in the
 * extended document. With text "1", the address always gets Logradouro, Bairro,
 * Municipio/NomeMunicipio and CodigoPostal/PostalCode, defaulting to "Exterior" and "9999999999"
 * and overridden by non-blank fields. Any other value, or no element, gives a domestic address
 * with only the fields supplied. The two new Endereco nodes are returned as the context for later
 * records.
 */
package com.evbenix.nfse.floripa.tags;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoTomador implements DependentType {

	private static Logger logger = Logger.getLogger(TcEnderecoTomador.class);

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {
		Element elEndereco = document.createElement("Endereco");


		try {
			// Verifica se o tomador foi informado como estrangeiro
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(extendedDocument,
					"*//TomadorEstrangeiro");
			// Only the exact text "1" selects the foreign layout; a missing element or any other
			// text falls to the domestic branch.
			if(elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {

				// Defaults are set before the override check, so a blank values[0] still yields
				// "Exterior".
				Element elLogradouro = document.createElement("Logradouro");
				elLogradouro.setTextContent("Exterior");
				elEndereco.appendChild(elLogradouro);
				if (values != null && values.length > 0 && values[0] != null
						&& !values[0].trim().isEmpty()) {
					elLogradouro.setTextContent(values[0].trim());
				}

				Element elBairro = document.createElement("Bairro");
				elBairro.setTextContent("Exterior");
				elEndereco.appendChild(elBairro);
				if (values != null && values.length > 3 && values[3] != null
						&& !values[3].trim().isEmpty()) {
					elBairro.setTextContent(values[3].trim());
				}

				// NomeMunicipio is wrapped in a Municipio element, mirroring how the domestic
				// branch wraps CodigoMunicipio.
				Element elNomeMunicipio = document.createElement("NomeMunicipio");
				elNomeMunicipio.setTextContent("Exterior");
				if (values != null && values.length > 9 && values[9] != null
						&& !values[9].trim().isEmpty()) {
					elNomeMunicipio.setTextContent(values[9].trim());
				}
				Element elMunicipio = document.createElement("Municipio");
				elMunicipio.appendChild(elNomeMunicipio);
				elEndereco.appendChild(elMunicipio);

				Element elPostalCode = document.createElement("PostalCode");
				elPostalCode.setTextContent("9999999999");
				// values[6] serves as PostalCode here and as CEP in the domestic branch.
				if (values != null && values.length > 6 && values[6] != null
						&& !values[6].trim().isEmpty()) {
					elPostalCode.setTextContent(values[6].trim());
				}
				Element elCodigoPostal = document.createElement("CodigoPostal");
				elCodigoPostal.appendChild(elPostalCode);
				elEndereco.appendChild(elCodigoPostal);

				// Pais is added only when values[12] is given, and unlike the other fields its
				// text is not trimmed.
				if (values != null && values.length > 12 && values[12] != null
						&& !values[12].trim().isEmpty()) {
					Element elCodigoPais = document.createElement("Pais");
					elCodigoPais.setTextContent(values[12]);
					elEndereco.appendChild(elCodigoPais);
				}

			} else {
				// Domestic layout: each element appears only for a non-blank field (0 street, 1
				// number, 2 complement, 3 district, 4 municipality code, 6 CEP, 5 UF). They are
				// appended in that order, so CodigoPostal precedes UF.
				if (values != null && values.length > 0 && values[0] != null
						&& !values[0].trim().isEmpty()) {
					Element elLogradouro = document.createElement("Logradouro");
					elLogradouro.setTextContent(values[0].trim());
					elEndereco.appendChild(elLogradouro);
				}
				if (values != null && values.length > 1 && values[1] != null
						&& !values[1].trim().isEmpty()) {
					Element elNumero = document.createElement("NumeroEndereco");
					elNumero.setTextContent(values[1].trim());
					elEndereco.appendChild(elNumero);
				}
				if (values != null && values.length > 2 && values[2] != null
						&& !values[2].trim().isEmpty()) {
					Element elComplemento = document.createElement("ComplementoEndereco");
					elComplemento.setTextContent(values[2].trim());
					elEndereco.appendChild(elComplemento);
				}

				if (values != null && values.length > 3 && values[3] != null
						&& !values[3].trim().isEmpty()) {
					Element elBairro = document.createElement("Bairro");
					elBairro.setTextContent(values[3].trim());
					elEndereco.appendChild(elBairro);
				}

				if (values != null && values.length > 4 && values[4] != null
						&& !values[4].trim().isEmpty()) {
					Element elCodigoMunicipio = document.createElement("CodigoMunicipio");
					elCodigoMunicipio.setTextContent(values[4].trim());
					Element elMunicipio = document.createElement("Municipio");
					elMunicipio.appendChild(elCodigoMunicipio);
					elEndereco.appendChild(elMunicipio);
				}

				if (values != null && values.length > 6 && values[6] != null
						&& !values[6].trim().isEmpty()) {
					Element elCep = document.createElement("CEP");
					elCep.setTextContent(values[6].trim());
					Element elCodigoPostal = document.createElement("CodigoPostal");
					elCodigoPostal.appendChild(elCep);
					elEndereco.appendChild(elCodigoPostal);
				}

				if (values != null && values.length > 5 && values[5] != null
						&& !values[5].trim().isEmpty()) {
					Element elUf = document.createElement("UF");
					elUf.setTextContent(values[5].trim());
					elEndereco.appendChild(elUf);
				}
			}
		} catch (TransformerException e) {
			logger.error("Erro ao processar informações tomador estrangeiro padrão Floripa.", e);
		}

		parent.appendChild(elEndereco);
		// The extended tree receives a deep copy made after all children were added, so both trees
		// hold the same content.
		Node elEnderecoExtended = extendedDocument.importNode(elEndereco, true);
		extendedParent.appendChild(elEnderecoExtended);

		return new Node[] { elEndereco, elEnderecoExtended };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Tomador".equals(node.getNodeName());
	}


}
