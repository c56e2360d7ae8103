/*
 * Appends only a cep element, formatted by Util.formataCep from position 6, under the configured
 * parent, and an imported copy under the extended parent. No other position is read.
 */
package com.evbenix.nfse.ceiss.input.text;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Gerador do node Endereco Prestacao Servico.
 *
 */
public class TcEnderecoPrestacaoServico implements DependentType {

    private final String docElementName;

    public TcEnderecoPrestacaoServico(final String docElementName) {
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
            final Element elCep = document.createElement("cep");
            elCep.setTextContent(Util.formataCep(XMLUtils.getValueOfPositionOnArray(values, 6)));

        // appendChild returns the child it added, so this returns the two cep elements rather than
        // the parents, unlike most generators here.
        return new Node[]{parent.appendChild(elCep), extendedParent.appendChild(extendedDocument.importNode(elCep, true))};
    }

}
