/*
 * Builds the p:detalhamentoNota subtree of an nfseLote from positional strings in values: empty
 * description and item containers, a totals block, and one p:imposto entry for each non-blank slot
 * among values[2] to values[6], in a fixed order. The finished tree goes under parent, and a deep
 * copy imported into extendedDocument goes under extendedParent, so both documents get the same
 * content. After that, an aliquota is placed under the nfseLote/atividadeExecutada node that XPath
 * finds in each document. isChildOf accepts only parents named nfseLote.
 */
package com.evbenix.nfse.ctaconsult.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores  implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcValores.class);

	private static final String NITEM = "nItem";
	private static final String ALIQUOTA = "p:aliquota";
	private static final String CODIMPOSTO = "p:codigoImposto";
	private static final String DESCIMPOSTO = "p:descricaoImposto";
	private static final String IMPOSTO = "p:imposto";
	private static final String VLIMPOSTO = "p:valorImposto";			

	

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		
		//Begin Nodo Descricao Nota
		Element elDetalhamentoNota = document.createElement("p:detalhamentoNota");
		
		// p:descricaoNota and p:itensServico stay empty here, since nothing in this method gives
		// them children or text.
		Element elDescricaoNota = document.createElement("p:descricaoNota");
			elDetalhamentoNota.appendChild(elDescricaoNota);
		//End Nodo Detalhamento Nota

		//Begin Nodo Itens Serviço
		Element elItensServico = document.createElement("p:itensServico");
			elDetalhamentoNota.appendChild(elItensServico);
		//End Nodo Itens Servico

		//Begin Nodo Totais		
		Element elTotais = document.createElement("p:totais");
			elDetalhamentoNota.appendChild(elTotais);
				// Total note value and total service value both read values[0], so they always
				// carry the same source value; deduction reads index 1, ISS index 8 and base
				// reduction index 10.
				XMLUtil.validateAndSetElementValue(document.createElement("p:valorTotalNota"), 0,elTotais, false, true, values);
				XMLUtil.validateAndSetElementValue(document.createElement("p:valorTotalServico"),0, elTotais, false, true, values);
				XMLUtil.validateAndSetElementValue(document.createElement("p:valorTotalDeducao"), 1,elTotais, false, true, values);
				XMLUtil.validateAndSetElementValue(document.createElement("p:valorTotalISS"),8, elTotais, false, true, values);
				XMLUtil.validateAndSetElementValue(document.createElement("p:valorReducaoBC"),10, elTotais, false, true, values);

		//End Nodo Totais
					
		//Begin Nodo Impostos Federais
		Element elImpostosFederais = document.createElement("p:impostosFederais");
			elDetalhamentoNota.appendChild(elImpostosFederais);
		// idx counts only the tax entries actually appended, so nItem numbers run 0, 1, 2 with no
		// gaps: with PIS blank but COFINS and IR present, COFINS gets nItem 0 and IR gets 1.
		int idx = 0;
		//Begin Nodo imposto: PIS
		if(values != null && values.length > 2 && values[2] != null && ! values[2].trim().isEmpty()){
			Element elImposto = document.createElement("p:imposto");
			elImposto.setAttribute(NITEM, String.valueOf(idx));				
			// The fixed code and label are passed as defaults tied to slot 2; the other four
			// blocks use codes 2 to 5 with their own labels.
			XMLUtil.validateAndSetElementValueDefault(document.createElement("p:codigoImposto"),2,elImposto, null, "1", values);
			XMLUtil.validateAndSetElementValueDefault(document.createElement("p:descricaoImposto"),2,elImposto, null, "PIS", values);
			XMLUtil.validateAndSetElementValue(document.createElement("p:aliquota"),16 ,elImposto, false, true, values);		
			XMLUtil.validateAndSetElementValue(document.createElement("p:valorImposto"), 2,elImposto, false, true, values);
			idx++;
			elImpostosFederais.appendChild(elImposto);
		}
		//End Nodo imposto: PIS

		//Begin Nodo imposto: COFINS
		if(values != null && values.length > 3 && values[3] != null && ! values[3].trim().isEmpty()){
			Element elImposto = document.createElement("p:imposto");
			elImposto.setAttribute(NITEM, String.valueOf(idx));				
			XMLUtil.validateAndSetElementValueDefault(document.createElement("p:codigoImposto"),3,elImposto, null, "2", values);
			XMLUtil.validateAndSetElementValueDefault(document.createElement("p:descricaoImposto"),3,elImposto, null, "COFINS", values);
			XMLUtil.validateAndSetElementValue(document.createElement("p:aliquota"),17 ,elImposto, false, true, values);		
			XMLUtil.validateAndSetElementValue(document.createElement("p:valorImposto"), 3,elImposto, false, true, values);
			idx++;
			elImpostosFederais.appendChild(elImposto);
		}
		//End Nodo imposto: COFINS

		//Begin Nodo imposto: INSS
		if(values != null && values.length > 4 && values[4] != null && ! values[4].trim().isEmpty()){
			Element elImposto = document.createElement("p:imposto");
			elImposto.setAttribute(NITEM, String.valueOf(idx));				
			XMLUtil.validateAndSetElementValueDefault(document.createElement("p:codigoImposto"),4,elImposto, null, "3", values);
			XMLUtil.validateAndSetElementValueDefault(document.createElement("p:descricaoImposto"),4,elImposto, null, "INSS", values);
			XMLUtil.validateAndSetElementValue(document.createElement("p:aliquota"),18 ,elImposto, false, true, values);		
			XMLUtil.validateAndSetElementValue(document.createElement("p:valorImposto"), 4,elImposto, false, true, values);
			idx++;
			elImpostosFederais.appendChild(elImposto);
		}
		//End Nodo imposto: INSS

		//Begin Nodo imposto: IR
		if(values != null && values.length > 5 && values[5] != null && ! values[5].trim().isEmpty()){
			Element elImposto = document.createElement("p:imposto");
			elImposto.setAttribute(NITEM, String.valueOf(idx));				
			XMLUtil.validateAndSetElementValueDefault(document.createElement("p:codigoImposto"),5,elImposto, null, "4", values);
			XMLUtil.validateAndSetElementValueDefault(document.createElement("p:descricaoImposto"),5,elImposto, null, "IR", values);
			XMLUtil.validateAndSetElementValue(document.createElement("p:aliquota"),19 ,elImposto, false, true, values);		
			XMLUtil.validateAndSetElementValue(document.createElement("p:valorImposto"), 5,elImposto, false, true, values);
			idx++;
			elImpostosFederais.appendChild(elImposto);
		}
		//End Nodo imposto: IR

		//Begin Nodo imposto: CSLL
		if(values != null && values.length > 6 && values[6] != null && ! values[6].trim().isEmpty()){
			Element elImposto = document.createElement("p:imposto");
			elImposto.setAttribute(NITEM, String.valueOf(idx));				
			XMLUtil.validateAndSetElementValueDefault(document.createElement("p:codigoImposto"),6,elImposto, null, "5", values);
			XMLUtil.validateAndSetElementValueDefault(document.createElement("p:descricaoImposto"),6,elImposto, null, "CSLL", values);
			XMLUtil.validateAndSetElementValue(document.createElement("p:aliquota"),20 ,elImposto, false, true, values);		
			XMLUtil.validateAndSetElementValue(document.createElement("p:valorImposto"), 6,elImposto, false, true, values);
			idx++;
			elImpostosFederais.appendChild(elImposto);
		}
		//End Nodo imposto: CSLL

		parent.appendChild(elDetalhamentoNota);
		// The import copies the nodes as they are at this moment, so it must come after the
		// subtree is complete; anything added to elDetalhamentoNota later would not reach
		// extendedDocument.
		extendedParent.appendChild(extendedDocument.importNode(elDetalhamentoNota, true));
		//End Nodo Impostos Federais
		
		Node atividadeExecutada;
		try {
			// The XPath runs over the whole document, not just parent, and takes the first
			// matching atividadeExecutada.
			atividadeExecutada = XPathAPI.selectSingleNode(document, "//nfseLote/atividadeExecutada");
			Node atividadeExecutadaEx = XPathAPI.selectSingleNode(extendedDocument, "//nfseLote/atividadeExecutada");
			// Index 12 of values supplies the activity rate, set through the overload that
			// receives the node from each document.
			XMLUtil.validateAndSetElementValue(document.createElement("p:aliquota"), 12, atividadeExecutada,atividadeExecutadaEx, false, true, values);
		} catch (TransformerException e) {
			// By this point the detail subtree is already attached to both parents, so the method
			// still returns normally, only without the activity rate.
			LOGGER.error("Erro ao buscar nodo aliquota do padrão CtaConsult.",e);
		}
		
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		// getNodeName gives the qualified name, so a parent written with a prefix, such as
		// p:nfseLote, does not match.
		return "nfseLote".equals(node.getNodeName());
	}

}
