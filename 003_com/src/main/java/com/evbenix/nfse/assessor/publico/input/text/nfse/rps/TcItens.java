/*
 * Appends one SERVICO entry, built from DESCRICAO (args[0]), VALORUNIT (args[2]) and QUANTIDADE
 * (args[1]), to the SERVICOS nodes it receives as nfse and nota. Children are added in that order,
 * not in argument order. Blank arguments leave their element empty instead of omitting it. Calling
 * it once per item adds one SERVICO per call.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcItens implements DependentType {

	@Override
	public Node[] genNodes(Node nfse, Node nota,Document nfseDocument, Document notaDocument, String... args) {

		Element servico = nfseDocument.createElement("SERVICO");
		
		//DESCRICAO
		
		Element descricaoItem = nfseDocument.createElement("DESCRICAO");    		
		if (args != null && args.length > 0 && args[0] != null && !args[0].trim().isEmpty()) {
			descricaoItem.setTextContent(args[0]);	
		}
		servico.appendChild(descricaoItem);;	
		
		//VALOR UNITARIO
		
		Element valorUnitario = nfseDocument.createElement("VALORUNIT");    		
		if (args != null && args.length > 2 && args[2] != null && !args[2].trim().isEmpty()) {
			valorUnitario.setTextContent(args[2]);	
		}
		servico.appendChild(valorUnitario);	
		
		//QUANTIDADE
		
		Element quantidade = nfseDocument.createElement("QUANTIDADE");    		
		if (args != null && args.length > 1 && args[1] != null && !args[1].trim().isEmpty()) {
			quantidade.setTextContent(args[1]);	
		}
		servico.appendChild(quantidade);
		
		//INSERE NO DOCUMENTO DE RPS

		nfse.appendChild(servico);
		// The deep copy is taken after all three children are attached, so the note's SERVICO
		// carries them too.
		nota.appendChild(notaDocument.importNode(servico,true));
		
		return new Node[]{nfse, nota};		
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "SERVICOS".equals(parent.getNodeName());
	}

}
