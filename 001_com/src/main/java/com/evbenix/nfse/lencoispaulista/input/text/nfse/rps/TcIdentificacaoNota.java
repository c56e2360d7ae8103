/*
 * Adds the note identification under Nota. In the main document this is a PASNF element holding an
 * empty Numero. The extended document gets a copy that also carries numeroRPS from values[0] and
 * serieRPS from values[1] when they are non-blank.
 */
package com.evbenix.nfse.lencoispaulista.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Dados de identificacao da nota RPS
 */
public class TcIdentificacaoNota implements DependentType {

    /* (non-Javadoc)
     * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
     */
    @Override
    public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {

        final Element elPasNf = document.createElement("PASNF");
        final Element elNumero = document.createElement("Numero");
        elPasNf.appendChild(elNumero);
        parent.appendChild(elPasNf);

        // The copy is made before numeroRPS and serieRPS are added, so those elements exist only
        // in the extended data.
        final Element elPasNfEx = (Element) extendedDocument.importNode(elPasNf, true);

        if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
            // RPSLencoisPaulistaDocumentPrinter needs numeroRPS; without it, that printer stops
            // filling its XPath-based parameters.
            final Element elNumeroRps = extendedDocument.createElement("numeroRPS");
            elNumeroRps.setTextContent(values[0]);
            elPasNfEx.appendChild(elNumeroRps);
        }

        if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
            final Element elSerieRps = extendedDocument.createElement("serieRPS");
            elSerieRps.setTextContent(values[1]);
            elPasNfEx.appendChild(elSerieRps);
        }

        extendedParent.appendChild(elPasNfEx);

        // Unlike TcContato, TcDadosServico, TcEnderecoTomador and TcPrestador, which return their
        // parents, this returns the new PASNF pair.
        return new Node[] { elPasNf, elPasNfEx };
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
     */
    @Override
    public boolean isChildOf(final Node node) {
        return "Nota".equals(node.getNodeName());
    }
}
