/*
 * Builds one DadosItensNotaFiscal block from an item record and appends it to both the main and
 * extended DadosNotaFiscal nodes. First it removes a TAG_NAO_UTILIZADA child from each parent if
 * one exists. Optional fields become child elements only when non-blank, while Retido and Pais are
 * always added.
 */
package com.evbenix.nfse.cecam.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosItensNotaFiscal implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcDadosItensNotaFiscal.class);
	
	@Override
	public Node[] genNodes(Node parent, Node extParent, Document doc, Document extDoc, String... values) {

		//Remove a tag nao utilizada
		try {
			// selectSingleNode finds only the first matching child of each parent. An XPath
			// failure is logged and the item is still built.
			Node tagNaoUtilizada = XPathAPI.selectSingleNode(parent, "TAG_NAO_UTILIZADA");
			if(tagNaoUtilizada != null){
				tagNaoUtilizada.getParentNode().removeChild(tagNaoUtilizada);
			}
			
			tagNaoUtilizada = XPathAPI.selectSingleNode(extParent, "TAG_NAO_UTILIZADA");
			if(tagNaoUtilizada != null){
				tagNaoUtilizada.getParentNode().removeChild(tagNaoUtilizada);
			}
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		Element dadosItensNotaFiscal = doc.createElement("DadosItensNotaFiscal");
		Element itemAtividade = doc.createElement("ItemAtividade");
		// Field indexes are 8 item activity, 0 text, 3 value, 5 deduction and 6 retained ISS. A
		// blank or missing field leaves its element out, and text is stored untrimmed.
		if((values != null) && (values.length > 8) && (values[8] != null) && (!values[8].trim().isEmpty())){
			itemAtividade.setTextContent(values[8]);
			dadosItensNotaFiscal.appendChild(itemAtividade);
		}
		
		Element textoItem = doc.createElement("TextoItem");
		if((values != null) && (values.length > 0) && (values[0] != null) && (!values[0].trim().isEmpty())){
			textoItem.setTextContent(values[0]);
			dadosItensNotaFiscal.appendChild(textoItem);
		}
		
		Element valorItem = doc.createElement("ValorItem");
		if((values != null) && (values.length > 3) && (values[3] != null) && (!values[3].trim().isEmpty())){
			valorItem.setTextContent(values[3]);
			dadosItensNotaFiscal.appendChild(valorItem);
		}
		
		Element valorDeducao = doc.createElement("ValorDeducao");
		if((values != null) && (values.length > 5) && (values[5] != null) && (!values[5].trim().isEmpty())){
			valorDeducao.setTextContent(values[5]);
			dadosItensNotaFiscal.appendChild(valorDeducao);
		}
		
		Element retido = doc.createElement("Retido");
		Element pais = doc.createElement("Pais");
		if((values != null) && (values.length > 6) && (values[6] != null) && (!values[6].trim().isEmpty())){
			// A non-numeric value throws NumberFormatException out of genNodes. Only a value above
			// zero gives S: 12.50 gives S, while 0.00 and -1 give N.
			BigDecimal issRetido = new BigDecimal(values[6]);
			if(issRetido.compareTo(BigDecimal.ZERO) == 1){
				retido.setTextContent("S");
			}else{
				retido.setTextContent("N");
			}
		}
		pais.setTextContent("Brasil");
		// Retido is appended even when field 6 is blank, and then it has no text.
		dadosItensNotaFiscal.appendChild(retido);
		dadosItensNotaFiscal.appendChild(pais);
		
		parent.appendChild(dadosItensNotaFiscal);
		// The block is built in doc and deep-copied into extDoc, since a node can only be appended
		// within the document that owns it.
		extParent.appendChild(extDoc.importNode(dadosItensNotaFiscal, true));
		
		return new Node[] {parent, extParent};
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "DadosNotaFiscal".equals(parent.getNodeName()); //$NON-NLS-1$
	}

}
