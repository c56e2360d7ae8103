/*
 * Opens the Generativa RPS structure: an SDTRPS, Reg20, Reg20Item chain whose item starts with
 * TipoNFS fixed to RPS, followed by the RPS number from values[0] and the series from values[1]
 * when they are non-blank. The finished subtree is deep-copied into extendedDocument, and both
 * versions are attached to their parents. The returned pair is the two Reg20Item nodes, the node
 * name that the other types here accept in isChildOf.
 */
package com.evbenix.nfse.generativa.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** 
 * Classe que gera o TcIdentificacaoRPS padrão Generativa
 * 
 */
public class TcIdentificacaoRPS implements DependentType {

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elSDTRPS = document.createElement("SDTRPS");

		Element elReg20 = document.createElement("Reg20");
		elSDTRPS.appendChild(elReg20);

		Element elReg20Item = document.createElement("Reg20Item");
		elReg20.appendChild(elReg20Item);

		Element elTipoNFS = document.createElement("TipoNFS");
		// TipoNFS is always present and always first in the item, whatever values holds.
		elTipoNFS.setTextContent("RPS");
		elReg20Item.appendChild(elTipoNFS);
		
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()){
			Element elNumRps = document.createElement("NumRps");
			elNumRps.setTextContent(values[0]);
			elReg20Item.appendChild(elNumRps);
		}
		
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()){
			Element elSerRps = document.createElement("SerRps");
			elSerRps.setTextContent(values[1]);
			elReg20Item.appendChild(elSerRps);
		}
		
		// Imported only after the item is complete, so the copy already contains NumRps and
		// SerRps; later changes to elSDTRPS would not reach it.
		Node elSDTRPSEx = extendedDocument.importNode(elSDTRPS, true);
		
		parent.appendChild(elSDTRPS);
		extendedParent.appendChild(elSDTRPSEx);
		
		// Calling getFirstChild twice walks SDTRPS to Reg20 to Reg20Item in the copy; this works
		// because each of those nodes has exactly one child at this point.
		return new Node[] {elReg20Item, elSDTRPSEx.getFirstChild().getFirstChild()};
	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepted only under a node named Sdt_processarpsin, the same parent that TcLogin
		// accepts.
		return "Sdt_processarpsin".equals(node.getNodeName());
	}
}
