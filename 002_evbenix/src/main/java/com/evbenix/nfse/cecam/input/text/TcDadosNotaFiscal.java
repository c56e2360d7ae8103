/*
 * Creates the empty DadosNotaFiscal node, under any parent, that the other record types here
 * attach to through their isChildOf name checks. For export it writes the fixed line A|1 followed
 * by CRLF.
 */
package com.evbenix.nfse.cecam.input.text;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.ExportType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosNotaFiscal implements AbstractType, ExportType, DocumentRecord {

	/** {@inheritDoc} */
	@Override
	public Node[] genNodes(Document doc, Document extDoc, String... values) {
		Element dadosNotaFiscal = doc.createElement("DadosNotaFiscal"); //$NON-NLS-1$
		// Both returned nodes start empty; the extended one is a separate copy owned by extDoc.
		return new Node[]{dadosNotaFiscal, extDoc.importNode(dadosNotaFiscal, true)};
	}

	/** {@inheritDoc} */
	@Override
	public boolean isChildOf(Node parent) {
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public void export(Node node, StringBuilder exportData) {
		exportData.append("A|1\r\n"); //$NON-NLS-1$
	}

}
