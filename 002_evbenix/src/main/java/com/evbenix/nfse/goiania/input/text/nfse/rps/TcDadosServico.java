/*
 * Builds the Servico block of an RPS declaration from a positional value array and places it
 * before RegimeEspecialTributacao in both the main and the extended document. Only indexes 2, 3,
 * 4, 11 and 14 are read, and blank or missing entries produce no element.
 */
package com.evbenix.nfse.goiania.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elServico = document.createElement("Servico");

		if ((values != null) && (values.length > 2) && (values[2] != null) && (!values[2].trim().isEmpty())) {
			Element elCodigoTributacaoMunicipio = document.createElement("CodigoTributacaoMunicipio");
			elCodigoTributacaoMunicipio.setTextContent(values[2]);
			elServico.appendChild(elCodigoTributacaoMunicipio);
		}

		if ((values != null) && (values.length > 3) && (values[3] != null) && (!values[3].trim().isEmpty())) {
			Element elDiscriminacao = document.createElement("Discriminacao");
			elDiscriminacao.setTextContent(values[3]);
			elServico.appendChild(elDiscriminacao);
		}

		if ((values != null) && (values.length > 4) && (values[4] != null) && (!values[4].trim().isEmpty())) {
			Element elCodigoMunicipio = document.createElement("CodigoMunicipio");
			// Integer.parseInt receives the untrimmed value, so a non-numeric code or one with
			// surrounding spaces throws NumberFormatException. The parsed number is passed to
			// Util.deParaCodigoCidades with "IBGE" and "GOIANIA".
			elCodigoMunicipio
					.setTextContent(Integer.toString(Util.deParaCodigoCidades(Integer.parseInt(values[4]), "IBGE", "GOIANIA")));
			elServico.appendChild(elCodigoMunicipio);
		}

        if ((values != null) && (values.length > 11) && (values[11] != null) && (!values[11].trim().isEmpty())) {
            Element elCodigoPais = document.createElement("CodigoPais");
            elCodigoPais.setTextContent(values[11]);
            elServico.appendChild(elCodigoPais);
        }

        if ((values != null) && (values.length > 14) && (values[14] != null) && (!values[14].trim().isEmpty())) {
            Element elNumeroProcesso = document.createElement("NumeroProcesso");
            elNumeroProcesso.setTextContent(values[14]);
            elServico.appendChild(elNumeroProcesso);
        }

        // getElementsByTagName searches all descendants, and item(0) takes the first match in
        // document order. When none exists, item returns null and insertBefore appends Servico at
        // the end.
        Node elRegimeEspecialTributacao = ((Element)parent).getElementsByTagName("RegimeEspecialTributacao").item(0);
		parent.insertBefore(elServico , elRegimeEspecialTributacao);
        elRegimeEspecialTributacao = ((Element)extendedParent).getElementsByTagName("RegimeEspecialTributacao").item(0);
        Node importedServico = extendedDocument.importNode(elServico, true);
		extendedParent.insertBefore(importedServico, elRegimeEspecialTributacao);

		// Returns the new Servico nodes rather than the parents; Servico is the node name that
		// TcValores.isChildOf matches.
		return new Node[] { elServico, importedServico };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
	}

}
