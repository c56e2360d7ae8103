/*
 * Builds the taker identification elements cnpjn, cnpj, ie and im in that fixed order. Each goes
 * into the main tree, and an imported copy goes into the extended tree. Absent or blank inputs
 * still produce the element, left empty.
 */
package com.evbenix.nfse.mgm.input.nfse.rps;

import com.evbenix.nfse.mgm.util.FGMGMUtil;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

		// cnpjn takes values[3] unchanged.
		Element elRazaoTomador = document.createElement("cnpjn");
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			elRazaoTomador.setTextContent(values[3]);
		}
		
		parent.appendChild(elRazaoTomador);
		extendedParent.appendChild( extendedDocument.importNode(elRazaoTomador, true) );

		// A CPF in values[0] wins over a CNPJ in values[1], and each is formatted by its FGMGMUtil
		// method. If neither is filled, cnpj stays empty.
		Element elCpfCnpjTomador = document.createElement("cnpj");
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			elCpfCnpjTomador.setTextContent(FGMGMUtil.formatCPF(values[0]));
		} else if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			elCpfCnpjTomador.setTextContent(FGMGMUtil.formatCNPJ(values[1]));
		}	

		parent.appendChild(elCpfCnpjTomador);
		extendedParent.appendChild( extendedDocument.importNode(elCpfCnpjTomador, true) );	
		
		// ie reads values[5] and im reads values[2], so element order does not follow input order.
		Element elInscricaoEstadualTomador = document.createElement("ie");
		if (values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
			elInscricaoEstadualTomador.setTextContent(values[5]);
		}
		
		parent.appendChild(elInscricaoEstadualTomador);
		extendedParent.appendChild( extendedDocument.importNode(elInscricaoEstadualTomador, true) );

		Element elInscricaoMunicipalTomador = document.createElement("im");
		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			elInscricaoMunicipalTomador.setTextContent(values[2]);
		}
		
		parent.appendChild(elInscricaoMunicipalTomador);
		extendedParent.appendChild( extendedDocument.importNode(elInscricaoMunicipalTomador, true) );

		return new Node[] { parent, extendedParent };
	}
	
	public boolean isChildOf( Node node ) {
		return "EnvNfe".equals( node.getNodeName() );
	}

}
