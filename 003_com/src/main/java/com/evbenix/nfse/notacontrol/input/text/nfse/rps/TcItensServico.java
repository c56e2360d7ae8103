/*
 * Creates the empty tbservico container for an nfd node. It returns that container with its deep
 * import into nodeCopy, main element first and copy second. TcItemServico accepts parents named
 * tbservico and fills them with servico entries. The values are ignored and nothing is appended
 * here.
 */
package com.evbenix.nfse.notacontrol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 **************************************************************************************************
 ************                                                                  ********************
 ************ Reponsável por Gerar as informações do Node TcItensServico       ********************
 ************                                                                  ********************
 ************                                                                  ********************
 **************************************************************************************************
**/
public class TcItensServico implements AbstractType{

	@Override
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(Document xmlDocument, Document nodeCopy, String... values) {
		// Both returned nodes are detached, since neither createElement nor importNode gives them
		// a parent.
		Element tbServicos = xmlDocument.createElement("tbservico");
		return new Node[] {tbServicos, nodeCopy.importNode(tbServicos, true)};
	}

}
