/*
 * Emits a webservice element that holds the first argument as text. isChildOf restricts it to an
 * extendedInfo parent, and genNodes returns the element and a deep copy for the second document.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class WebService implements ExtendedType,AbstractType{
    @Override public boolean isChildOf(Node node) {  return "extendedInfo".equals(node.getNodeName()); }
    @Override public Node[] genNodes(Document document, Document extended, String... args) {
        Element no = document.createElement("webservice");
        no.setTextContent(args[0]);
        return new Node[]{no, extended.importNode(no,true)};
    }
}
