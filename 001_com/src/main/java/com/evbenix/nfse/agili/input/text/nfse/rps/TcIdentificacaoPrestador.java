/*
 * Writes the IdentificacaoPrestador element from a two-value record: the CNPJ in values[0] and the
 * InscricaoMunicipal in values[1]. It appends the element under the DeclaracaoPrestacaoServico
 * node and a deep copy under the extended parent.
 */
package com.evbenix.nfse.agili.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {
	
	private String parentName = "DeclaracaoPrestacaoServico";
	
	public TcIdentificacaoPrestador() {}
	
	public TcIdentificacaoPrestador(String parentName) {
		
		this();
		
		this.parentName = parentName;
	}

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

		Element elPrestador = document.createElement("IdentificacaoPrestador");
		
		Element elCpfCnpj = document.createElement("CpfCnpj");
		
		// CpfCnpj is attached only when a CNPJ is present, so a blank first value leaves
		// IdentificacaoPrestador without it; the element itself is appended even when empty.
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			
			Element elCnpj = document.createElement("Cnpj");
			elCnpj.setTextContent(values[0]);
			elCpfCnpj.appendChild(elCnpj);
			
			elPrestador.appendChild(elCpfCnpj);
		}
		
		if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			
			Element elInscricaoMunicipal = document.createElement("InscricaoMunicipal");
			elInscricaoMunicipal.setTextContent(values[1]);
			
			elPrestador.appendChild(elInscricaoMunicipal);
		}
		
		parent.appendChild(elPrestador);
		
		// The copy is imported after both children are in place, so it matches the main tree.
		Node elPrestadorEx = extendedDocument.importNode(elPrestador, true);
		extendedParent.appendChild(elPrestadorEx);
		
		return new Node[] {parent, extendedParent};
	}

	public boolean isChildOf(Node node) {

		return parentName.equals(node.getNodeName());
	}
}
