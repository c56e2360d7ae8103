/*
 * Reuses the shared RPS root builder under the name tc:Rps, then declares the tc prefix on each
 * node it returns.
 */
package com.evbenix.nfse.issnet.input.text.nfse.rps;

import com.evbenix.nfse.input.text.nfse.rps.TcRPS;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Root record (RPS) of the ISSnet layout: each RPS line opens a document whose root is tc:Rps,
 * the element the lot builder counts and puts under tc:ListaRps. The root binds the tc prefix,
 * since the lot builder reads the stored RPS with a namespace-aware parser.
 */
public class _TcRPS extends TcRPS {

	public _TcRPS() {
		super("tc:Rps");
	}

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		// Every node returned is cast to Element below, so the base builder must return only
		// elements.
		Node[] nodes = super.genNodes(document, extendedDocument, values);
		// Both nodes need the declaration: after importNode the copy is independent, so setting it
		// on the main root alone would not reach the extended one.
		for (Node node : nodes) {
			((Element) node).setAttribute("xmlns:tc", "http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd");
		}
		return nodes;
	}
}
