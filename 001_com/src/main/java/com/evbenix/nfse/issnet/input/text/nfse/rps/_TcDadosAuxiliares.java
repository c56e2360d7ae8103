/*
 * Builds DadosAuxiliares, without the tc prefix, from two municipality fields and returns it with
 * its imported copy for the extended document. Being an ExtendedType is what marks the record for
 * the extended document; this method still builds both nodes.
 */
package com.evbenix.nfse.issnet.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExtendedType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record X1: DadosAuxiliares (municipality of the taker, field 0, and of the service, field 1),
 * an extended record: it goes only to the extended document, under tc:InfRps.
 */
public class _TcDadosAuxiliares implements ExtendedType, AbstractType {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element node = document.createElement("DadosAuxiliares");
		Element municipioTomador = TypeUtils.createElement("MunicipioTomador", document, values, 0);
		// An empty field 0 yields no MunicipioTomador, so the element can end up with only
		// MunicipioPrestacao, or with no children at all.
		if (municipioTomador != null) {
			node.appendChild(municipioTomador);
		}
		Element municipioPrestacao = TypeUtils.createElement("MunicipioPrestacao", document, values, 1);
		if (municipioPrestacao != null) {
			node.appendChild(municipioPrestacao);
		}
		return new Node[] { node, extendedDocument.importNode(node, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "tc:InfRps".equals(node.getNodeName());
	}
}
