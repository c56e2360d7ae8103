/*
 * Builds the Servico element of an RPS declaration from positions 2, 3, 4, 11 and 14 of the input
 * record. Each non-blank value becomes a child in that order, with the municipality code
 * translated from IBGE to the Goiania numbering. The element is placed before
 * RegimeEspecialTributacao in both the source and target trees, and the two new Servico nodes are
 * returned, so types whose parent is Servico, such as the Valores builder, attach inside them.
 */
package com.evbenix.nfse.goiania.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	@Override
	public Node[] genNodes(Node from, Node to, Document docFrom, Document docTo, String... params) {
		Element servico = docFrom.createElement("Servico");
		
		if (params != null && params.length > 2 && params[2] != null && !params[2].trim().isEmpty()) {
			Element codigoTribMunicipio = docFrom.createElement("CodigoTributacaoMunicipio");
			codigoTribMunicipio.setTextContent(params[2]);
			servico.appendChild(codigoTribMunicipio);
		}
		
		if (params != null && params.length > 3 && params[3] != null && !params[3].trim().isEmpty()) {
			Element descricao = docFrom.createElement("Discriminacao");
			descricao.setTextContent(params[3]);
			servico.appendChild(descricao);
		}
		
		if (params != null && params.length > 4 && params[4] != null && !params[4].trim().isEmpty()) {
			Element codigoMunicipio = docFrom.createElement("CodigoMunicipio");
			// Integer.parseInt throws NumberFormatException on a non-numeric value, since only
			// blankness was checked.
			codigoMunicipio.setTextContent(Integer.toString(Util.deParaCodigoCidades(Integer.parseInt(params[4]),
					"IBGE", "GOIANIA")));
			servico.appendChild(codigoMunicipio);
		}
		
		if (params != null && params.length > 11 && params[11] != null && !params[11].trim().isEmpty()) {
			Element codigoPais = docFrom.createElement("CodigoPais");
			codigoPais.setTextContent(params[11]);
			servico.appendChild(codigoPais);
		}
		
		if (params != null && params.length > 14 && params[14] != null && !params[14].trim().isEmpty()) {
			Element numeroProcesso = docFrom.createElement("NumeroProcesso");
			numeroProcesso.setTextContent(params[14]);
			servico.appendChild(numeroProcesso);
		}

		// When no RegimeEspecialTributacao exists, item(0) is null and insertBefore appends
		// Servico at the end of the parent.
		from.insertBefore(servico, ((Element) from).getElementsByTagName("RegimeEspecialTributacao").item(0));
		Node reTribDest = ((Element) to).getElementsByTagName("RegimeEspecialTributacao").item(0);
		Node n = docTo.importNode(servico, true);
		to.insertBefore(n, reTribDest);
		// Returns the new Servico nodes rather than the parents, unlike the Tomador child
		// builders.
		return new Node[] { servico, n };
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "InfDeclaracaoPrestacaoServico".equals(parent.getNodeName());
	}

}
