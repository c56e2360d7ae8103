/*
 * Splits an emission timestamp into the main document's DATAEMISSAO and HORAEMISSAO under a NOTA
 * node. The extended tree gets the raw timestamp and, when present, COMPETENCIA from values[1].
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataHoraEmissao implements DependentType {

	public TcDataHoraEmissao() {
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			String data = values[0];
			
			Element dataEmissao = document.createElement("DATAEMISSAO");
			// Reads fixed positions: year 0-3, month 5-6 and day 8-9, giving day/month/year. The
			// time is everything from index 11 on. Input shorter than 11 characters makes
			// substring throw.
			dataEmissao.setTextContent(data.substring(8, 10) + "/" + data.substring(5, 7) + "/" + data.substring(0, 4) );
			parent.appendChild(dataEmissao);
			
			Element horaEmissao = document.createElement("HORAEMISSAO");
			horaEmissao.setTextContent(data.substring(11));
			parent.appendChild(horaEmissao);
			
			// The extended copy keeps the timestamp exactly as given, with no split or reformat.
			dataEmissao = extendedDocument.createElement("DATAEMISSAO");
			dataEmissao.setTextContent(data);
			extendedParent.appendChild(dataEmissao);
		}
		
		// When the timestamp is blank, COMPETENCIA is still processed, since the two checks are
		// independent.
		if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element competencia = extendedDocument.createElement("COMPETENCIA");
			competencia.setTextContent(values[1]);
			extendedParent.appendChild(competencia);
		}
		
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "NOTA".equals(node.getNodeName());
	}

}
