/*
 * Builds a Servico element under InfRps from positional text values, adding
 * CodigoTributacaoMunicipio, CodigoCnae, Discriminacao and CodigoMunicipio when their values are
 * present and not blank. The element is added to the main document, and a deep copy is imported
 * into the extended document. The method returns the first child of each copy instead of the
 * parents.
 */
package com.evbenix.nfse.memory.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

    /**
     * {@inheritDoc}
     */
    @Override
    public Node[] genNodes(final Node parent, final Node extendedParent, Document document, Document extendedDocument, final String... values) {
        Element elServico = document.createElement("Servico");
        // Children are appended in index order 2, 1, 3, 4 rather than 1 to 4. A null, missing or
        // whitespace-only value only skips its child, so with no usable values Servico is added
        // empty.
        if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
            Element elCodigoTributacaoMunicipio = document.createElement("CodigoTributacaoMunicipio");
            elCodigoTributacaoMunicipio.setTextContent(values[2]);
            elServico.appendChild(elCodigoTributacaoMunicipio);
        }
        if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
            Element elCodigoCnae = document.createElement("CodigoCnae");
            elCodigoCnae.setTextContent(values[1]);
            elServico.appendChild(elCodigoCnae);
        }
        if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
            Element elDiscriminacao = document.createElement("Discriminacao");
            elDiscriminacao.setTextContent(values[3]);
            elServico.appendChild(elDiscriminacao);
        }
        if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
            Element elCodigoMunicipio = document.createElement("CodigoMunicipio");
            elCodigoMunicipio.setTextContent(values[4]);
            elServico.appendChild(elCodigoMunicipio);
        }
        parent.appendChild(elServico);
        Node elServicoEx = extendedDocument.importNode(elServico, true);
        extendedParent.appendChild(elServicoEx);
        // If Servico got no children, both returned entries are null because getFirstChild finds
        // nothing.
        return new Node[] { elServico.getFirstChild(), elServicoEx.getFirstChild() };
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isChildOf(final Node node) {
        return "InfRps".equals(node.getNodeName());
    }

}
