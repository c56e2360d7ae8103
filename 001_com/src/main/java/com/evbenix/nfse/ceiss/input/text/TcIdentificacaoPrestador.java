/*
 * Appends the provider's cpfcnpj (position 0) and inscricao (position 1) under the configured
 * parent, puts an imported deep copy of each under the extended parent, and returns both parents.
 */
package com.evbenix.nfse.ceiss.input.text;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Gerador do elemento identificacaoPrestador.
 *
 */
public class TcIdentificacaoPrestador implements DependentType {

    private final String docElementName;

    public TcIdentificacaoPrestador(final String docElementName) {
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
    public Node[] genNodes(final Node parent, final Node extendedParent, final Document document,
                    final Document extendedDocument, final String... values) {
        final Element cpfCnpj = document.createElement("cpfcnpj");
        cpfCnpj.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 0));

        final Element inscricao = document.createElement("inscricao");
        inscricao.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 1));

        // Each element belongs to document, so it must be imported before it can join the extended
        // tree. Appending the same node to both trees would raise the DOM wrong-document error.
        for (final Element element : new Element[]{cpfCnpj, inscricao}) {
            parent.appendChild(element);
            extendedParent.appendChild(extendedDocument.importNode(element, true));
        }

        return new Node[]{parent, extendedParent};
    }
}
