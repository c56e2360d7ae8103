/*
 * Spreads one flat list of values over two element groups: one placed at the front of the main
 * node and one appended to the main node's grandparent, with the same structure mirrored into the
 * copy tree by importing deep clones. Each value slot is optional: a child element is added only
 * when the slot exists and is not blank after trimming, though its text is stored untrimmed. Both
 * groups are inserted even when every slot is empty, and some slots feed both groups.
 */
package com.evbenix.nfse.input.text.nfse.rps.abrasf2;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class TcValoresServicos implements DependentType {

	@Override
	public boolean isChildOf(Node node) {
		return StringDecoder.decode("").equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(Node mainNode, Node copyMainNode, Document document,	Document documentCopy, String... values) {
		
		// This element is inserted first, so the values group inserted below ends up ahead of it;
		// e.g. with values[7]="A" and values[0]="10", mainNode's children then start with the
		// group holding 10, then the element holding A, then the earlier children.
		if(values != null && values.length>7 && values[7] != null && !values[7].trim().isEmpty()) {
			Element leadingElement = document.createElement(StringDecoder.decode(""));
			leadingElement.setTextContent(values[7]);
			mainNode.insertBefore(leadingElement, mainNode.getFirstChild());	
			copyMainNode.insertBefore(documentCopy.importNode(leadingElement, true), copyMainNode.getFirstChild());	
		}
		
		// Child order follows slots 0, 1, 8, 12, 11, not index order; every check also guards
		// against a null array, so values == null still yields this group, just empty.
		Element elementValoresGroup = document.createElement(StringDecoder.decode(""));

		if(values != null && values.length>0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element element = document.createElement(StringDecoder.decode(""));
			element.setTextContent(values[0]);	
			elementValoresGroup.appendChild(element);
		}
		if(values != null && values.length>1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element element = document.createElement(StringDecoder.decode(""));
			element.setTextContent(values[1]);
			elementValoresGroup.appendChild(element);
		}
		if(values != null && values.length>8 && values[8] != null && !values[8].trim().isEmpty()) {
			Element element = document.createElement(StringDecoder.decode(""));
			element.setTextContent(values[8]);
			elementValoresGroup.appendChild(element);
		}
		if(values != null && values.length>12 && values[12] != null && !values[12].trim().isEmpty()) {
			Element element = document.createElement(StringDecoder.decode(""));
			element.setTextContent(values[12]);
			elementValoresGroup.appendChild(element);
		}
		if(values != null && values.length>11 && values[11] != null && !values[11].trim().isEmpty()) {
			Element element = document.createElement(StringDecoder.decode(""));
			element.setTextContent(values[11]);
			elementValoresGroup.appendChild(element);
		}
		
		mainNode.insertBefore(elementValoresGroup, mainNode.getFirstChild());		
		copyMainNode.insertBefore(documentCopy.importNode(elementValoresGroup, true), copyMainNode.getFirstChild());	
		
		// group appended to the grandparent of the main node
		Element elementOuterGroup = document.createElement(StringDecoder.decode(""));
		
		if(values != null && values.length>2 && values[2] != null && !values[2].trim().isEmpty()) {
			Element element = document.createElement(StringDecoder.decode(""));
			element.setTextContent(values[2]);	
			elementOuterGroup.appendChild(element);
		}
		if(values != null && values.length>3 && values[3] != null && !values[3].trim().isEmpty()) {
			Element element = document.createElement(StringDecoder.decode(""));
			element.setTextContent(values[3]);
			elementOuterGroup.appendChild(element);
		}
		if(values != null && values.length>4 && values[4] != null && !values[4].trim().isEmpty()) {
			Element element = document.createElement(StringDecoder.decode(""));
			element.setTextContent(values[4]);
			elementOuterGroup.appendChild(element);
		}
		if(values != null && values.length>5 && values[5] != null && !values[5].trim().isEmpty()) {
			Element element = document.createElement(StringDecoder.decode(""));
			element.setTextContent(values[5]);
			elementOuterGroup.appendChild(element);
		}
		if(values != null && values.length>6 && values[6] != null && !values[6].trim().isEmpty()) {
			Element element = document.createElement(StringDecoder.decode(""));
			element.setTextContent(values[6]);
			elementOuterGroup.appendChild(element);
		}
		if(values != null && values.length>8 && values[8] != null && !values[8].trim().isEmpty()) {
			Element element = document.createElement(StringDecoder.decode(""));
			element.setTextContent(values[8]);
			elementOuterGroup.appendChild(element);
		}
		if(values != null && values.length>13 && values[13] != null && !values[13].trim().isEmpty()) {
			Element element = document.createElement(StringDecoder.decode(""));
			element.setTextContent(values[13]);
			elementOuterGroup.appendChild(element);
		}
		if(values != null && values.length>0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element element = document.createElement(StringDecoder.decode(""));
			element.setTextContent(values[0]);	
			elementOuterGroup.appendChild(element);
		}
		mainNode.getParentNode().getParentNode().appendChild(elementOuterGroup);
		copyMainNode.getParentNode().getParentNode().appendChild(documentCopy.importNode(elementOuterGroup, true));
		// The same two input nodes are returned, so the caller keeps working at this level rather
		// than descending into a new group.
		return new Node[]{mainNode, copyMainNode};
	}

}
