/*
 * Creates the root `nfse` element of an RPS. It is accepted under any parent and exported as a
 * fixed `RPS` line. `Itens` and `Prestador` attach only to a node named `nfse`, so they depend on
 * it.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.ExportType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Nfse implements AbstractType, ExportType, DocumentRecord {
	@Override
	public Node[] genNodes(Document documentoEnvio, Document documentoRetorno, String... params) {
		Element ele = documentoEnvio.createElement("nfse");
		return new Node[] {ele, documentoRetorno.importNode(ele, true)};
	}

	@Override
	public boolean isChildOf(Node node) {
		return true;
	}

	@Override
	public void export(Node node, StringBuilder out) {
		// The same line is written for every node.
		out.append("RPS\r\n");
	}
}
