/*
 * Creates the Tomador element under Nota with CPF_CNPJ, Nome and a Particular flag, and attaches
 * it to the main document. A deep copy goes to the extended document, and TomadorEstrangeiro from
 * values[8] is added only there. It returns the new Tomador pair; TcContato and TcEnderecoTomador
 * accept Tomador as parent in their isChildOf.
 */
package com.evbenix.nfse.lencoispaulista.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tipo do Nó &lt;IdentificacaoTomador&gt;
 */
public class TcIdentificacaoTomador implements DependentType {

    /* (non-Javadoc)
     * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
     */
    @Override
    public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {

        final Element elTomador = document.createElement("Tomador");

        final Element elCpfCnpj = document.createElement("CPF_CNPJ");
        elTomador.appendChild(elCpfCnpj);

        // Tomador/CpfCnpj/Cnpj [0]
        if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
            // values[0] and values[1] share one CPF_CNPJ element, so when both are non-blank
            // values[1] overwrites values[0].
            elCpfCnpj.setTextContent(values[0]);
        }

        // Tomador/CpfCnpj/Cpf [1]
        if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
            // The printer later tells a CNPJ from a CPF only by length, with more than 11
            // characters meaning CNPJ.
            elCpfCnpj.setTextContent(values[1]);
        }


        final Element elNome = document.createElement("Nome");
        elTomador.appendChild(elNome);

        // Tomador/Nome [3]
        if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
            elNome.setTextContent(values[3]);
        }

        // Fixed at "0" for every tomador; no input value is read.
        final Element elParticular = document.createElement("Particular");
        elParticular.setTextContent("0");
        elTomador.appendChild(elParticular);

        parent.appendChild(elTomador);

        // Imported after all main children are set, so the extended copy has the same CPF_CNPJ,
        // Nome and Particular.
        final Element elTomadorEx = (Element) extendedDocument.importNode(elTomador, true);

        // Tomador/TomadorEstrangeiro [8]
        if (values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty()) {
            final Element elTomadorEstrangeiro = extendedDocument.createElement("TomadorEstrangeiro");
            elTomadorEstrangeiro.setTextContent(values[8]);
            elTomadorEx.appendChild(elTomadorEstrangeiro);
        }

        extendedParent.appendChild(elTomadorEx);

        return new Node[] { elTomador, elTomadorEx };
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
     */
    @Override
    public boolean isChildOf(final Node node) {
        return "Nota".equals(node.getNodeName());
    }
}
