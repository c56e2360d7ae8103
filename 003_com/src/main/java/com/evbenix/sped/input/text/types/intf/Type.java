/*
 * Root contract: isChildOf tells whether this type handles a given DOM node.
 */
package com.evbenix.sped.input.text.types.intf;

import org.w3c.dom.Node;

public interface Type {
	boolean isChildOf(Node n);
}
