/*
 * Creates a Status element from the TagH STATUS field and attaches it one level below the given
 * parents, under their first children. When the parent is an InfDeclaracaoPrestacaoServico built
 * by TcInfDeclaracaoPrestacaoServico, that first child is its Rps element.
 */
package com.evbenix.nfse.abrasf202.input.text;

import com.evbenix.nfse.tag.enums.TagH;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Implementação da tag Status.
 * 
 */
public class TcStatus implements DependentType {

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        Element elStatus = TypeUtils.createElement("Status", document, values, TagH.STATUS.getIndice(), true);
        TypeUtils.addElementToParent(elStatus, parent.getFirstChild(), extendedParent.getFirstChild(), extendedDocument);
        return new Node[] { parent, extendedParent };
    }

    @Override
    public boolean isChildOf(Node node) {
        return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
    }
}
