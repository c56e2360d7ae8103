/*
 * Creates a campoExtendido element whose xCampo attribute is the first argument and whose xTexto
 * child holds the second, and returns it with a deep copy for the second document.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class ExtendedField implements ExtendedType,AbstractType{
    @Override public boolean isChildOf(Node node) {  return "extendedInfo".equals(node.getNodeName()); }
    @Override public Node[] genNodes(Document document, Document extended, String... args) {
        Element no = document.createElement("campoExtendido");
        no.setAttribute("xCampo",args[0]);
        Element auxiliar = document.createElement("xTexto");
        auxiliar.setTextContent(args[1]);
        no.appendChild(auxiliar);
        // Importing after the append is what puts xTexto into the copy as well.
        return new Node[]{no, extended.importNode(no,true)};
    }
}
