/*
 * Builds an IntermediarioServico element from positional string values and attaches it under the
 * given parent node. A deep copy of the same element is also attached under the matching parent in
 * a second, extended document. Value 0 fills RazaoSocial, value 2 becomes a formatted Cnpj under
 * CpfCnpj, and value 3 fills InscricaoMunicipal.
 */
package com.evbenix.nfse.memory.input.text;

import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoIntermediarioServico implements DependentType {
	private static Logger LOGGER = Logger.getLogger(TcIdentificacaoIntermediarioServico.class);

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {
		Element elIntermediarioServico = document.createElement("IntermediarioServico");
		Element elRazaoSocial = document.createElement("RazaoSocial");
		elIntermediarioServico.appendChild(elRazaoSocial);
		// RazaoSocial is always appended, even when no value is given, so an empty element is
		// emitted for missing or null input.
		if ( values != null && values.length > 0 && values[0] != null ) {
			elRazaoSocial.setTextContent(values[0]);
		}
		
		if ( values != null && values.length > 2 && values[2] != null ) {
			Element elCpfCnpj = document.createElement("CpfCnpj");
			elIntermediarioServico.appendChild(elCpfCnpj);
			
			Element elCnpj = document.createElement("Cnpj");
			// The value is parsed and then reformatted. If the CNPJ is invalid, the error is only
			// logged, and an empty Cnpj element is still appended below.
			try {
				elCnpj.setTextContent(CNPJFormatter.formatCNPJ(CNPJFormatter.parse(values[2])));
			} catch (CNPJInvalidoException e) {
				LOGGER.error("Erro ao formatar CNPJ",e);
			}
			
			elCpfCnpj.appendChild(elCnpj);
		}
		
		if ( values != null && values.length > 3 && values[3] != null ) {
			Element elInscricaoMunicipal = document.createElement("InscricaoMunicipal");
			elInscricaoMunicipal.setTextContent(values[3]);
			elIntermediarioServico.appendChild(elInscricaoMunicipal);
		}
		
		parent.appendChild(elIntermediarioServico);
		// A node belongs to the document that created it, so it must be imported as a deep copy
		// before it can be appended into the extended document.
		extendedParent.appendChild(extendedDocument.importNode(elIntermediarioServico, true));
		
		return new Node[]{parent,extendedParent};
	}
	
	@Override
	public boolean isChildOf(Node node) {
		// This handler only nests under an element named exactly InfRps.
		return "InfRps".equals(node.getNodeName());
	}
	
}
