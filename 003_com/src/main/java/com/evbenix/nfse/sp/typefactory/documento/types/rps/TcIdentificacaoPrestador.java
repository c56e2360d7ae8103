/*
 * Puts InscricaoPrestador from campos[1] into a ChaveRPS element rather than into the given RPS
 * parent. The parent is returned unchanged.
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {

	@Override	
	public Node[] genNodes(Node parent, Node parentDestino, Document doc, Document docDestino, String... campos) {
		Element inscricaoPrestador = doc.createElement("InscricaoPrestador");		
		if(campos.length > 1 && (campos[1] != null) && !campos[1].equals("")){
			inscricaoPrestador.setTextContent(campos[1]);
		}
		// Takes the first ChaveRPS in the whole document, not one under parent. If the source has
		// none, nothing is added; if it has one, the destination must also hold one.
		Element alvo = (Element) doc.getElementsByTagName("ChaveRPS").item(0);
		Element alvoDestino = (Element) docDestino.getElementsByTagName("ChaveRPS").item(0);
		if(alvo != null){
			alvo.appendChild(inscricaoPrestador);
			alvoDestino.appendChild(docDestino.importNode(inscricaoPrestador, true));
		}
		return new Node[] {parent,parentDestino};
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "RPS".equals(parent.getNodeName());
	}

}
