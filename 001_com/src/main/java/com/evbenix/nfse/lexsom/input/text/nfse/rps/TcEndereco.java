/*
 * Builds the Endereco element of an RPS Tomador from seven positional fields: street, number,
 * complement, district, municipality code, state and CEP. Each non-blank field becomes a child
 * element, and blank, missing or null fields are skipped. For a foreign Tomador, however,
 * CodigoMunicipio and Uf are always written, even when empty. The finished element is appended to
 * parent and an imported copy to extendedParent, so both documents stay in step.
 */
package com.evbenix.nfse.lexsom.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcEndereco implements DependentType {
	private static final Logger LOGGER = Logger.getLogger(TcEndereco.class);

	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {
		try {
			// Searches below the root of the extended document, which must already hold the
			// Tomador data, for a TomadorEstrangeiro flag.
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(
					extendedDocument, "*//TomadorEstrangeiro");
			Node elEndereco = document.createElement("Endereco");

			if (values != null && values.length > 0 && values[0] != null
					&& !values[0].trim().isEmpty()) {
				// The street goes into a nested element that is also named Endereco.
				Node elLogradouro = document.createElement("Endereco");
				elLogradouro.setTextContent(values[0]);
				elEndereco.appendChild(elLogradouro);
			}

			if (values != null && values.length > 1 && values[1] != null
					&& !values[1].trim().isEmpty()) {
				Node elNumero = document.createElement("Numero");
				elNumero.setTextContent(values[1]);
				elEndereco.appendChild(elNumero);
			}

			if (values != null && values.length > 2 && values[2] != null
					&& !values[2].trim().isEmpty()) {
				Node elComplemento = document.createElement("Complemento");
				elComplemento.setTextContent(values[2]);
				elEndereco.appendChild(elComplemento);
			}

			if (values != null && values.length > 3 && values[3] != null
					&& !values[3].trim().isEmpty()) {
				Node elBairro = document.createElement("Bairro");
				elBairro.setTextContent(values[3]);
				elEndereco.appendChild(elBairro);
			}

			// Only the exact text "1" counts as foreign; a missing element or any other value
			// takes the domestic branch.
			if (elTomadorEstrangeiro != null
					&& "1".equals(elTomadorEstrangeiro.getTextContent())) {
				// Tomador estrangeiro: CodigoMunicipio e Uf sempre presentes, mesmo vazios
				Node elCodigoMunicipio = document.createElement("CodigoMunicipio");
				if (values != null && values.length > 4 && values[4] != null
						&& !values[4].trim().isEmpty()) {
					elCodigoMunicipio.setTextContent(values[4]);
				}
				elEndereco.appendChild(elCodigoMunicipio);

				Node elUf = document.createElement("Uf");
				if (values != null && values.length > 5 && values[5] != null
						&& !values[5].trim().isEmpty()) {
					elUf.setTextContent(values[5]);
				}
				elEndereco.appendChild(elUf);
			} else {
				if (values != null && values.length > 4 && values[4] != null
						&& !values[4].trim().isEmpty()) {
					Node elCodigoMunicipio = document
							.createElement("CodigoMunicipio");
					elCodigoMunicipio.setTextContent(values[4]);
					elEndereco.appendChild(elCodigoMunicipio);
				}

				if (values != null && values.length > 5 && values[5] != null
						&& !values[5].trim().isEmpty()) {
					Node elUf = document.createElement("Uf");
					elUf.setTextContent(values[5]);
					elEndereco.appendChild(elUf);
				}
			}

			if (values != null && values.length > 6 && values[6] != null
					&& !values[6].trim().isEmpty()) {
				Node elCep = document.createElement("Cep");
				elCep.setTextContent(values[6]);
				elEndereco.appendChild(elCep);
			}

			// Nothing is appended if the XPath query throws, since the error is caught after this
			// point.
			parent.appendChild(elEndereco);
			extendedParent.appendChild(extendedDocument.importNode(elEndereco,
					true));
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}

		// Returns the parents rather than the new element, so callers keep working at Tomador
		// level.
		return new Node[] { parent, extendedParent };
	}

	/**
	 * This type attaches only under a node named Tomador.
	 */
	public boolean isChildOf(Node node) {
		return "Tomador".equals(node.getNodeName());
	}
}
