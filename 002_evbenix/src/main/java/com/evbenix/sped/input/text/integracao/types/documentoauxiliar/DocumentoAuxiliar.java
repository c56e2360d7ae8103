/*
 * Creates an empty documentoAuxiliar element, accepted only under extendedInfo, and returns it
 * with a deep copy imported into the second document.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class DocumentoAuxiliar implements ExtendedType,AbstractType{
    @Override public boolean isChildOf(Node node) { return node.getNodeName().equals("extendedInfo"); }
    @Override public Node[] genNodes(Document document,Document padrao,String...dados){
        var no = document.createElement("documentoAuxiliar");
        // Neither node is attached to a parent yet; the caller decides where each one goes.
        return new Node[]{no,padrao.importNode(no,true)};
    }
}
