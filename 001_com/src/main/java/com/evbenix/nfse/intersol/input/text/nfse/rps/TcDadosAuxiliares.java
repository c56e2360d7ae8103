/*
 * Builds a p1:DadosAuxiliares element from values[0] as MunicipioTomador and values[1] as
 * MunicipioPrestacao, and returns it with a deep copy imported into the extended document; it
 * appends neither node itself. A tag is skipped only when its value is absent or null, so an empty
 * string still gives an empty tag, and no values give an empty p1:DadosAuxiliares.
 */
package com.evbenix.nfse.intersol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosAuxiliares implements ExtendedType, AbstractType {

	@Override
	public boolean isChildOf(Node node) {
		return "p1:InfRps".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element node = document.createElement("p1:DadosAuxiliares");
		if (values.length > 0 && values[0] != null) {
			Element nodeMunicipioTomador = document.createElement("p1:MunicipioTomador");
			nodeMunicipioTomador.setTextContent(values[0]);
			node.appendChild(nodeMunicipioTomador);
		}
		if (values.length > 1 && values[1] != null) {
			Element nodeMunicipioPrestacao = document.createElement("p1:MunicipioPrestacao");
			nodeMunicipioPrestacao.setTextContent(values[1]);
			node.appendChild(nodeMunicipioPrestacao);
		}
		return new Node[] {node, extendedDocument.importNode(node, true)};
	}

}
