/*
 * Writes the RPS number (first field) and series (second field) under the RPS description. Each
 * one is added only when its field is present and not blank. The extended tree gets imported
 * copies of both, plus an rps_num element repeating the number.
 */
package com.evbenix.nfse.sigiss.rio.grande.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {
	
	public Node[] genNodes(Node parent, Node parentExtend, Document doc, Document docExtend, String... values) {
		
		if( (values != null) && (values.length > 0) && (values[0] != null) && (!values[0].trim().isEmpty()) ){
			Element id_sis_legado = doc.createElement("id_sis_legado");
			id_sis_legado.setTextContent(values[0]);
			parent.appendChild(id_sis_legado);
			// The element belongs to doc, so it must be imported before it can be appended under a
			// node of docExtend.
			parentExtend.appendChild(docExtend.importNode(id_sis_legado, true));
	
	
			// The extended tree carries the number twice, once as id_sis_legado and once as
			// rps_num.
			Element rpsNum = docExtend.createElement("rps_num");
			rpsNum.setTextContent(values[0]);
			parentExtend.appendChild(rpsNum);			
		}
		
		if( (values != null) && (values.length > 1) && (values[1] != null) && (!values[1].trim().isEmpty()) ){
			Element elCodseriedocumento=doc.createElement("rps_serie");
			elCodseriedocumento.setTextContent(values[1]);
			parent.appendChild(elCodseriedocumento);
			parentExtend.appendChild(docExtend.importNode(elCodseriedocumento, true));
		}
		
		return new Node[]{parent, parentExtend};
		
	}

	@Override
	public boolean isChildOf(Node node) {
		return "DescricaoRps".equals(node.getNodeName());
	}
	
}
