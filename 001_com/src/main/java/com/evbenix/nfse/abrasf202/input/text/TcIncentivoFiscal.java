/*
 * Builds a single IncentivoFiscal element from the TagG INCENT_FISCAL field and attaches it
 * through TypeUtils to both the main and the extended parent. It returns the parents it was given,
 * so later blocks keep attaching at the same level.
 */
package com.evbenix.nfse.abrasf202.input.text;

import com.evbenix.nfse.tag.enums.TagG;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Implementaçao do bloco IncentivoFiscal.
 * 
 */
public class TcIncentivoFiscal implements DependentType {
    /**
     * Node name that isChildOf compares against; the one-argument constructor replaces this
     * default.
     */
    private String parentName = "InfDeclaracaoPrestacaoServico";

    public TcIncentivoFiscal() {
        super();
    }

    public TcIncentivoFiscal(String parentName) {
        this();
        this.parentName = parentName;
    }

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        Element elIncentivoFiscal = TypeUtils.createElement("IncentivoFiscal", document, values, TagG.INCENT_FISCAL.getIndice(), true);
        TypeUtils.addElementToParent(elIncentivoFiscal, parent, extendedParent, extendedDocument);
        return new Node[] { parent, extendedParent };
    }

    @Override
    public boolean isChildOf(Node node) {
        return parentName.equals(node.getNodeName());
    }
}
