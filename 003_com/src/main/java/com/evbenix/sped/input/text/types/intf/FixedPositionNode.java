/*
 * Declares insertBefore, which takes one node and returns a node.
 */
package com.evbenix.sped.input.text.types.intf;

import org.w3c.dom.Node;

public interface FixedPositionNode {
	Node insertBefore(Node node);
}
