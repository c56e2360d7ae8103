/*
 * Overrides the parent-class mapping so the record contributes only an "IssRetido" value, which it
 * stores inside "ServicoEstendido" in the extended document. TcItem later copies that value into
 * the main document. The main parent is returned unchanged and receives nothing here.
 */
package com.evbenix.nfse.prodatak2.input.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagK;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValoresServicos extends com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcValoresServicos {

	@Override
	public boolean isChildOf(Node parent) {
		return "InfDeclaracaoPrestacaoServico".equals(parent.getNodeName());
	}
	
	@Override
	public Node[] genNodes(Node currentParent, Node currentParentExtended, Document xmlDocument, Document xmlDocumentExtended, String...args) {
		Element elServicoEx = TypeUtils.getElement(currentParentExtended, "ServicoEstendido");
		// An existing ServicoEstendido is reused, so IssRetido sits beside the fields
		// TcDadosServico stored there. The container is created only when none is found.
		if(elServicoEx == null) {
			elServicoEx = xmlDocumentExtended.createElement("ServicoEstendido");
			currentParentExtended.appendChild(elServicoEx);
		}
		
		Element elIssRetido = TypeUtils.createElement("IssRetido", xmlDocumentExtended, args, TagK.ISS_RETIDO.getIndice(), true);
		elServicoEx.appendChild(elIssRetido);
		
		return new Node[] {currentParent, currentParentExtended};
	}

}
