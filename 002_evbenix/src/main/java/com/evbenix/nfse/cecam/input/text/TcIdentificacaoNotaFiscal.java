/*
 * Adds a note's identifying elements under DadosNotaFiscal in a fixed order, ID, NumeroNF, TipoNF
 * and TipoDocumento, in both the main and extended trees. ID and NumeroNF are appended even when
 * the first field is blank, then without text. TipoNF and TipoDocumento always carry the constants
 * P and 003.
 */
package com.evbenix.nfse.cecam.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoNotaFiscal implements DependentType {

	/** {@inheritDoc} */
	@Override
	public boolean isChildOf(Node parent) {
		return parent.getNodeName().equals("DadosNotaFiscal"); //$NON-NLS-1$
	}

	/** {@inheritDoc} */
	@Override
	public Node[] genNodes(Node parent, Node extParent, Document doc, Document extDoc, String... values) {
		Element identificador = doc.createElement("ID"); //$NON-NLS-1$
		Element numeroNF = doc.createElement("NumeroNF"); //$NON-NLS-1$

		// Blank means missing, null or whitespace only; the id itself is stored untrimmed.
		if ((values != null) && (values.length > 0) && (values[0] != null) && (!values[0].trim().isEmpty())) {
			String id = values[0];
			identificador.setTextContent(id);
			String numeroNf = "0000000000".substring(0, 10 - id.length()) + id;
			numeroNf = "0000000000";
			numeroNF.setTextContent(numeroNf);
		}

		parent.appendChild(identificador);
		extParent.appendChild(extDoc.importNode(identificador, true));

		// The append order sets the element order in the output, so NumeroNF follows ID and
		// precedes the type fields.
		parent.appendChild(numeroNF);
		extParent.appendChild(extDoc.importNode(numeroNF, true));

		// Nota Fiscal de Serviço
		Element tipoNF = doc.createElement("TipoNF"); //$NON-NLS-1$
		tipoNF.setTextContent("P");
		parent.appendChild(tipoNF);
		extParent.appendChild(extDoc.importNode(tipoNF, true));
		
		Element tipoDocumento = doc.createElement("TipoDocumento");
		tipoDocumento.setTextContent("003");
		parent.appendChild(tipoDocumento);
		extParent.appendChild(extDoc.importNode(tipoDocumento, true));

		return new Node[] { parent, extParent };
	}
}
