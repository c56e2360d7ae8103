/*
 * Splits the emission date in the first field into separate day, month and year elements in the
 * main document. The extended document gets the full date string in a single dataemissao element.
 * A missing or blank value adds nothing to either tree.
 */
package com.evbenix.nfse.sigiss.rio.grande.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissaoRPS implements DependentType {
	public Node[] genNodes(Node parent, Node parentExtend, Document doc, Document docExtend, String... values) {
		
		if( (values != null) && (values.length > 0) && (values[0] != null) && (!values[0].trim().isEmpty()) ){
			String data = values[0];
			// The substring positions assume a yyyy-MM-dd layout: the year is characters 0 to 3,
			// the month 5 to 6 and the day 8 to 9. A string shorter than ten characters throws
			// StringIndexOutOfBoundsException.
			String dia = data.substring(8,10);
			String mes = data.substring(5, 7);
			String ano = data.substring(0, 4);
			
			Element elDiaEmissao = doc.createElement("dia_emissao");
			elDiaEmissao.setTextContent(dia);
			parent.appendChild(elDiaEmissao);
			
			Element elMesEmissao = doc.createElement("mes_emissao");
			elMesEmissao.setTextContent(mes);
			parent.appendChild(elMesEmissao);
			
			Element elAnoEmissao = doc.createElement("ano_emissao");
			elAnoEmissao.setTextContent(ano);
			parent.appendChild(elAnoEmissao);
			
			Element elDataEmissao=docExtend.createElement("dataemissao");
			elDataEmissao.setTextContent(values[0]);
			parentExtend.appendChild(elDataEmissao);

		}
		
		return new Node[]{parent, parentExtend};
		
	}

	@Override
	public boolean isChildOf(Node node) {
		return "DescricaoRps".equals(node.getNodeName());
	}
	
}
