/*
 * Writes the tomador identification of a Generativa RPS from values: a CPF at index 0 or a CNPJ at
 * index 1 into a single CpfCnpTom, the municipal registration at 2, the name at 3, and two flags
 * at 8 and 9. The first three elements go to both trees, with each document element imported into
 * extendedDocument. The flags exist only in the extended tree, and indices 4 to 7 are not read.
 */
package com.evbenix.nfse.generativa.text.nfse.rps;

import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.exceptions.CPFInvalidoException;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.formatter.CPFFormatter;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classe que gera o TcIdentificacaoTomador padrão Generativa
 */
public class TcIdentificacaoTomador implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcIdentificacaoTomador.class);

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// CPF ou CNPJ Tomador
		Element elCpfCnpTom = document.createElement("CpfCnpTom");
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			try {
				// The CPF is parsed and then reformatted by CPFFormatter; an invalid CPF is logged
				// and leaves the element text as it was.
				elCpfCnpTom.setTextContent(CPFFormatter.formatCPF(CPFFormatter.parse(values[0])));
			} catch (CPFInvalidoException e) {
				LOGGER.error("Erro ao recuperar o CPF do tomador padrão Generativa.", e);
			}
		}
		// Runs after the CPF branch, so when both indices hold valid numbers the CNPJ overwrites
		// the CPF; with a valid CPF and an invalid CNPJ, the CPF text stays.
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			try {
				elCpfCnpTom.setTextContent(CNPJFormatter.formatCNPJ(CNPJFormatter.parse(values[1])));
			} catch (CNPJInvalidoException e) {
				LOGGER.error("Erro ao recuperar o CNPJ do tomador padrão Generativa.", e);
			}
		}
		// Appended unconditionally, so the element exists, empty, when neither number was given or
		// both failed to parse.
		parent.appendChild(elCpfCnpTom);
		extendedParent.appendChild(extendedDocument.importNode(elCpfCnpTom, true));

		// Inscrição Municipal
		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			// The text is copied untrimmed; only the blank test trims it.
			Element elInscricaoMunicipal = document.createElement("InscricaoMunicipal");
			elInscricaoMunicipal.setTextContent(values[2]);
			parent.appendChild(elInscricaoMunicipal);
			extendedParent.appendChild(extendedDocument.importNode(elInscricaoMunicipal, true));
		}
		
		// RazSocTom
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			Element elRazSocTom = document.createElement("RazSocTom");
			elRazSocTom.setTextContent(values[3]);
			parent.appendChild(elRazSocTom);
			extendedParent.appendChild(extendedDocument.importNode(elRazSocTom, true));
		}
		
		// TomadorEstrangeiro
		if (values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty()) {
			// Created in extendedDocument and appended only there, so the main tree never carries
			// TomadorEstrangeiro; the text is copied as given, not interpreted.
			Element elTomadorEstrangeiro = extendedDocument.createElement("TomadorEstrangeiro");
			elTomadorEstrangeiro.setTextContent(values[8]);
			extendedParent.appendChild(elTomadorEstrangeiro);
		}
		
		// TomadorNaoIdentificado
		if (values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty()) {
			// Same extended-only handling for index 9; a values array shorter than 10 leaves
			// TomadorNaoIdentificado out.
			Element elTomadorNaoIdentificado = extendedDocument.createElement("TomadorNaoIdentificado");
			elTomadorNaoIdentificado.setTextContent(values[9]);
			extendedParent.appendChild(elTomadorNaoIdentificado);
		}
				
		
		// Returns the incoming parent pair unchanged.
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Reg20Item".equals(node.getNodeName());
	}
}
