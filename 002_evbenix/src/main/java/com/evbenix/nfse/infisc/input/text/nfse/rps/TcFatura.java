/*
 * Adds one invoice entry, fat, per call to a faturas container in both the main and the extended
 * document. Each container is looked up below the root element of its document. Both are created
 * fresh when the main lookup finds nothing or fails, so repeated calls collect their entries under
 * one faturas. Each non-empty value becomes a child of fat in both trees, with the due date and
 * amount reformatted. The parents are returned unchanged, so later siblings also attach under
 * infNFSe.
 */
package com.evbenix.nfse.infisc.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcFatura implements DependentType {
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,  String... values) {
		Node nodeFatura = null;
		Node nodeExFatura = null;
		Element elFaturas;
		Element elExFaturas;
		try {
			nodeFatura = XPathAPI.selectSingleNode(document,"*//faturas");
			nodeExFatura = XPathAPI.selectSingleNode(extendedDocument,"*//faturas");
			elFaturas = (Element) nodeFatura;
			elExFaturas = (Element) nodeExFatura;
		} catch (TransformerException e) {
			elFaturas =  document.createElement("faturas");
			elExFaturas =  extendedDocument.createElement("faturas");
		}
		// Only the main lookup decides here: when no faturas exists yet in the main document, both
		// containers are created fresh.
		if(elFaturas == null){
			elFaturas =  document.createElement("faturas");
			elExFaturas =  extendedDocument.createElement("faturas");
		}
		Element elFatura =  document.createElement("fat");
		Element elExFatura =  extendedDocument.createElement("fat");
		// Unlike the address types, entries are checked with isEmpty and are not trimmed, so
		// whitespace-only text is written as it is.
		if (values != null && values.length > 0 && values[0] != null && !values[0].isEmpty()) {
			Element elNumeroItem =  document.createElement("nItem");
			elNumeroItem.setTextContent(values[0]);
			elFatura.appendChild(elNumeroItem);
			elExFatura.appendChild(extendedDocument.importNode(elNumeroItem, true));
		}
		if (values != null && values.length > 1 && values[1] != null && !values[1].isEmpty()) {
			Element elNumeroFatura = document.createElement("nFat");
			elNumeroFatura.setTextContent(values[1]);
			elFatura.appendChild(elNumeroFatura);
			elExFatura.appendChild(extendedDocument.importNode(elNumeroFatura, true));
		}
		if (values != null && values.length > 2 && values[2] != null && !values[2].isEmpty()) {
			Element elVencimentoFatura =  document.createElement("dVenc");
			Element elVencimentoFaturaEx =  extendedDocument.createElement("dVenc");
			String data = values[2] ;
			String dataOrig = data;
			// The main tree keeps the first ten characters, the date part of a value such as
			// yyyy-MM-ddTHH:mm:ss, while the extended tree gets the full text. A value shorter
			// than ten characters throws StringIndexOutOfBoundsException.
			data = data.substring(0, 10);
			elVencimentoFatura.setTextContent(data);
			elVencimentoFaturaEx.setTextContent(dataOrig);
			elFatura.appendChild(elVencimentoFatura);
			elExFatura.appendChild(extendedDocument.importNode(elVencimentoFaturaEx, true));
		}
		if (values != null && values.length > 3 && values[3] != null && !values[3].isEmpty()) {
			Element elValorFatura =  document.createElement("vFat");
			// Truncates toward zero to two decimals: "123.456" gives 123.45, "-1.239" gives -1.23
			// and "10" gives 10.00. Non-numeric text throws NumberFormatException.
			elValorFatura.setTextContent(String.valueOf(new BigDecimal(String.valueOf(values[3])).setScale(2, BigDecimal.ROUND_DOWN)));
			elFatura.appendChild(elValorFatura);
			elExFatura.appendChild(extendedDocument.importNode(elValorFatura, true));
		}
		if (values != null && values.length > 4 && values[4] != null && !values[4].isEmpty()) {
			Element elValortipoVencFat =  document.createElement("tipoVencFat");
			elValortipoVencFat.setTextContent(values[4]);
			elFatura.appendChild(elValortipoVencFat);
			elExFatura.appendChild(extendedDocument.importNode(elValortipoVencFat, true));
			// descTipoVencFat is written only for type "4" and only when entry 6 is non-empty.
			// Entry 5 is not read.
			if(values[4].equals("4")) {
				if (values != null && values.length > 6 && values[6] != null && !values[6].isEmpty()) {
					Element elValordescTipoVencFat = document.createElement("descTipoVencFat");
					elValordescTipoVencFat.setTextContent(values[6]);
					elFatura.appendChild(elValordescTipoVencFat);
					elExFatura.appendChild(extendedDocument.importNode(elValordescTipoVencFat, true));
				}
			}
		}
		elFaturas.appendChild(elFatura);
		elExFaturas.appendChild(elExFatura);
		// appendChild moves an already attached faturas under parent, keeping one container per
		// document.
		parent.appendChild(elFaturas);
		extendedParent.appendChild(elExFaturas);
		return new Node[] {parent, extendedParent} ;
	}

	@Override
	public boolean isChildOf(Node node) {
		return "infNFSe".equals(node.getNodeName());
	}
}
