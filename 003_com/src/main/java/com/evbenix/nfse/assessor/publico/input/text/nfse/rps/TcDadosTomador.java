package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType {

	@Override
	public Node[] genNodes(Node nfse, Node nota,Document nfseDocument, Document notaDocument, String... args) {
		
		// CPF CNPJ
		
		Element cpfCnpj = nfseDocument.createElement("CPFCNPJ");
         
		if (args != null && args.length > 0 && args[0] != null && !args[0].trim().isEmpty()) { // CPF
			String cpf = args[0]; 
			// Zero-pads to 11 digits: "123456789" becomes "00123456789". A longer value makes
			// substring throw.
			cpf = "00000000000".substring(0, 11 - cpf.length()) + cpf;
			cpfCnpj.setTextContent(cpf);
		} 
		
		// When both are present, the CNPJ, set second, replaces the CPF. It is padded to 14 digits
		// the same way.
		if (args != null && args.length > 1 && args[1] != null && !args[1].trim().isEmpty()) { // CNPJ
			String cnpj = args[1]; 
			cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
			cpfCnpj.setTextContent(cnpj);
		} 
     	// The copy is imported after the digits are set, so the note's CPFCNPJ holds them.
     	nfse.appendChild(cpfCnpj);
     	nota.appendChild(notaDocument.importNode(cpfCnpj, true));
		
		// NOME RAZÃO
		
		Element nomeRazao = nfseDocument.createElement("NOMERAZAO");
		if (args != null && args.length > 3 && args[3] != null && !args[3].trim().isEmpty()) {
			nomeRazao.setTextContent(args[3]);
		}        	
     	nfse.appendChild(nomeRazao);
     	nota.appendChild(notaDocument.importNode(nomeRazao, true));
     	
		// NOME FANTASIA
		
		Element nomeFantasia = nfseDocument.createElement("NOMEFANTASIA");
		if (args != null && args.length > 4 && args[4] != null && !args[4].trim().isEmpty()) {    
			nomeFantasia.setTextContent(args[4]);
		}        	
     	nfse.appendChild(nomeFantasia);
     	nota.appendChild(notaDocument.importNode(nomeFantasia, true));
     	
		// DENTRO PAIS

		Element dentroPais = nfseDocument.createElement("DENTROPAIS"); 
		dentroPais.setTextContent("S");
     	nfse.appendChild(dentroPais);
     	Node notaDentroPais = notaDocument.importNode(dentroPais, true);
     	nota.appendChild(notaDentroPais); 
     	
     	// TcEndereco looks for TomadorEstrangeiro in the note, so this type must run before it.
     	if (args != null && args.length > 8 && args[8] != null && !args[8].trim().isEmpty()) { 
			Element tcEstrangeiro = notaDocument.createElement("TomadorEstrangeiro");
			tcEstrangeiro.setTextContent(args[8]);		
			// A value of "1" turns DENTROPAIS to "N". Appending the same element moves it to the
			// end of nfse; the note's existing copy is updated in place.
			if ("1".equals(tcEstrangeiro.getTextContent())) { 
				dentroPais.setTextContent("N");
				nfse.appendChild(dentroPais);
				notaDentroPais.setTextContent("N");
			} 
			nota.appendChild(tcEstrangeiro);
		}
		    	 
		return new Node[]{nfse, nota};
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "NOTA".equals(parent.getNodeName());
	}

}
