/*
 * Writes the address fields under a NOTA node. Most elements are created in the main document and
 * a deep copy is imported into the extended tree. Positions are 0 street, 1 number, 2 complement,
 * 3 district, 4 municipality, 5 UF, 6 CEP, 7 prefix and 9 city description, and values[8] is not
 * read. A blank value still yields an empty element.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEndereco implements DependentType {

	private static Logger logger = Logger.getLogger(TcEndereco.class);
	
	public TcEndereco() {
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		
		// A DOMException is logged and stops the remaining fields. Elements appended before it
		// stay in both trees, and the method still returns the two parents.
		try{			
			Element elMunicipio = document.createElement("MUNICIPIO");
			if(values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) 
				elMunicipio.setTextContent(values[4]);
			parent.appendChild(elMunicipio);
			extendedParent.appendChild(extendedDocument.importNode(elMunicipio, true));
				
			Element elBairro = document.createElement("BAIRRO");
			if(values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty())
				elBairro.setTextContent(values[3]);
			parent.appendChild(elBairro);
			extendedParent.appendChild(extendedDocument.importNode(elBairro, true));
			
			// UF is built in the main document but only its imported copy is appended, so the main
			// tree has no UF element.
			Element elUf = document.createElement("UF");
			if(values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty())
				elUf.setTextContent(values[5]);
			extendedParent.appendChild(extendedDocument.importNode(elUf, true));
			
			Element elCep = document.createElement("CEP");
			if(values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty())
				elCep.setTextContent(values[6]);
			parent.appendChild(elCep);
			extendedParent.appendChild(extendedDocument.importNode(elCep, true));
			
			// Elements are appended in this order, not in input position order. Moving these
			// blocks changes the child order of NOTA.
			Element elPrefixo = document.createElement("PREFIXO");
			if(values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty())
				elPrefixo.setTextContent(values[7]);
			parent.appendChild(elPrefixo);
			extendedParent.appendChild(extendedDocument.importNode(elPrefixo, true));
			
			Element elLogradouro = document.createElement("LOGRADOURO");
			if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty())
				elLogradouro.setTextContent(values[0]);
			parent.appendChild(elLogradouro);
			extendedParent.appendChild(extendedDocument.importNode(elLogradouro, true));
			
			Element elComplemento = document.createElement("COMPLEMENTO");
			if(values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty())
				elComplemento.setTextContent(values[2]);
			parent.appendChild(elComplemento);
			extendedParent.appendChild(extendedDocument.importNode(elComplemento, true));
			
			Element elNumero = document.createElement("NUMERO");
			if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) 
				elNumero.setTextContent(values[1]);
			parent.appendChild(elNumero);
			extendedParent.appendChild(extendedDocument.importNode(elNumero, true));
			
			// Created straight in extendedDocument, so it needs no import and never appears in the
			// main tree.
			Element elCidadeTomador = extendedDocument.createElement("CidadeTomadorDescricao");
			if (values != null && values.length > 9 && values[9] != null && StringUtils.isNotBlank(values[9])) 
				elCidadeTomador.setTextContent(values[9]);
			extendedParent.appendChild(elCidadeTomador);
			
		}catch(DOMException e){
			logger.error(e, e.getCause());
		}
		
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "NOTA".equals(node.getNodeName());
	}

}
