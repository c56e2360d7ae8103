/*
 * Creates a standalone DadosAuxiliares element holding the taker's and service municipalities and
 * returns it with a deep copy in the extended document, leaving its placement under RPS to the
 * caller.
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosAuxiliares implements ExtendedType, AbstractType {

	@Override
	public boolean isChildOf(Node node) {
		return "RPS".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element node = document.createElement("DadosAuxiliares");
		// Only null or absent values skip an element; an empty string still yields an empty child.
		if (values.length > 0 && values[0] != null) {
			Element nodeMunicipioTomador = document.createElement("MunicipioTomador");
			nodeMunicipioTomador.setTextContent(values[0]);
			node.appendChild(nodeMunicipioTomador);
		}

		if (values.length > 1 && values[1] != null) {
			Element nodeMunicipioPrestacao = document.createElement("MunicipioPrestacao");
			nodeMunicipioPrestacao.setTextContent(values[1]);
			node.appendChild(nodeMunicipioPrestacao);
		}

		return new Node[] { node, extendedDocument.importNode(node, true) };
	}

}
