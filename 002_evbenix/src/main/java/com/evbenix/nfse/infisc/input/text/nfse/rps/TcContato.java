/*
 * Adds the contact data to the existing TomS element of both documents: an xEmail element, a fone
 * element, and removal of an empty IM. Nothing happens unless the main parent already has a TomS
 * child, so this must run after TomS has been generated.
 */
package com.evbenix.nfse.infisc.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elTomS = null;
		Element elExTomS = null;

		try {
			elTomS = (Element) XPathAPI.selectSingleNode(parent, "TomS");
			elExTomS = (Element) XPathAPI.selectSingleNode(extendedParent, "TomS");
		} catch (TransformerException e) {
			elTomS = null;
			elExTomS = null;
		}
		
		if (elTomS != null) {
			Element elIE = null;
			Element elIm = null;
			
			Element elExIE = null;
			Element elExIm = null;			
			
			try {
				// IE and IM are located first because they serve as insertion anchors for the
				// email element.
				elIE = (Element) XPathAPI.selectSingleNode(elTomS, "IE");
				elIm = (Element) XPathAPI.selectSingleNode(elTomS, "IM");
				
				elExIE = (Element) XPathAPI.selectSingleNode(elExTomS, "IE");
				elExIm = (Element) XPathAPI.selectSingleNode(elExTomS, "IM");				
			} catch (TransformerException e) {
				elIE = null;
				elIm = null;
				elExIE = null;
				elExIm = null;
			}

		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
				Element elEmail = document.createElement("xEmail");
				elEmail.setTextContent(values[1]);

				Element elExEmail = extendedDocument.createElement("xEmail");
				elExEmail.setTextContent(values[1]);
				
				// xEmail goes just before IE when IE exists, otherwise before IM. If IM is also
				// missing, insertBefore with a null reference appends the element at the end.
				if (elIE != null) {
					elTomS.insertBefore(elEmail, elIE);					
					elExTomS.insertBefore(elExEmail, elExIE);
				}
				else {
					elTomS.insertBefore(elEmail, elIm);
					elExTomS.insertBefore(elExEmail, elExIm);
				}
			}
			
			// The phone number needs both values[0] and values[2]. Its text is values[2] followed
			// by values[0], so "51" and "33334444" give "5133334444", and the element is appended
			// at the end of TomS.
			if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
				if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
					Element elFone = document.createElement("fone");
					elFone.setTextContent(values[2] + values[0]);
					elTomS.appendChild(elFone);
					
					Element elExFone = extendedDocument.createElement("fone");
					elExFone.setTextContent(values[2] + values[0]);
					elExTomS.appendChild(elExFone);					
				}
			}
			
			// An IM with empty text is removed separately from each document, because the two
			// trees are independent copies.
			if (elIm != null) {
				if (elIm.getTextContent() == null || elIm.getTextContent().isEmpty()) {
					elIm.getParentNode().removeChild(elIm);
				}
				
				if (elExIm.getTextContent() == null || elExIm.getTextContent().isEmpty()) {
					elExIm.getParentNode().removeChild(elExIm);
				}				
			}
		}
		return new Node[]{parent, extendedParent};
	}

	public boolean isChildOf(Node node) {
		return "infNFSe".equals(node.getNodeName());
	}
}
