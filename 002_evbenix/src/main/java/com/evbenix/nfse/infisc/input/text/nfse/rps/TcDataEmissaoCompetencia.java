/*
 * Splits an emission timestamp into date (dEmi) and time (hEmi) elements. Both are placed just
 * ahead of tpNF in the main and extended documents, with the date inserted in front of the time so
 * the order is dEmi, hEmi, tpNF. The main document keeps the ISO date, while the extended copy
 * gets a day/month/year version for printing.
 */
package com.evbenix.nfse.infisc.input.text.nfse.rps;

import com.evbenix.nfse.infisc.typefactory.NFSeInfiscTypeFactory;
import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissaoCompetencia implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(NFSeInfiscTypeFactory.class);
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent,
			Document document, Document extendedDocument, String... values) {
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Node nodeTipoNF = null;
			Node nodeExTipoNF = null;
		
			try {
				nodeTipoNF = XPathAPI.selectSingleNode(parent, "tpNF");
				nodeExTipoNF = XPathAPI.selectSingleNode(extendedParent, "tpNF");
			} catch (TransformerException e) {
				nodeTipoNF = null;
				nodeExTipoNF = null;
				LOGGER.debug(e.getMessage(), e);
			}
			
			// The substring positions assume a yyyy-MM-ddTHH:mm prefix: characters 0-4 are the
			// year, 5-7 the month, 8-10 the day, and 11-16 the time. Input shorter than 16
			// characters throws StringIndexOutOfBoundsException.
			String dataEmissao = values[0].substring(8, 10) + "/" + values[0].substring(5, 7) + "/" + values[0].substring(0, 4);
			String horaEmissao = values[0].substring(11, 16);
			
			Element nodeHoraEmissao = document.createElement("hEmi");
			nodeHoraEmissao.setTextContent(horaEmissao);	
			// When tpNF was not found or the lookup failed, the reference is null and insertBefore
			// appends hEmi at the end.
			parent.insertBefore(nodeHoraEmissao, nodeTipoNF);
			
			Element nodeDataEmissao = document.createElement("dEmi");
			nodeDataEmissao.setTextContent(values[0].substring(0, 10));
			parent.insertBefore(nodeDataEmissao, nodeHoraEmissao);
			
			Element nodeExHoraEmissao = extendedDocument.createElement("hEmi");
			nodeExHoraEmissao.setTextContent(horaEmissao);	
			extendedParent.insertBefore(nodeExHoraEmissao, nodeExTipoNF);
			
			Element nodeExDataEmissao = extendedDocument.createElement("dEmi");
			nodeExDataEmissao.setTextContent(dataEmissao);
			extendedParent.insertBefore(nodeExDataEmissao, nodeExHoraEmissao);			
		}
		
		return new Node[]{parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		// This type attaches under a node named Id, unlike the other types in this package.
		return "Id".equals(node.getNodeName());
	}
}
