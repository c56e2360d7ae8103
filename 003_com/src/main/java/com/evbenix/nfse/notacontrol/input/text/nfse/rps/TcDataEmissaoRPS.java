/*
 * Adds a dataemissao element under nfd from values[0]. The main tree gets the date rewritten as
 * day/month/year, while the copy keeps the original text unchanged.
 */
package com.evbenix.nfse.notacontrol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 **************************************************************************************************
 ************                                                                  ********************
 ************ Reponsável por Gerar as informações do Node DataEmissaoRPS       ********************
 ************                                                                  ********************
 ************                                                                  ********************
 **************************************************************************************************
**/
public class TcDataEmissaoRPS implements DependentType{

	@Override
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(Node nfdNode, Node nfdCopy, Document xmlDocument, Document nodeCopy, String... values) {
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			String dataEmissao = values[0];
			// Expects at least 10 characters laid out as yyyy-MM-dd. Characters 8-9, 5-6 and 0-3
			// become dd/MM/yyyy, and anything after position 10, such as a time part, is dropped.
			// Shorter input throws.
			dataEmissao = dataEmissao.substring(8, 10) + "/" + dataEmissao.substring(5, 7) + "/" + dataEmissao.substring(0, 4);
			Element elementDataEmissao = xmlDocument.createElement("dataemissao");
			elementDataEmissao.setTextContent(dataEmissao);
			nfdNode.appendChild(elementDataEmissao);
			
			//notaCopy mantém a data no formato original
			Element elementCopy = nodeCopy.createElement("dataemissao");
			elementCopy.setTextContent(values[0]);
			nfdCopy.appendChild(elementCopy);
		}
		return new Node[] {nfdNode, nfdCopy};
	}
	
	
}
