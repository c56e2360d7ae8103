/*
 * Overrides the shared RPS root so that p1:Rps is created namespace-aware in the fixed Intersol
 * namespace, with the field values ignored. It returns the element together with its imported
 * copy. The name passed to super is p1:Rps.
 */
package com.evbenix.nfse.intersol.input.text.nfse.rps;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Root record (RPS) of the Intersol layout: each RPS line opens a document whose root is p1:Rps
 * in the Intersol types namespace, the element the lot builder counts and puts under
 * p1:ListaRps; record A (p1:InfRps) hangs under it.
 */
public class TcRPS extends com.evbenix.nfse.input.text.nfse.rps.TcRPS {

	private static final String NAMESPACE = "http://ws.speedgov.com.br/tipos_v1.xsd";

	public TcRPS() {
		super("p1:Rps");
	}

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element rps = document.createElementNS(NAMESPACE, "p1:Rps");
		return new Node[] { rps, extendedDocument.importNode(rps, true) };
	}
}
