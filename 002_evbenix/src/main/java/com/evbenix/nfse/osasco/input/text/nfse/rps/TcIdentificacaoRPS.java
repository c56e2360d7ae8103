/*
 * Writes the RPS number as numeroRPS and, when present, the series as serieRPS, both in the
 * extended tree only.
 */
package com.evbenix.nfse.osasco.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType{

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {

		Element elNumero = extendedDocument.createElement("numeroRPS");

		// values[0] is read before any check, so values must be non-null with at least one entry.
		elNumero.setTextContent(values[0]);
		extendedParent.appendChild(elNumero);

		// The series test uses isEmpty without trim, so " " is still written, while "" or a
		// missing index 1 gives no serieRPS.
		if ( values != null && values.length > 1 && values[1] != null && !values[1].isEmpty() ) {
			Element elSerie = extendedDocument.createElement("serieRPS");
			elSerie.setTextContent(values[1]);
			extendedParent.appendChild(elSerie);
		}

		return new Node[] { parent, extendedParent };
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
	 */
	@Override
	public boolean isChildOf(final Node node) {
		return "rgm:NotaFiscal".equals(node.getNodeName());
	}

}
