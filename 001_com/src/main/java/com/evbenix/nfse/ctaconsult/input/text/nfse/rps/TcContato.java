/*
 * Adds the email, the phone area code and the phone number to the tomador element that already
 * exists in both the main and the extended documents. The email comes from index 1, the area code
 * from index 2 and the number from index 0.
 */
package com.evbenix.nfse.ctaconsult.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcContato implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcContato.class);
	
	
	/**
	 * The parents are returned unchanged, since the new elements go under tomador and not under
	 * parent.
	 */
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String ...values) {
		
		//NODE DO TOMADOR
		try {			
			
			// The tomador element must already be present under nfseLote in each document before
			// this record runs.
			Node tomador = XPathAPI.selectSingleNode(document, "//nfseLote/tomador");
			Node extendeTomador = XPathAPI.selectSingleNode(extendedDocument, "//nfseLote/tomador");
			
			//EMAIL
			XMLUtil.validateAndSetElementValue(document.createElement("p:email"), 1, tomador, extendeTomador,false, false, values);
			//TELEFONE DDD
			XMLUtil.validateAndSetElementValue(document.createElement("p:telefoneDdd"), 2, tomador, extendeTomador, false, false, values);
			//TELEFONE NUMERO
			XMLUtil.validateAndSetElementValue(document.createElement("p:telefoneNumero"), 0, tomador, extendeTomador, false, false, values);
		
		} catch (TransformerException e) {
			LOGGER.error("Erro ao buscar nodo prestador do padrão CtaConsult.",e);
		}
		
		return new Node [] {parent,extendedParent};
	}

	public boolean isChildOf(Node node) {
		// Attaches only when the current node is named exactly nfseLote.
		return "nfseLote".equals(node.getNodeName());
	}

}
