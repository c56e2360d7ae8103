/*
 * Creates the InfRequisicao root record with its namespace attribute in both documents. It accepts
 * any parent location and exports a fixed header line for the record.
 */
package com.evbenix.nfse.floripa.tags;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.ExportType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcInfRequisicao implements AbstractType, ExportType, DocumentRecord {

	@Override
	public Node[] genNodes(Document doc_text, Document doc_extended_text,
			String... content_inputs) {
		Element infRequisicao = doc_text.createElement("InfRequisicao");
			
			// XMLNS:
			infRequisicao.setAttribute("xmlns", "http://nfe.pmf.sc.gov.br/nfse/versao?tipo=xsd-2_0");
			
		// The element is imported, not moved, so each document holds its own InfRequisicao copy.
		// Later children must be appended to the matching copy.
		return new Node[]{ infRequisicao, doc_extended_text.importNode(infRequisicao, true) };
	}

	@Override
	public boolean isChildOf(Node location) {
		return true;
	}

	@Override
	public void export(Node reg, StringBuilder sb) {
		// Ignores reg and always writes "A|1" followed by a CRLF line ending.
		sb.append("A|1\r\n");
	}

}
