/*
 * Starts a request by creating the InfRequisicao root with a default namespace in both documents.
 * isChildOf accepts any node. export writes the fixed header line "A|1" followed by CRLF.
 */
package com.evbenix.nfse.floripa.tags;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.ExportType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcInfRequisicao implements AbstractType, ExportType,
		DocumentRecord {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument,
			String... values) {
		Element elInfRequisicao = document.createElement("InfRequisicao");
		elInfRequisicao.setAttribute("xmlns","http://nfe.pmf.sc.gov.br/nfse/versao?tipo=xsd-2_0");

		return new Node[] { elInfRequisicao,
				extendedDocument.importNode(elInfRequisicao, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		return true;
	}


	@Override
	public void export(Node node, StringBuilder sb) {
		sb.append("A").append("|").append("1").append("\r\n");

	}

}
