/*
 * Writes the service taker's identity into NOTA children of both documents: name, formatted CPF or
 * CNPJ, state and municipal registrations and a foreign flag, taking values by position (3 name, 0
 * CPF, 1 CNPJ, 5 state, 2 municipal, 8 foreign). Every element is appended even when its value is
 * blank, and each is copied into the extended tree right after its main-tree append.
 */
package com.evbenix.nfse.ariss.input.text.nfse.rps;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.formatter.CPFFormatter;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType {

	/**
	 * Logs CPF or CNPJ formatting errors, which do not stop node generation.
	 */
	private static Logger LOGGER = Logger.getLogger(TcDadosTomador.class);
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elRazaoTomador = document.createElement("TOMADOR_RAZAO");
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty())
			elRazaoTomador.setTextContent(values[3]);
		parent.appendChild(elRazaoTomador);
		extendedParent.appendChild(extendedDocument.importNode(elRazaoTomador, true));
		Element elCpfCnpjTomador = document.createElement("TOMADOR_DOCUMENTO");
		// A non-blank CPF wins over the CNPJ; when its parse or format throws, the error is logged
		// and TOMADOR_DOCUMENTO stays empty without trying the CNPJ.
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			try {
				elCpfCnpjTomador.setTextContent(CPFFormatter.formatCPF(CPFFormatter.parse(values[0])));
			} catch (Exception e) {
				LOGGER.error("Erro ao formatar CPF", e);
			}
		} else if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			try {
				elCpfCnpjTomador.setTextContent(CNPJFormatter.formatCNPJ(CNPJFormatter.parse(values[1])));
			} catch (Exception e) {
				LOGGER.error("Erro ao formatar CNPJ", e);
			}
		}
		parent.appendChild(elCpfCnpjTomador);
		extendedParent.appendChild(extendedDocument.importNode(elCpfCnpjTomador, true));
		Element elInscricaoEstadualTomador = document.createElement("TOMADOR_INSCRICAO_ESTADUAL");
		if (values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty())
			elInscricaoEstadualTomador.setTextContent(values[5]);
		parent.appendChild(elInscricaoEstadualTomador);
		extendedParent.appendChild(extendedDocument.importNode(elInscricaoEstadualTomador, true));
		Element elInscricaoMunicipalTomador = document.createElement("TOMADOR_INSCRICAO_MUNICIPAL");
		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty())
			elInscricaoMunicipalTomador.setTextContent(values[2]);
		parent.appendChild(elInscricaoMunicipalTomador);
		extendedParent.appendChild(extendedDocument.importNode(elInscricaoMunicipalTomador, true));
		Element elTomadorEstrangeiro = document.createElement("TOMADOR_ESTRANGEIRO");
		// Defaults to N; only a value of "1" at position 8, after trimming, turns it to S, so "0"
		// or "2" give N.
		elTomadorEstrangeiro.setTextContent("N");
		if (values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty())
			elTomadorEstrangeiro.setTextContent(values[8].trim().equals("1") ? "S" : "N");
		parent.appendChild(elTomadorEstrangeiro);
		extendedParent.appendChild(extendedDocument.importNode(elTomadorEstrangeiro, true));
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "NOTA".equals(node.getNodeName());
	}
}
