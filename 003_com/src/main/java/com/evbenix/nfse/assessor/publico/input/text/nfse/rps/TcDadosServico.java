/*
 * Writes the service's ATIVIDADE (args[2]) and LOCAL (args[4]) into the nfse node and into the
 * note. It adds a Descricao (args[3]) to the note only. Elements are appended in this order, so
 * the output order does not follow the argument order.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	@Override
	public Node[] genNodes(Node nfse, Node nota,Document nfseDocument, Document notaDocument, String... args) {

		// ATIVIDADE

		Element atividade = nfseDocument.createElement("ATIVIDADE");    		
		if (args != null && args.length > 2 && args[2] != null && !args[2].trim().isEmpty()) {
			atividade.setTextContent(args[2]);
		}        	
     	nfse.appendChild(atividade);
     	// `importNode` makes a deep copy owned by the note document. A node from one document
     	// cannot be appended into the other directly.
     	nota.appendChild(notaDocument.importNode(atividade, true));

    	// LOCAL
     	
     	Element local = nfseDocument.createElement("LOCAL");    		
		if (args != null && args.length > 4 && args[4] != null && !args[4].trim().isEmpty()) { 
			local.setTextContent(args[4]);
		}        	
     	nfse.appendChild(local);
     	nota.appendChild(notaDocument.importNode(local,true));	
     	
    	// DESCRIÇÃO
     	
		if (args != null && args.length > 3 && args[3] != null && !args[3].trim().isEmpty()) {
			Element descricao = notaDocument.createElement("Descricao");
			descricao.setTextContent(args[3]);
			nota.appendChild(descricao);		
		}   	
		
		return new Node[]{nfse, nota};
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "NOTA".equals(parent.getNodeName());
	}

}
