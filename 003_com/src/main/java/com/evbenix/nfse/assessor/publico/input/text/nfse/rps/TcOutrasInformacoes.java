/*
 * Puts the free-text OBSERVACAO from args[0] into the nfse node and a copy into the note; the
 * print parameters read the first OBSERVACAO as other information. The check does not trim, so
 * whitespace-only text is kept.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {

	@Override
	public Node[] genNodes(Node nfse, Node nota, Document nfseDocument, Document notaDocument, String... args) {

		Element observacao = nfseDocument.createElement("OBSERVACAO");   		
		if (args != null && args.length > 0 && args[0] != null && !args[0].isEmpty()) {
			observacao.setTextContent(args[0]);	
		}
		nfse.appendChild(observacao);
		nota.appendChild(notaDocument.importNode(observacao, true));	    	
		    	    	
		return new Node[]{nfse, nota};
		
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "NOTA".equals(parent.getNodeName());
	}

}
