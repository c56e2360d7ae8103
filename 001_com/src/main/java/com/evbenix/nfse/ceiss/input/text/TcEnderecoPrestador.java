/*
 * Places a cep node under the configured parent. The node comes from Util.carregarOuCriar for the
 * document's first child, and it is filled from position 6 only when its text is empty.
 */
package com.evbenix.nfse.ceiss.input.text;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Gerador do node Endereco Prestador.
 *
 */
public class TcEnderecoPrestador implements DependentType {

    private final String docElementName;

    public TcEnderecoPrestador(final String docElementName) {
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
        final Node elCep = Util.carregarOuCriar(document, document.getFirstChild(), "cep");
        // A cep that already has text keeps it, and the values are then not used.
        if (StringUtils.isEmpty(elCep.getTextContent())) {
            elCep.setTextContent(Util.formataCep(XMLUtils.getValueOfPositionOnArray(values, 6)));
        }

        // appendChild moves the node if it is already in the tree. The returned array holds the
        // cep nodes, not the parents.
        return new Node[]{parent.appendChild(elCep), extendedParent.appendChild(extendedDocument.importNode(elCep, true))};
    }

}
