/*
 * Builds a codigoBarras element from the first argument and returns it together with a deep copy
 * imported into the second document.
 */
package com.evbenix.sped.input.text.integracao.types.codigodebarras;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CodigoDeBarras implements ExtendedType,AbstractType{
    @Override public boolean isChildOf(Node node) {  return "extendedInfo".equals(node.getNodeName()); }
    @Override public Node[] genNodes(Document document, Document extended, String... args) {
        Element no = document.createElement("codigoBarras");
        // An empty args array throws ArrayIndexOutOfBoundsException here.
        no.setTextContent(args[0]);
        return new Node[]{no, extended.importNode(no,true)};
    }
}
