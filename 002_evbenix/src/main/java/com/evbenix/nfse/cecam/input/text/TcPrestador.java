/*
 * Adds CnpjPrestador only to the extended tree; the main DadosNotaFiscal node is returned
 * untouched.
 */
package com.evbenix.nfse.cecam.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcPrestador implements DependentType {


	/** {@inheritDoc} */
	@Override
	public boolean isChildOf(Node parent) {
		return parent.getNodeName().equals("DadosNotaFiscal"); //$NON-NLS-1$
	}

	/** {@inheritDoc} */
	@Override
	public Node[] genNodes(Node parent, Node extParent, Document doc, Document extDoc, String... values) {

		// Created directly in extDoc, so it can be appended to extParent without importNode. It is
		// appended even when the first field is blank, then with no text.
		Element cnpjPrestador = extDoc.createElement("CnpjPrestador");
		if ((values != null) && (values.length > 0) && (values[0] != null) && (!values[0].trim().isEmpty())) {
			cnpjPrestador.setTextContent(values[0]);
		}
		extParent.appendChild(cnpjPrestador);

		return new Node[] { parent, extParent };
	}

}
