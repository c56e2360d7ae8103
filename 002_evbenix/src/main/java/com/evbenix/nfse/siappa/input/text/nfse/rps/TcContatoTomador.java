/*
 * Appends the e-mail send flag, and the customer e-mail when one is given, to both the primary and
 * extended XML trees. The flag starts as N and becomes S only when an e-mail was supplied.
 */
package com.evbenix.nfse.siappa.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContatoTomador implements DependentType{

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String ... values) {
		Element opcaoEnvioEmail = document.createElement("ws_001_in_nfse_opcao_envio_e_mail");
		opcaoEnvioEmail.setTextContent("N");
		
		// Only the second value is read; values[0] is ignored here. A blank value such as "  "
		// counts as missing, so the flag stays N.
		if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()){
			Element emailTomador = document.createElement("ws_001_in_tom_e_mail");
			emailTomador.setTextContent(values[1]);
			parent.appendChild(emailTomador);
			extendedParent.appendChild(extendedDocument.importNode(emailTomador, true));
			
			opcaoEnvioEmail.setTextContent("S");
		}
		
		parent.appendChild(opcaoEnvioEmail);
		extendedParent.appendChild(extendedDocument.importNode(opcaoEnvioEmail, true));
		
		return new Node[]{ parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Sdt_ws_001_in_gera_nfse_x_pnfse".equals(node.getNodeName());
	}

}
