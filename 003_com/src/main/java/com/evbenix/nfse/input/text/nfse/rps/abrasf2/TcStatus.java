/*
 * Builds one text element from the first value and attaches it, in both the main tree and its
 * copy, to a group node found by an XPath lookup, but only when that node sits under a parent of
 * the expected name. The element is created in the main document, and a deep clone is imported
 * into the copy document so the two trees stay in step.
 */
package com.evbenix.nfse.input.text.nfse.rps.abrasf2;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class TcStatus implements DependentType {

	private static final Logger logger = Logger.getLogger(TcStatus.class);
	
	@Override
	public Node[] genNodes(Node mainNode, Node copyMainNode, Document document, Document documentCopy, String... values) {
		
		try {
			Element elementStatus = document.createElement(StringDecoder.decode(""));
			elementStatus.setTextContent(values[0]);
			
			Node StatusGroup = null;
			if(((StatusGroup = XPathAPI.selectSingleNode(mainNode, StringDecoder.decode("")))!=null) &&
					StringDecoder.decode("").equals(StatusGroup.getParentNode().getNodeName())){
				StatusGroup.appendChild(elementStatus);
			}
			
			Node copyStatusGroup = null;
			if(((copyStatusGroup = XPathAPI.selectSingleNode(copyMainNode, StringDecoder.decode("")))!=null) &&
					StringDecoder.decode("").equals(copyStatusGroup.getParentNode().getNodeName())){
				copyStatusGroup.appendChild(documentCopy.importNode(elementStatus, true));
			}
			
			// A slot is null when its lookup found nothing or the parent's name did not match.
			return new Node[]{StatusGroup, copyStatusGroup};
		} catch (TransformerException e) {
			logger.error(e, e.getException());
		}
		return new Node[]{mainNode, copyMainNode};
	}
	
	@Override
	public boolean isChildOf(Node node) {
		return StringDecoder.decode("").equals(node.getNodeName());
	}

}
