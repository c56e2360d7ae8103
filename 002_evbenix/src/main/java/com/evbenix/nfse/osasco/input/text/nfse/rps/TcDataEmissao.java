/*
 * Writes the issue date from values[0] as a dataEmissaoRPS element in the extended tree only,
 * leaving the main tree unchanged.
 */
package com.evbenix.nfse.osasco.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissao implements DependentType{

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {

		Element elDataEmissao = extendedDocument.createElement("dataEmissaoRPS");
		// values must be non-null with at least one entry, or this line throws.
		elDataEmissao.setTextContent(values[0]);
		extendedParent.appendChild(elDataEmissao);

		return new Node[] { parent, extendedParent };
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
	 */
	@Override
	public boolean isChildOf(final Node node) {
		// Accepts only a parent named exactly rgm:NotaFiscal, prefix included.
		return "rgm:NotaFiscal".equals(node.getNodeName());
	}

}
