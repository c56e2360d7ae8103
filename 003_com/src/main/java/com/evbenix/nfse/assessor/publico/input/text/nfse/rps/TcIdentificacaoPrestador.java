/*
 * Appends the provider's CnpjPrestador (args[0]) and InscricaoMunicipalPrestador (args[1]) to the
 * note only. Each element is added even when its argument is blank. The print parameters look up
 * an element named InscricaoMunicipalPrestador and use its text as the provider's municipal
 * registration.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {

	@Override
	public Node[] genNodes(Node nfse, Node nota,Document nfseDocument, Document notaDocument, String... args) {

 		Element cnpjPrestador = notaDocument.createElement("CnpjPrestador");   
    	if (args != null && args.length > 0 && args[0] != null && !args[0].trim().isEmpty()) { 
    		cnpjPrestador.setTextContent(args[0]);
    	} 
    	nota.appendChild(cnpjPrestador);
       
     	Element inscricaoMunicipalPrestador = notaDocument.createElement("InscricaoMunicipalPrestador");
    	if (args != null && args.length > 1 && args[1] != null && !args[1].trim().isEmpty()) { 
    		inscricaoMunicipalPrestador.setTextContent(args[1]);
    	} 
    	nota.appendChild(inscricaoMunicipalPrestador);
    	    	  
		return new Node[]{nfse, nota};
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "NOTA".equals(parent.getNodeName());
	}

}
