/*
 * Appends orcamento (position 0) and then serie (position 1) to the configured parent, adding each
 * element and its imported copy in turn, so both trees get the same children in the same order.
 */
package com.evbenix.nfse.ceiss.input.text;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Gerador do elemento Identificação do RPS.
 *
 */
public class TcIdentificacaoRps implements DependentType {

    private final String docElementName;

    public TcIdentificacaoRps(final String docElementName) {
        this.docElementName = docElementName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isChildOf(final Node node) {
        return docElementName.equals(node.getNodeName());
    }

    @Override
    public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument,
            final String... values) {
        final Element elOrcamento = document.createElement("orcamento");
        elOrcamento.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 0));

        parent.appendChild(elOrcamento);
        // importNode with deep set to true copies the element and its text into extendedDocument.
        // The copy is independent, so later changes to elOrcamento do not reach it.
        extendedParent.appendChild(extendedDocument.importNode(elOrcamento, true));

        final Element elSerie = document.createElement("serie");
        elSerie.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 1));

        parent.appendChild(elSerie);
        extendedParent.appendChild(extendedDocument.importNode(elSerie, true));

        return new Node[]{parent, extendedParent};
    }

}
