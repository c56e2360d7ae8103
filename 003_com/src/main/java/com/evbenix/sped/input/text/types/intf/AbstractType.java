/*
 * Input type that builds its nodes from argument values alone, without a parent node.
 */
package com.evbenix.sped.input.text.types.intf;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public interface AbstractType extends Type {

	Node[] genNodes(Document inputDocument, Document document, String ... args);
}
