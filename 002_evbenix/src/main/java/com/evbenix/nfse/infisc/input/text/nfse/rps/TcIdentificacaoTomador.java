/*
 * Builds the service taker element, TomS, under infNFSe, with CPF, CNPJ and xNome taken from
 * entries 0, 1 and 3 when they are non-blank. The element is then copied into the extended
 * document and both copies are returned. IE is always present, which gives TcEnderecoTomador its
 * insertion point for the address.
 */
package com.evbenix.nfse.infisc.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoTomador implements DependentType {
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,Document extendedDocument,  String... values) {
		Element elTomador =  document.createElement("TomS");
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elCpf = document.createElement("CPF");
			elCpf.setTextContent(values[0]);
			elTomador.appendChild(elCpf);

		}
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element elCnpj =  document.createElement("CNPJ");
			elCnpj.setTextContent(values[1]);
			elTomador.appendChild(elCnpj);
		}
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			Element elNome = document.createElement("xNome");
			elNome.setTextContent(values[3]);
			elTomador.appendChild(elNome);
		}

		// IE takes entry 5 and is appended even when empty; the address step later removes an
		// empty IE.
		Element elIe = document.createElement("IE");
		if (values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
			elIe.setTextContent(values[5]);
		}
		elTomador.appendChild(elIe);

		// IM takes entry 2 and stays in the tree as an empty element when that entry is blank.
		Element elIm = document.createElement("IM");
		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			elIm.setTextContent(values[2]);
		}
		elTomador.appendChild(elIm);
		parent.appendChild(elTomador);
		Node elExTomador = extendedDocument.importNode(elTomador, true);
		extendedParent.appendChild(elExTomador);
		return new Node[] {elTomador, elExTomador} ;
	}

	@Override
	public boolean isChildOf(Node node) {
		return "infNFSe".equals(node.getNodeName());
	}
}
