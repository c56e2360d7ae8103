/*
 * Appends DataEmissao to an RPS in both trees, keeping only the first ten characters of campos[0],
 * so a value shaped yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd. A null or empty value still adds an
 * empty element. campos must hold at least one entry.
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissao implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node parentDestino, Document doc, Document docDestino, String... campos) {
		Element dataEmissao = doc.createElement("DataEmissao");
		String value = campos[0];
		if(value != null && value.length() > 0 && !value.isEmpty()){
			if(value.length() > 10){
				value = value.substring(0, 10);
			}
			dataEmissao.setTextContent(value);
		}
		parent.appendChild(dataEmissao);
		parentDestino.appendChild(docDestino.importNode(dataEmissao, true));
		return new Node[] {parent,parentDestino};
	}

	@Override
	public boolean isChildOf(Node parent) {
		return parent.getNodeName().equals("RPS");
	}

}
