/*
 * Inserts the service taker's identification into an RPS element and its extended copy. Each
 * element goes before the existing Operacao child of each parent, so it precedes Operacao in
 * output order. A CPF takes precedence over a CNPJ, and RazaoSocialTomador is always added. The
 * foreign and unidentified taker fields go only to the extended document.
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TextToXmlTransformer.class);

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		try {
			// If a parent has no Operacao child, the reference is null and insertBefore appends at
			// the end instead.
			Node operacao = XPathAPI.selectSingleNode(parent, "Operacao");
			Node operacaoEx = XPathAPI.selectSingleNode(extendedParent, "Operacao");

			Element CPFCNPJTomador = document.createElement("CPFCNPJTomador");

			// values[0] is read without a length check, so at least one value is required; with
			// neither CPF nor CNPJ, CPFCNPJTomador is inserted empty.
			if (values[0] != null && !values[0].equals("")) {
				Element CPF = document.createElement("CPF");

				CPF.setTextContent(values[0]);

				CPFCNPJTomador.appendChild(CPF);
			} else if (values.length > 1 && values[1] != null && !values[1].equals("")) {
				Element CNPJ = document.createElement("CNPJ");

				CNPJ.setTextContent(values[1]);

				CPFCNPJTomador.appendChild(CNPJ);
			}

			parent.insertBefore(CPFCNPJTomador, operacao);
			extendedParent.insertBefore(extendedDocument.importNode(CPFCNPJTomador, true), operacaoEx);

			Element razaoSocialInscricaoMunicipalTomador = document.createElement("InscricaoMunicipalTomador");

			if (values.length > 2 && values[2] != null && !values[2].equals("")) {
				razaoSocialInscricaoMunicipalTomador.setTextContent(values[2]);

				parent.insertBefore(razaoSocialInscricaoMunicipalTomador, operacao);
				extendedParent.insertBefore(extendedDocument.importNode(razaoSocialInscricaoMunicipalTomador, true), operacaoEx);
			}

			// Unlike InscricaoMunicipalTomador, this element is inserted even when values[3] is
			// empty.
			final Element razaoSocialTomador = document.createElement("RazaoSocialTomador");
			if (values.length > 3 && values[3] != null && !values[3].equals("")) {
				razaoSocialTomador.setTextContent(values[3]);
			}

			if (values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty()) {
				final Element elTomadorEstrangeiro = extendedDocument.createElement("TomadorEstrangeiro");
				elTomadorEstrangeiro.setTextContent(values[8]);

				// Appended at the end rather than before Operacao, so when Operacao is present
				// these fields follow it.
				extendedParent.appendChild(elTomadorEstrangeiro);
			}
			if (values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty()) {
				final Element elTomadorNaoIdentificado = extendedDocument.createElement("TomadorNaoIdentificado");

				elTomadorNaoIdentificado.setTextContent(values[9]);

				extendedParent.appendChild(elTomadorNaoIdentificado);
			}

			parent.insertBefore(razaoSocialTomador, operacao);
			extendedParent.insertBefore(extendedDocument.importNode(razaoSocialTomador, true), operacaoEx);
		} catch (final TransformerException e) {
			TcDadosTomador.LOGGER.error(e.getMessage(), e);
		}

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "RPS".equals(node.getNodeName());
	}

}
