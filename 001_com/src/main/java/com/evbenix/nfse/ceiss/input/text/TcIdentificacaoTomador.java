/*
 * Builds a new tomador element with the taker's identification, attaches it to the configured
 * parent, and attaches an imported copy to the extended parent. Unlike most generators here, it
 * returns the new tomador nodes, not the parents. TcContatoTomador and TcEnderecoTomador match
 * nodes named tomador. All eight children are appended even when their text is empty.
 */
package com.evbenix.nfse.ceiss.input.text;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Gerador do elemento identificacaoTomador.
 *
 */
public class TcIdentificacaoTomador implements DependentType {

    private final String docElementName;

    public TcIdentificacaoTomador(final String docElementName) {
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
        final Element tomador = document.createElement("tomador");
        final String cpf = XMLUtils.getValueOfPositionOnArray(values, 0);
        final String cnpj = XMLUtils.getValueOfPositionOnArray(values, 1);
        final Element elCpfCnpj = document.createElement("cpfcnpj");
        // When both positions are filled, the CNPJ at position 1 wins because it is set last; for
        // example, cpf "123" and cnpj "456" give cpfcnpj "456". When both are empty, cpfcnpj has
        // no text.
        if (StringUtils.isNotEmpty(cpf)) {
            elCpfCnpj.setTextContent(cpf);
        }
        if (StringUtils.isNotEmpty(cnpj)) {
            elCpfCnpj.setTextContent(cnpj);
        }

        final Element elInscMun = document.createElement("inscricao");
        elInscMun.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 2));

        final Element elPassaporte = document.createElement("passaporte");
        elPassaporte.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 2));

        final Element elRazaoSocial = document.createElement("nome");
        elRazaoSocial.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 3));

        final Element elNmFantasia = document.createElement("nomefantasia");
        elNmFantasia.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 4));

        final Element elRgIe = document.createElement("rgie");
        elRgIe.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 5));

        // Positions 6 and 7 are not read. Positions 8 and 9 are copied as given into
        // TomadorEstrangeiro and TomadorNaoIdentificado.
        final Element elTomEstrangeiro = document.createElement("TomadorEstrangeiro");
        elTomEstrangeiro.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 8));

        final Element elTomNaoIdentificado = document.createElement("TomadorNaoIdentificado");
        elTomNaoIdentificado.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 9));

        // The whole tomador subtree is built before the import below, so the deep copy includes
        // every child.
        for (final Element element : new Element[]{elCpfCnpj, elInscMun, elPassaporte, elRazaoSocial, elNmFantasia, elRgIe, elTomEstrangeiro, elTomNaoIdentificado}) {
            tomador.appendChild(element);
        }

        parent.appendChild(tomador);

        final Node extendedTomador = extendedDocument.importNode(tomador, true);

        extendedParent.appendChild(extendedTomador);

        return new Node[]{tomador, extendedTomador};
    }

}
