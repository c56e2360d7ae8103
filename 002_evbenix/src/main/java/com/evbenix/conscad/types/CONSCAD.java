/*
 * Builds the root element of the cadastral query once and returns it with a deep copy for the
 * extended document. isChildOf returns false for every node, so this record is never placed under
 * another.
 */
package com.evbenix.conscad.types;

import com.evbenix.sped.input.text.types.intf.FileRecord;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Registro raiz (CONS-CAD) do arquivo de consulta cadastral: gera o elemento ConsCad, copiado
 * para cada documento do arquivo. values holds versao and the emitente's CNPJ, in that order;
 * ConscadTypeFactory reads the emitente attribute and removes it before validation.
 */
public class CONSCAD implements FileRecord {

	@Override
	public Node[] genNodes(final Document document, final Document extendedDocument, final String... values) {

		final Element consCad = document.createElement("ConsCad");
		consCad.setAttribute("xmlns", "http://www.portalfiscal.inf.br/nfe");
		// A missing or null value leaves its attribute out instead of writing an empty one, so an
		// empty values array gives a ConsCad that has only its namespace.
		if (values.length > 0 && values[0] != null) {
			consCad.setAttribute("versao", values[0]);
		}
		if (values.length > 1 && values[1] != null) {
			consCad.setAttribute("emitente", values[1]);
		}

		// The second node is imported rather than shared because a DOM node can only be appended
		// within the document that owns it.
		return new Node[] { consCad, extendedDocument.importNode(consCad, true) };
	}

	@Override
	public boolean isChildOf(final Node node) {
		return false;
	}
}
