/*
 * Builds an RPS Servico element from one record, adding ItemListaServico, Discriminacao,
 * CodigoMunicipio and CodigoPais only for values that are present. It then appends the element to
 * parent, and appends a deep copy in doc to importNode.
 */
package com.evbenix.nfse.publica.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node importNode, Document document,
			Document doc, String... values) {
		Element servico = document.createElement("Servico");
		
		// Each child is added only when its value is not null or blank and the array holds at
		// least one entry past the index read. Blank values are skipped, but kept values are
		// written untrimmed.
		if (values != null && values.length > 1 && values[0] != null && !values[0].trim().isEmpty()) {
			Element itemListaServico = document.createElement("ItemListaServico");
			itemListaServico.setTextContent(values[0]);
			servico.appendChild(itemListaServico);
		}
		
		if (values != null && values.length > 4 && values[3] != null && !values[3].trim().isEmpty()) {
			Element discriminacao = document.createElement("Discriminacao");
			discriminacao.setTextContent(values[3]);
			servico.appendChild(discriminacao);
		}
		
		if (values != null && values.length > 5 && values[4] != null && !values[4].trim().isEmpty()) {
			Element codigoMunicipio = document.createElement("CodigoMunicipio");
			codigoMunicipio.setTextContent(values[4]);
			servico.appendChild(codigoMunicipio);
		}
		
		if (values != null && values.length > 12 && values[11] != null && !values[11].trim().isEmpty()) {
			Element codigoPais = document.createElement("CodigoPais");
			codigoPais.setTextContent(values[11]);
			servico.appendChild(codigoPais);
		}
		
		parent.appendChild(servico);
		
		// The import has to come after every child is appended, because the deep copy is taken
		// here and later changes to servico would not reach doc.
		Node importedServico = doc.importNode(servico, true);
		importNode.appendChild(importedServico);
		
		return new Node[] {servico, importedServico};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfRps".equals(node.getNodeName());
	}

}
