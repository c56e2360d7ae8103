/*
 * Type whose nodes are generated under an existing parent node and item node.
 */
package com.evbenix.sped.input.text.types.intf;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public interface DependentType extends Type {
		Node[] genNodes(Node parent, Node itemNode, Document inputDocument, Document document, String ... args);
}
