/*
 * Maps service data onto the primary and extended XML trees: the activity code from the first
 * value and, from the fourth, the detailed description plus a summary derived by Util. Each
 * element is built in the primary document, and a deep copy is imported into the extended one.
 */
package com.evbenix.nfse.siappa.input.text.nfse.rps;

import com.evbenix.nfse.siappa.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String ... values) {
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elItemListaServico 	= document.createElement("ws_001_in_nfse_cod_atividade");
			// Dots are removed and the result is parsed as an int, so "01.05" becomes 105 and
			// leading zeros are lost. A non-numeric value throws NumberFormatException.
			elItemListaServico.setTextContent(String.valueOf(Integer.valueOf(values[0].replace(".", ""))));
			parent.appendChild(elItemListaServico);
			extendedParent.appendChild(extendedDocument.importNode(elItemListaServico, true));
		}
		
		if(values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			Element elDescricao 	= document.createElement("ws_001_in_nfse_desc_detalhada");
			elDescricao.setTextContent(values[3]);
			parent.appendChild(elDescricao);
			extendedParent.appendChild(extendedDocument.importNode(elDescricao, true));
			
			// The summary is computed from the same values[3] text as the detailed description and
			// follows it in both trees.
			Element elDescricaoResumida 	= document.createElement("ws_001_in_nfse_desc_resumida");
			elDescricaoResumida.setTextContent(Util.getResumoDiscriminacaoServico(values[3]));
			parent.appendChild(elDescricaoResumida);
			extendedParent.appendChild(extendedDocument.importNode(elDescricaoResumida, true));
		}
		return new Node[]{ parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Sdt_ws_001_in_gera_nfse_x_pnfse".equals(node.getNodeName());
	}

}
