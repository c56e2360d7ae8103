/*
 * Appends the RPS amount fields to both trees in a fixed order: ValorServicos, ValorDeducoes, the
 * optional tax amounts, ISSRetido and AliquotaServicos. ValorServicos, ValorDeducoes, ISSRetido
 * and AliquotaServicos are always added, and are empty when no value is given.
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node parentDestino, Document doc, Document docDestino, String... campos) {
		Element valorServicos = doc.createElement("ValorServicos");
		// Values are copied as text, with no number formatting or checks.
		if(campos.length > 0 && (campos[0] != null) && (!campos[0].equals(""))){
			valorServicos.setTextContent(campos[0]);
		}
		parent.appendChild(valorServicos);
		parentDestino.appendChild(docDestino.importNode(valorServicos, true));
		
		// ValorDeducoes is written even when it is "0.00", unlike the tax amounts below.
		Element valorDeducoes = doc.createElement("ValorDeducoes");
		if(campos.length > 1 && (campos[1] != null) && (!campos[1].equals(""))){
			valorDeducoes.setTextContent(campos[1]);			
		}
		parent.appendChild(valorDeducoes);
		parentDestino.appendChild(docDestino.importNode(valorDeducoes, true));
		
		Element valorPis = doc.createElement("ValorPIS");
		// PIS, COFINS, INSS, IR and CSLL (campos[2] to campos[6]) are left out when empty or
		// exactly "0.00". The check is a text match, so "0" or "0.000" is still written.
		if(campos.length > 2 && (campos[2] != null) && (!campos[2].equals("")) && (!campos[2].equals("0.00"))){
			valorPis.setTextContent(campos[2]);
			parent.appendChild(valorPis);
			parentDestino.appendChild(docDestino.importNode(valorPis, true));
		}
		
		Element valorCofins = doc.createElement("ValorCOFINS");
		if(campos.length > 3 && (campos[3] != null) && (!campos[3].equals("")) && (!campos[3].equals("0.00"))) {
			valorCofins.setTextContent(campos[3]);
			parent.appendChild(valorCofins);
			parentDestino.appendChild(docDestino.importNode(valorCofins, true));
		}
		Element valorInss = doc.createElement("ValorINSS");
		if(campos.length > 4 && (campos[4] != null) && (!campos[4].equals("")) && (!campos[4].equals("0.00"))) {
			valorInss.setTextContent(campos[4]);
			parent.appendChild(valorInss);
			parentDestino.appendChild(docDestino.importNode(valorInss, true));
		}
		Element valorIr = doc.createElement("ValorIR");
		if(campos.length > 5 && (campos[5] != null) && (!campos[5].equals("")) && (!campos[5].equals("0.00"))) {
			valorIr.setTextContent(campos[5]);
			parent.appendChild(valorIr);
			parentDestino.appendChild(docDestino.importNode(valorIr, true));
		}
		Element valorCSLL = doc.createElement("ValorCSLL");
		if(campos.length > 6 && campos[6] != null && (!campos[6].equals("")) && (!campos[6].equals("0.00"))) {
			valorCSLL.setTextContent(campos[6]);
			parent.appendChild(valorCSLL);
			parentDestino.appendChild(docDestino.importNode(valorCSLL, true));
		}
		Element retido = doc.createElement("ISSRetido");
		// campos[7] maps "1" to true and "2" to false. Any other text, such as "true", is copied
		// as given.
		if(campos.length > 7 && (campos[7] != null) && (!campos[7].equals(""))){
			if(campos[7].equalsIgnoreCase("1")){
				retido.setTextContent("true");
			} else if(campos[7].equalsIgnoreCase("2")) {
				retido.setTextContent("false");
			} else {
				retido.setTextContent(campos[7]);
			}
		}
		parent.appendChild(retido);
		parentDestino.appendChild(docDestino.importNode(retido, true));
		
		Element aliq = doc.createElement("AliquotaServicos");
		// The rate comes from campos[12]; entries 8 to 11 are not read here. A record shorter than
		// 13 entries leaves AliquotaServicos empty.
		if(campos.length > 12 && (campos[12] != null) && (!campos[12].equals(""))){
			aliq.setTextContent(campos[12]);
		}
		parent.appendChild(aliq);	
		parentDestino.appendChild(docDestino.importNode(aliq, true));
		
		return new Node[] {parent,parentDestino};
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "RPS".equals(parent.getNodeName());
	}

}
