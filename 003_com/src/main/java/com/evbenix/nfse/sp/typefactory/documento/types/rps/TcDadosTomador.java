/*
 * Inserts CPFCNPJTomador, an optional InscricaoMunicipalTomador and RazaoSocialTomador ahead of
 * the Operacao child of an RPS. Each node is mirrored into the destination tree at the matching
 * position.
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType {
	private static final Logger LOGGER = Logger.getLogger(TextToXmlTransformer.class);
	
	public Node[] genNodes(Node parent, Node parentDestino, Document doc, Document docDestino, String... campos){
		try {
			// If there is no Operacao child, the reference node is null and insertBefore appends
			// at the end instead. An XPath failure is logged and nothing is inserted.
			Node inicio = XPathAPI.selectSingleNode(parent, "Operacao");
			Node inicioPD = XPathAPI.selectSingleNode(parentDestino, "Operacao");
			Element cpfCnpj = doc.createElement("CPFCNPJTomador");
			// CPF from campos[0] takes priority over CNPJ from campos[1]. campos must hold at
			// least one element, and with neither value CPFCNPJTomador is still inserted empty.
			if(campos[0] != null && !campos[0].equals("")){
				Element cpf = doc.createElement("CPF");
				cpf.setTextContent(campos[0]);			
				cpfCnpj.appendChild(cpf);
			}else if(campos.length > 1 && (campos[1] != null) && (!campos[1].equals(""))){
				Element cnpj = doc.createElement("CNPJ");
				cnpj.setTextContent(campos[1]);	
				cpfCnpj.appendChild(cnpj);
			}
			parent.insertBefore(cpfCnpj, inicio);
			Node destino = docDestino.importNode(cpfCnpj, true);
			parentDestino.insertBefore(destino, inicioPD);
			Element imt = doc.createElement("InscricaoMunicipalTomador");
			// The municipal registration is the only tomador field left out when blank;
			// RazaoSocialTomador below is always inserted.
			if(campos.length > 2 && (campos[2] != null) && (!campos[2].equals(""))){				
				imt.setTextContent(campos[2]);
				parent.insertBefore(imt, inicio);
				parentDestino.insertBefore(docDestino.importNode(imt, true), inicioPD);
			}
			Element razao = doc.createElement("RazaoSocialTomador");
			if(campos.length > 3 && (campos[3] != null) && (!campos[3].equals("")) ){
				razao.setTextContent(campos[3]);
			}
			parent.insertBefore(razao, inicio);
			parentDestino.insertBefore(docDestino.importNode(razao, true), inicioPD);
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(),e);
		}		
		return new Node[] {parent,parentDestino};
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "RPS".equals(parent.getNodeName());
	}

}
