/*
 * Builds an Intermediario element from one record's fields and attaches it both to the main node
 * and, as a deep copy, to the extended node. Fields are read by index: 0 for RazaoSocial, 1 for
 * Cpf, 2 for Cnpj and 3 for InscricaoMunicipal. Each field goes through
 * XMLUtil.validateAndSetElementValue. isChildOf compares against the parent name given to the
 * constructor.
 */
package com.evbenix.nfse.portalfacil2.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoIntermediarioServico implements DependentType {

    private final String parentNodeName;

    public TcIdentificacaoIntermediarioServico(String parentNodeName) {
        this.parentNodeName = parentNodeName;
    }


    public Node[] genNodes(Node node, Node extNode, Document document, Document docExtended, String... itemSPED) {
        Element elementIntermediario = document.createElement("Intermediario");
        Element elementIdentificacao = document.createElement("IdentificacaoIntermediario");
        elementIntermediario.appendChild(elementIdentificacao);

        Element elementCpfCnpj = document.createElement("CpfCnpj");
        elementIdentificacao.appendChild(elementCpfCnpj);

        // Cpf is attempted only when index 1 is non-blank after trimming. Cnpj checks only for
        // null, so an empty index 2 still reaches the setter.
        String cpf = itemSPED[1];
        if (cpf != null && ! cpf.trim().isEmpty()) {
            Element elementCpf = document.createElement("Cpf");
            XMLUtil.validateAndSetElementValue(elementCpf, 1, elementCpfCnpj, false, false, itemSPED);
        }

        String cnpj = itemSPED[2];
        if (cnpj != null) {
            Element elementCnpj = document.createElement("Cnpj");
            XMLUtil.validateAndSetElementValue(elementCnpj, 2, elementCpfCnpj, false, false, itemSPED);
        }

        Element elementIM = document.createElement("InscricaoMunicipal");
        XMLUtil.validateAndSetElementValue(elementIM, 3, elementIdentificacao, false, false, itemSPED);

        Element elementRazaoSocial = document.createElement("RazaoSocial");
        // RazaoSocial is appended after IdentificacaoIntermediario, so it comes second among
        // Intermediario's children.
        XMLUtil.validateAndSetElementValue(elementRazaoSocial, 0, elementIntermediario, false, false, itemSPED);

        node.appendChild(elementIntermediario);

        // importNode with deep set to true copies the subtree into docExtended, because DOM does
        // not allow appending a node owned by another document.
        extNode.appendChild(docExtended.importNode(elementIntermediario, true));

        return new Node[]{node, extNode};
    }


    public boolean isChildOf(Node parentNode) {
        return parentNodeName.equals(parentNode.getNodeName());
    }
}
