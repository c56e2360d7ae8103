/*
 * Text-input type that writes the first value into an OutrasInformacoes element appended to the
 * file-side parent, leaving the other tree untouched. isChildOf accepts a parent by exact node
 * name, defaulting to InfDeclaracaoPrestacaoServico.
 */
package com.evbenix.nfse.abase.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType{
    private final String parentNode;

    public TcOutrasInformacoes() {
        this.parentNode = "InfDeclaracaoPrestacaoServico";
    }

    public TcOutrasInformacoes(String parentNode) {
        this.parentNode = parentNode;
    }


    @Override
    public Node[] genNodes(Node parent, Node fileParent, Document doc, Document fileDoc, String... values) {
        Node nodeOutrasInformacoes = fileDoc.createElement("OutrasInformacoes");
        // values must hold at least one entry; an empty array throws
        // ArrayIndexOutOfBoundsException.
        nodeOutrasInformacoes.setTextContent(values[0]);
        fileParent.appendChild(nodeOutrasInformacoes);

        return new Node[]{parent, fileParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        return parentNode.equals(node.getNodeName());
    }
}
