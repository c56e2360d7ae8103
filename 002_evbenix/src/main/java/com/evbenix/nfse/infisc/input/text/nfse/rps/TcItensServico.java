/*
 * Creates an empty det element in file and a deep copy in fileData, and returns the pair. Nothing
 * here attaches them to a parent or adds children.
 */
package com.evbenix.nfse.infisc.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcItensServico implements AbstractType{

	@Override
	public Node[] genNodes(Document file, Document fileData, String... data) {
		Element elTbServico = file.createElement("det");
		return new Node[]{elTbServico,fileData.importNode(elTbServico,true)};
	}

	public boolean isChildOf(Node node) {
		return "infNFSe".equals(node.getNodeName());
	}

}
