/*
 * Builds tax-value elements from one record's fields and attaches each non-empty one under two
 * parents, one per document. isChildOf matches a node by its name against the name given at
 * construction, and genNodes reads fields 2, 3, 5, 6 and 23 and returns both parents.
 */
package com.evbenix.nfse.ceiss.input.text;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {
	
	/**
	 * Compared case-sensitively with node names; a null here makes isChildOf throw
	 * NullPointerException.
	 */
	private final String docElementName;
	
	public TcValores(final String docElementName) {
		super();
		this.docElementName = docElementName;
	}

	/**
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
	 */
	@Override
	public boolean isChildOf(final Node node) {
		return docElementName.equals(node.getNodeName());
	}
	
	/**
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String ... values) {
		
		final Element elPis = document.createElement("pis");
		// Field 2 goes to pis, 6 to csll, 3 to cofins and 5 to irff, so the field order differs
		// from the tag order.
		elPis.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 2));
		
		final Element elCsll = document.createElement("csll");
		elCsll.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 6));
		
		final Element elCofins = document.createElement("cofins");
		elCofins.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 3));
		
		final Element elIrff = document.createElement("irff");
		elIrff.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 5));
		
		final Element elAliquotaSN = document.createElement("aliquota");
		elAliquotaSN.setTextContent(Util.converterAliquota(XMLUtils.getValueOfPositionOnArray(values, 23)));
		
        // Array order sets child order: pis, csll, cofins, irff, aliquota.
        for (final Element element : new Element[]{elPis, elCsll, elCofins, elIrff, elAliquotaSN}) {
            // isNotEmpty is false for null and "", so a blank field adds no tag to either parent.
            if(StringUtils.isNotEmpty(element.getTextContent())){
            	parent.appendChild(element);
            	// importNode deep-copies the element into extendedDocument, because DOM will not
            	// append a node created by another document.
            	extendedParent.appendChild(extendedDocument.importNode(element, true));
            }
        }
		
		return new Node[]{parent, extendedParent};
	}
}
