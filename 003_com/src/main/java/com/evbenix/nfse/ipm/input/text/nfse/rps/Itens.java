/*
 * Creates the empty `itens` container of an RPS. It is accepted only directly under `nfse`, holds
 * the `lista` entries, and is exported as a fixed `KI` line.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExportType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Itens implements AbstractType, ExportType {
	@Override
	public Node[] genNodes(Document documentoEnvio, Document documentoRetorno, String... params) {
		Element ele = documentoEnvio.createElement("itens");
		// The return copy is a deep import taken now, so nodes added later to `ele` are not
		// mirrored into it.
		return new Node[] {ele, documentoRetorno.importNode(ele, true)};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "nfse".equals( node.getNodeName() );
	}

	@Override
	public void export(Node node, StringBuilder out) {
		// The output never depends on `node`. Each call appends the same line.
		out.append("KI\r\n");
	}
}
