/*
 * Builds a three-level block. An outer element holds an identification element, which holds an
 * identifier element with one child chosen from content[0] or content[1], followed by an optional
 * content[2] child. content[3] adds a child to the outer element. The outer element goes under
 * nodeA. Its imported copy may gain one more child from content[8] before going under nodeE, so
 * the two trees can differ. Returns the new outer element and its copy.
 */
package com.evbenix.nfse.input.text.nfse.rps.abrasf2;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class TcIdentificacaoTomador implements DependentType {

	@Override
	public boolean isChildOf(Node element) {
		return StringDecoder.decode("")
				.equals(element.getNodeName());
	}

	@Override
	public Node[] genNodes(Node nodeA, Node nodeE, Document docA, Document docE, String... content) {
		
		Element tomad = docA.createElement(StringDecoder.decode(""));
		Element idTomad = docA.createElement(StringDecoder.decode(""));
		Element cpfCnpj = docA.createElement(StringDecoder.decode(""));
		
		// content[0] takes priority over content[1]. If both are non-blank, only content[0] is
		// written; content[1] is used only when content[0] is null, blank or absent.
		if ((content != null) && (content.length > 0) && (content[0] != null) && !content[0].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[0]);
			cpfCnpj.appendChild(child);
		} else if ((content != null) && (content.length > 1) && (content[1] != null) && !content[1].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[1]);
			cpfCnpj.appendChild(child);
		}
		
		// The identifier element is appended even when neither value was given, so it can be
		// empty.
		idTomad.appendChild(cpfCnpj);
		
		if ((content != null) && (content.length > 2) && (content[2] != null) && !content[2].trim().isEmpty())  {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[2]);
			idTomad.appendChild(child);
		}
		
		tomad.appendChild(idTomad);
		
		if ((content != null) && (content.length > 3) && (content[3] != null) && !content[3].trim().isEmpty())  {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[3]);
			tomad.appendChild(child);
		}
		
		nodeA.appendChild(tomad);
		Node childE = docE.importNode(tomad, true);
		
		// Added to the imported copy only
		if ((content != null) && (content.length > 8) && (content[8] != null) && !content[8].trim().isEmpty())  {
			// Created with docE, not docA, because childE belongs to docE; a docA node could not
			// be appended there without first being imported.
			Element child = docE.createElement(StringDecoder.decode(""));
			child.setTextContent(content[8]);
			childE.appendChild(child);
		}
		
		nodeE.appendChild(childE);
		
		// The returned pair is the new outer element in each tree, not nodeA and nodeE.
		return new Node[] { tomad, childE };
	}

}
