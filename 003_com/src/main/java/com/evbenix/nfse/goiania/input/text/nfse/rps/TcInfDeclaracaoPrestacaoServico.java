/*
 * Starts an RPS declaration by appending an InfDeclaracaoPrestacaoServico element holding an Rps
 * child with Id "1" under the source parent, then a deep copy under the target parent. It returns
 * each tree's Rps child, taken with getFirstChild, which works because Rps is the only child just
 * added.
 */
package com.evbenix.nfse.goiania.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcInfDeclaracaoPrestacaoServico implements DependentType {

	@Override
	public Node[] genNodes(Node from, Node to, Document docFrom, Document docTo, String... params) {
		Element inf = docFrom.createElement("InfDeclaracaoPrestacaoServico");
		
		Element rps = docFrom.createElement("Rps");
		rps.setAttribute("Id", "1");
		inf.appendChild(rps);
		
		from.appendChild(inf);
		Node n = docTo.importNode(inf, true);
		to.appendChild(n);
		
		return new Node[] { inf.getFirstChild(), n.getFirstChild() };
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "Rps".equals(parent.getNodeName());
	}

}
