/*
 * Identifies the customer in both XML trees with a nature flag, the formatted tax id, the
 * corporate name and, in the extended tree only, a foreign-customer value. The nature and id
 * elements are appended even when empty. A CPF (first value) sets F and a CNPJ (second value) sets
 * J. Formatting failures are logged, not thrown.
 */
package com.evbenix.nfse.siappa.input.text.nfse.rps;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.formatter.CPFFormatter;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoTomador implements DependentType {

	private static Logger LOGGER = Logger.getLogger(TcIdentificacaoTomador.class);

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String ... values) {
		Element elTipoTomador 		= document.createElement("ws_001_in_tom_nat");
		
		Element elCpfCnpjTomador 	= document.createElement("ws_001_in_tom_cpf_cnpj");
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			elTipoTomador.setTextContent("F");
			// If parsing or formatting throws, the error is logged and the id element stays empty,
			// while the flag has already been set to F.
			try {
				elCpfCnpjTomador.setTextContent(CPFFormatter.formatCPF(CPFFormatter.parse(values[0])));
			} catch (Exception e) {
				LOGGER.error("Erro ao formatar CPF", e);
			}
		}
		
		// Checked after the CPF, so when both are given the CNPJ wins: the flag becomes J and the
		// CNPJ text replaces the CPF.
		if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			elTipoTomador.setTextContent("J");
			try {
				elCpfCnpjTomador.setTextContent(CNPJFormatter.formatCNPJ(CNPJFormatter.parse(values[1])));
			} catch (Exception e) {
				LOGGER.error("Erro ao formatar CNPJ", e);
			}
		}
		// imported only after its text is set, since importNode copies the current content
		parent.appendChild(elTipoTomador);
		extendedParent.appendChild(extendedDocument.importNode(elTipoTomador, true));
		
		parent.appendChild(elCpfCnpjTomador);
		extendedParent.appendChild(extendedDocument.importNode(elCpfCnpjTomador, true));
		
		if(values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			Element elRazaoSocial 	= document.createElement("ws_001_in_tom_nome_rso");
			elRazaoSocial.setTextContent(values[3]);
			
			parent.appendChild(elRazaoSocial);
			extendedParent.appendChild(extendedDocument.importNode(elRazaoSocial, true));
		}
		
		if(values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty()) {
			// Written only to the extended tree, under a name without the ws_001_in prefix.
			// Indexes 2 and 4 to 7 are not read by this method.
			Element elTomadorEstrangeiro 	= extendedDocument.createElement("TomadorEstrangeiro");
			elTomadorEstrangeiro.setTextContent(values[8]);
			extendedParent.appendChild(elTomadorEstrangeiro);
		}
		
		return new Node[]{ parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Sdt_ws_001_in_gera_nfse_x_pnfse".equals(node.getNodeName());
	}

}
