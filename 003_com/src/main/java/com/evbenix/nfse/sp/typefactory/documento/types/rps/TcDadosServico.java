/*
 * Appends CodigoServico, Discriminacao and TributacaoRPS, in that order, to an RPS in both the
 * source and destination trees. Each element is added even when its input is empty.
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node parentDestino, Document doc, Document docDestino, String... campos) {
		Element codigoServico = doc.createElement("CodigoServico");
		Element descricao = doc.createElement("Discriminacao");
		Element simples = doc.createElement("TributacaoRPS");
		if(campos.length > 1 && campos[1] != null && !campos[1].equals("")){
			String cod = campos[1];
			codigoServico.setTextContent(cod);
		}
		// campos[0] wins over campos[1] because it is written second. Dots are removed and the
		// code is left-padded to five digits, so "1.05" becomes "00105"; longer codes stay as they
		// are.
		if(campos.length > 0 && (campos[0] != null) && !campos[0].equals("")){
			String cod = campos[0].replace(".", "");
			for(int i = cod.length(); i < 5; i++){
				cod = "0" + cod;
			}
			codigoServico.setTextContent(cod);
		}
		parent.appendChild(codigoServico);
		parentDestino.appendChild(docDestino.importNode(codigoServico, true));
		if(campos.length > 3 && campos[3] != null && !campos[3].equals("")){
			descricao.setTextContent(campos[3]);			
		}
		parent.appendChild(descricao);
		parentDestino.appendChild(docDestino.importNode(descricao, true));
		if(campos.length > 6 && (campos[6] != null) && (!campos[6].equals("")) ){
			// The code is trimmed and upper-cased, then Z1, Z2, Z3 and C map to T, F, J and I. Any
			// other value goes through upper-cased, so "t" becomes "T".
			String tipoTributacao = campos[6].trim().toUpperCase();
			if(tipoTributacao.equals("Z1")){
				tipoTributacao = "T";
			} else if(tipoTributacao.equals("Z2")){
				tipoTributacao = "F";
			} else if(tipoTributacao.equals("Z3")){
				tipoTributacao = "J";
			} else if(tipoTributacao.equals("C")){
				tipoTributacao = "I";
			}
			simples.setTextContent(tipoTributacao);
		}		
		parent.appendChild(simples);
		parentDestino.appendChild(docDestino.importNode(simples, true));
		return new Node[] {parent,parentDestino};
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "RPS".equals(parent.getNodeName());
	}

}
