/*
 * Adds the customer identification to an nfd node in both doc and docFilho: name, trade name,
 * person type, CPF or CNPJ, and state and municipal registrations, with a foreign flag only in
 * docFilho. Most elements are skipped when blank, but tppessoa and cpfcnpjtomador are always
 * appended, empty if no document number is given. A foreign flag of 1 rewrites the person type in
 * both trees and moves it last.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType {
	public Node[] genNodes(
		Node node, 
		Node nodeFilho,
		Document doc, 
		Document docFilho, 
		String... args
	) {
		// Razão social/Nome Tomador
		if (args != null && args.length > 3 && args[3] != null && !args[3].trim().isEmpty()) {
			Element element = doc.createElement("razaotomador");
			element.setTextContent(args[3]);
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}

		// Nome Fantasia Tomador
		if (args != null && args.length > 4 && args[4] != null && !args[4].trim().isEmpty()) {
			Element element = doc.createElement("nomefantasiatomador");
			element.setTextContent(args[4]);
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}
		
		// CPF ou CNPJ 
		Element elementCpfCnpj = doc.createElement("cpfcnpjtomador");
		
		// Tp Pessoa
		Element elementTpPessoa = doc.createElement("tppessoa");
		
		// CPF wins over CNPJ when both are given: it is left-padded to 11 digits, e.g. 123456789
		// becomes 00123456789 through substring(0, 2); a value longer than 11 makes the index
		// negative and throws.
		if (args != null && args.length > 0 && args[0] != null && !args[0].trim().isEmpty()) {
			String cpf = args[0];
			elementCpfCnpj.setTextContent("00000000000".substring(0, 11 - cpf.length()) + cpf);
			
			elementTpPessoa.setTextContent("F");
		}
		else if (args != null && args.length > 1 && args[1] != null && !args[1].trim().isEmpty()) {
			String cnpj = args[1];
			// CNPJ is padded to 14 the same way, e.g. a 12-digit value gets two leading zeros; the
			// person type is J.
			elementCpfCnpj.setTextContent("00000000000000".substring(0, 14 - cnpj.length()) + cnpj);
			
			elementTpPessoa.setTextContent("J");
		}
		node.appendChild(elementTpPessoa);
		// The imported copy is kept in a variable because importNode makes a separate node, and
		// the foreign-customer branch below has to change both.
		Node importedTpPessoa = docFilho.importNode(elementTpPessoa, true);
		nodeFilho.appendChild(importedTpPessoa);
		
		node.appendChild(elementCpfCnpj);
		nodeFilho.appendChild(docFilho.importNode(elementCpfCnpj, true));
		
		// Inscrição Estadual
		if (args != null && args.length > 5 && args[5] != null && !args[5].trim().isEmpty()) {
			Element element = doc.createElement("inscricaoestadualtomador");
			element.setTextContent(args[5]);
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}
		
		// Inscirção Municipal
		if (args != null && args.length > 2&& args[2] != null && !args[2].trim().isEmpty()) {
			Element element = doc.createElement("inscricaomunicipaltomador");
			element.setTextContent(args[2]);
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}
		
		// Tomador estrangeiro
		if (args != null && args.length > 8 && args[8] != null && !args[8].trim().isEmpty()) {
			Element element = docFilho.createElement("TomadorEstrangeiro");
			element.setTextContent(args[8]);
			
			// When TomadorEstrangeiro is "1", tppessoa becomes "O". In doc, appendChild moves the
			// existing element to the end. In docFilho, the imported copy is moved the same way.
			if ("1".equals(element.getTextContent())) {
				elementTpPessoa.setTextContent("O");
				importedTpPessoa.setTextContent("O");
				
				node.appendChild(elementTpPessoa);
				nodeFilho.appendChild(importedTpPessoa);
			}
			
			nodeFilho.appendChild(element);
		}
		return new Node[]{node, nodeFilho};
	}
	
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}
}
