/*
 * Builds a Tomador element in the main document from positional values, attaches it to parent and
 * a deep imported copy to extendedParent, and returns both so that nested types can attach under
 * them. A values[8] of "1" selects the foreign branch: values[2] goes into Outros, and the
 * extended parent also gets a TomadorEstrangeiro flag that the main document lacks. Otherwise
 * values[0] fills CPF, values[1] fills CNPJ and values[2] fills InscricaoMunicipal.
 */
package com.evbenix.nfse.floripa.tags;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcTomador implements DependentType {

	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document,
			final Document extendedDocument, final String... values) {
		final Element elTomador = document.createElement("Tomador");
		final Element elIdentificacaoTomador = document.createElement("IdentificacaoTomador");
		elTomador.appendChild(elIdentificacaoTomador);

		final Element elDocIdTomador = document.createElement("DocIdTomador");
		elIdentificacaoTomador.appendChild(elDocIdTomador);

		// Each optional value is added only when present and non-blank after trimming, and a
		// missing index simply omits its element, but DocIdTomador is always created, and in the
		// other branch CPFCNPJ is too, even when left empty.
		if (null != values && values.length > 8 && null != values[8] && "1".equals(values[8])) {
			if (null != values && values.length > 2 && null != values[2] && !values[2].trim().isEmpty()) {
				final Element elOutros = document.createElement("Outros");
				elOutros.setTextContent(values[2].trim());
				elDocIdTomador.appendChild(elOutros);
			}

			// Created directly in extendedDocument and appended before the imported Tomador, so it
			// comes before it among extendedParent's children.
			final Element elTomadorEx = extendedDocument.createElement("TomadorEstrangeiro");
			elTomadorEx.setTextContent(values[8]);
			extendedParent.appendChild(elTomadorEx);
		} else {
			final Element elCPFCNPJ = document.createElement("CPFCNPJ");
			elDocIdTomador.appendChild(elCPFCNPJ);

			if (null != values && values.length > 0 && null != values[0] && !values[0].trim().isEmpty()) {
				final Element elCpf = document.createElement("CPF");
				elCpf.setTextContent(values[0].trim());
				elCPFCNPJ.appendChild(elCpf);
			}

			if (null != values && values.length > 1 && null != values[1] && !values[1].trim().isEmpty()) {
				final Element elCnpj = document.createElement("CNPJ");
				elCnpj.setTextContent(values[1].trim());
				elCPFCNPJ.appendChild(elCnpj);
			}

			if (null != values && values.length > 2 && null != values[2] && !values[2].trim().isEmpty()) {
				final Element elInscricaoMunicipal = document.createElement("InscricaoMunicipal");
				elInscricaoMunicipal.setTextContent(values[2].trim());
				elIdentificacaoTomador.appendChild(elInscricaoMunicipal);
			}
		}

		// RazaoSocial, from values[3], is appended after IdentificacaoTomador in both branches.
		if (null != values && values.length > 3 && null != values[3] && !values[3].trim().isEmpty()) {
			final Element elRazaoSocial = document.createElement("RazaoSocial");
			elRazaoSocial.setTextContent(values[3].trim());
			elTomador.appendChild(elRazaoSocial);
		}

		parent.appendChild(elTomador);
		final Node elTomadorExtended = extendedDocument.importNode(elTomador, true);
		extendedParent.appendChild(elTomadorExtended);

		return new Node[] { elTomador, elTomadorExtended };
	}

	@Override
	public boolean isChildOf(final Node node) {
		return "InfRequisicao".equals(node.getNodeName());
	}

}
