/*
 * Builds the sequence number as a pair rather than appending to existing parents. Index 0 is a
 * SEQUENCIA in the nfse document, and index 1 is its deep copy in the note document. The emptiness
 * check does not trim, so a whitespace-only args[0] is kept as text.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements AbstractType {
	
	@Override
	public Node[] genNodes(Document nfseDocument, Document notaDocument, String... args) {
		Element sequencia = nfseDocument.createElement("SEQUENCIA");
		Node[] retorno = new Node[2];
		if (args != null && args.length > 0 && args[0] != null && !args[0].isEmpty()) { 
			sequencia.setTextContent(args[0]);
		}
		retorno[0] = sequencia;
		retorno[1] = notaDocument.importNode(sequencia, true);
		return retorno;
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "NOTA".equals(parent.getNodeName());
	}

}
