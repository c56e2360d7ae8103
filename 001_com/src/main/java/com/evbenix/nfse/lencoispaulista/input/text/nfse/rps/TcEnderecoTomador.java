/*
 * Builds the tomador Endereco under a Tomador node. Logradouro, Numero, Complemento, Bairro and
 * Municipio come from values[0] to values[4] in that fixed order, and each is left empty when its
 * value is missing or blank. The whole element goes into the main document. Its deep copy in the
 * extended document also gets a Cep from values[6], so the postal code exists only in the extended
 * data.
 */
package com.evbenix.nfse.lencoispaulista.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tipo do Nó &lt;Endereco&gt; do tomador
 */
public class TcEnderecoTomador implements DependentType {

    /* (non-Javadoc)
     * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
     */
    @Override
    public Node[] genNodes(final Node parent, final Node extendedParent,
                           final Document document, final Document extendedDocument,
                           final String... values) {

        // Children are added before Endereco is attached, so the import below copies the finished
        // subtree.
        final Element elEndereco  = document.createElement("Endereco");

        final Element elLogradouro  = document.createElement("Logradouro");
        elEndereco.appendChild(elLogradouro);

        if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
            elLogradouro.setTextContent(values[0]);
        }

        final Element elNumero  = document.createElement("Numero");
        elEndereco.appendChild(elNumero);

        if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
            elNumero.setTextContent(values[1]);
        }

        final Element elComplemento    = document.createElement("Complemento");
        elEndereco.appendChild(elComplemento);

        if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
            elComplemento.setTextContent(values[2]);
        }

        final Element elBairro    = document.createElement("Bairro");
        elEndereco.appendChild(elBairro);

        if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
            elBairro.setTextContent(values[3]);
        }

        // RPSLencoisPaulistaDocumentPrinter parses the Municipio text as an integer IBGE code; a
        // non-numeric value leaves tomador_municipio and tomador_uf unset when printing.
        final Element elMunicipio   = document.createElement("Municipio");
        elEndereco.appendChild(elMunicipio);

        if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
            elMunicipio.setTextContent(values[4]);
        }

        parent.appendChild(elEndereco);

        final Node extendDoc = extendedDocument.importNode(elEndereco, true);

        // Created with extendedDocument because it is appended to the imported copy; the DOM
        // rejects appending an element owned by another document.
        final Element elCep = extendedDocument.createElement("Cep");
        extendDoc.appendChild(elCep);

        if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
            // The printer strips a hyphen from this value and left-pads it to 8 characters.
            elCep.setTextContent(values[6]);
        }

        extendedParent.appendChild(extendDoc);

        return new Node[] { parent, extendedParent };
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
     */
    @Override
    public boolean isChildOf(final Node node) {
        return "Tomador".equals(node.getNodeName());
    }
}
