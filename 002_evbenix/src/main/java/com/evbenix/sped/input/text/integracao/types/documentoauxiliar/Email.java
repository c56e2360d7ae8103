/*
 * Builds an email element whose text is the first argument, adds optional apelido, cco and anexo
 * children from the next three arguments by position, and returns it with a deep copy for the
 * second document.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class Email implements ExtendedType,AbstractType{
    @Override public boolean isChildOf(Node node) {  return "extendedInfo".equals(node.getNodeName()); }
    @Override public Node[] genNodes(Document document, Document extended, String... args) {
        var no = document.createElement("email");
        // The text is set before any child is appended, because setTextContent replaces all
        // existing children.
        no.setTextContent(args[0]);
        Node auxiliar;
        if(args.length > 1){
            auxiliar = document.createElement("apelido");
            auxiliar.setTextContent(args[1]);
            no.appendChild(auxiliar);
        }
        if(args.length > 2){
            auxiliar = document.createElement("cco");
            auxiliar.setTextContent(args[2]);
            no.appendChild(auxiliar);
        }
        if(args.length > 3){
            auxiliar = document.createElement("anexo");
            auxiliar.setTextContent(args[3]);
            no.appendChild(auxiliar);
        }
        return new Node[]{no, extended.importNode(no,true)};
    }
}
