/*
 * Adds one text line under an existing node of the output document. isChildOf matches nodes whose
 * name equals the constructor argument, and genNodes builds the element only in the output
 * document.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.instrucao;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class Linha implements ExtendedType, DependentType {
	
	private String nodeName;

	public Linha(String nodeName){
		this.nodeName = nodeName;
	}
	
	@Override
	public boolean isChildOf(Node node) {
		return node.getNodeName().equals(nodeName);
	}
	
	@Override
	public Node[] genNodes(Node node, Node dadosInstrucaoNode, Document inputDocument, Document document, String ... args) {
		Element linhaNode = document.createElement(StringDecoder.decode(""));
		// args must hold at least one value, and args[0] becomes the line text.
		linhaNode.setTextContent(args[0]);
		dadosInstrucaoNode.appendChild(linhaNode);
		
		// The first slot is null because no input-document counterpart is built.
		return new Node[]{null, linhaNode};
	}

}
