/*
 * Builds a standalone DadosAuxiliares element from fixed field positions: MunicipioTomador from
 * index 0 and MunicipioPrestacao from index 1. isChildOf places it under
 * InfDeclaracaoPrestacaoServico. It does not attach anything itself; it returns the element and a
 * deep copy imported into the extended document.
 */
package com.evbenix.nfse.abrasf202.input.text;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExtendedType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosAuxiliares implements ExtendedType, AbstractType {

	@Override
	public boolean isChildOf(Node node) {
		return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {

		Element node = document.createElement("DadosAuxiliares");
		
		Element nodeMunicipioTomador = TypeUtils.createElement("MunicipioTomador", document, values, 0);
		if(nodeMunicipioTomador != null) {
			node.appendChild(nodeMunicipioTomador);
		}
		
		Element nodeMunicipioPrestacao = TypeUtils.createElement("MunicipioPrestacao", document, values, 1);
		if(nodeMunicipioPrestacao != null) {
			node.appendChild(nodeMunicipioPrestacao);
		}
		
		// There is no emptiness check here, so a DadosAuxiliares element with no children is still
		// returned for both documents.
		return new Node[] {node, extendedDocument.importNode(node, true)};
	}
}
