/*
 * Creates an empty SERVICOS element and its note-side copy as a pair, with args ignored. TcItens
 * declares SERVICOS as its parent, so each of its SERVICO entries is appended under these nodes.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcItem implements AbstractType {
	
	@Override
	public Node[] genNodes(Document nfseDocument, Document notaDocument, String... args) {

		Node[] retorno = new Node[2];
		Element servicos = nfseDocument.createElement("SERVICOS");        	 
		retorno[0] = servicos;
		retorno[1] = notaDocument.importNode(servicos,true);
		return retorno ;
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "NOTA".equals(parent.getNodeName());
	}

}
