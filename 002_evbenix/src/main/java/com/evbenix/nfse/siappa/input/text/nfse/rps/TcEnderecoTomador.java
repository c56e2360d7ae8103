/*
 * Writes the customer's address fields into the primary and extended XML trees, each built in the
 * primary document and imported as a deep copy into the extended one. Fields are appended in a
 * fixed order that differs from the input index order: street type (index 7) first, then street
 * name (0), number (1), complement (2), district (3), city (4), state (5) and postal code (6).
 * Absent or blank inputs are skipped, except for the number element, which is written in every
 * case.
 */
package com.evbenix.nfse.siappa.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoTomador implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String ... values) {
		// Read before index 0 so that the street type element precedes the street name in both
		// trees.
		if(values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty()) {
			Element elTipoEndereco 	= document.createElement("ws_001_in_tom_end_log_tip");
			elTipoEndereco.setTextContent(values[7]);
			
			parent.appendChild(elTipoEndereco);
			extendedParent.appendChild(extendedDocument.importNode(elTipoEndereco, true));
		}
		
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elEndereco 	= document.createElement("ws_001_in_tom_end_log_des");
			elEndereco.setTextContent(values[0]);
			
			parent.appendChild(elEndereco);
			extendedParent.appendChild(extendedDocument.importNode(elEndereco, true));
		}
		
		// The number element is appended even when index 1 is missing or blank, with "0" as its
		// default text, so the output never lacks it.
		Element elNumero 	= document.createElement("ws_001_in_tom_end_nro");
		elNumero.setTextContent("0");
		if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {			
			elNumero.setTextContent(values[1]);
		}
		parent.appendChild(elNumero);
		extendedParent.appendChild(extendedDocument.importNode(elNumero, true));
		
		if(values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			Element elComplemento 	= document.createElement("ws_001_in_tom_end_compl");
			elComplemento.setTextContent(values[2]);
			
			parent.appendChild(elComplemento);
			extendedParent.appendChild(extendedDocument.importNode(elComplemento, true));
		}
		
		if(values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			Element elBairro 	= document.createElement("ws_001_in_tom_end_bairro");
			elBairro.setTextContent(values[3]);
			
			parent.appendChild(elBairro);
			extendedParent.appendChild(extendedDocument.importNode(elBairro, true));
		}
		
		if(values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
			Element elMunicipio 	= document.createElement("ws_001_in_tom_end_cidade");
			// The city name is looked up from the code parsed as an int. A non-numeric code throws
			// NumberFormatException from Integer.valueOf.
			elMunicipio.setTextContent(Util.getMunicipioByCodigoIBGE(Integer.valueOf(values[4])));
			
			parent.appendChild(elMunicipio);
			extendedParent.appendChild(extendedDocument.importNode(elMunicipio, true));
			
			// The raw city code goes only to the extended tree and is created there directly,
			// while both trees get the looked-up name.
			Element elCodigoMunicipio 	= extendedDocument.createElement("ws_001_in_tom_end_cidade_cod");
			elCodigoMunicipio.setTextContent(values[4]);
			extendedParent.appendChild(elCodigoMunicipio);
		}
		
		if(values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
			Element elUf 	= document.createElement("ws_001_in_tom_end_uf");
			elUf.setTextContent(values[5]);
			
			parent.appendChild(elUf);
			extendedParent.appendChild(extendedDocument.importNode(elUf, true));
		}
		
		if(values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
			Element elCep 	= document.createElement("ws_001_in_tom_end_cep");
			elCep.setTextContent(values[6]);
			
			parent.appendChild(elCep);
			extendedParent.appendChild(extendedDocument.importNode(elCep, true));
		}
		return new Node[]{ parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Sdt_ws_001_in_gera_nfse_x_pnfse".equals(node.getNodeName());
	}

}
