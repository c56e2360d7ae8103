/*
 * Creates an empty instrucao element, allowed only under a node named boleto, and returns it with
 * a deep copy imported into the second document.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class Instrucao implements ExtendedType,AbstractType {
    @Override public boolean isChildOf(Node node) { return node.getNodeName().equals("boleto"); }

    @Override
    public Node[] genNodes(Document padrao, Document estendido, String... dados) {
        // Here the first parameter is the document the original belongs to.
        var no = padrao.createElement("instrucao");
        return new Node[]{no,estendido.importNode(no,true)};
    }
}
