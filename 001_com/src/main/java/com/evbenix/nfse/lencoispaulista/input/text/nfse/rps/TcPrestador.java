/*
 * Adds emitter data under Nota. InscricaoMunicipal comes from values[1] and goes into both
 * documents. CnpjEmissor from values[0] and prestador_email from values[7] go only into the
 * extended document, and only when non-blank. Both parents are returned unchanged.
 */
package com.evbenix.nfse.lencoispaulista.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tipo do Nó &lt;Prestador&gt;
 */
public class TcPrestador implements DependentType {

    /* (non-Javadoc)
     * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
     */
    @Override
    public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {

        // PrestadorServico/InscricaoMunicipal [1]
        final Element elInscricaoMunicipal = document.createElement("InscricaoMunicipal");
        // Added even when values[1] is blank, so InscricaoMunicipal is always present, though
        // possibly empty.
        parent.appendChild(elInscricaoMunicipal);

        if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
            elInscricaoMunicipal.setTextContent(values[1]);
        }

        extendedParent.appendChild(extendedDocument.importNode(elInscricaoMunicipal, true));


        if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
           // Appended to extendedParent before its text is set; this order gives the same result
           // as setting the text first.
           final Element elCnpjEmitente = extendedDocument.createElement("CnpjEmissor");
           extendedParent.appendChild(elCnpjEmitente);
           elCnpjEmitente.setTextContent(values[0]);
        }

        // PrestadorServico/EmailEmitente [7]
        if (values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty()) {
            // RPSLencoisPaulistaDocumentPrinter reads this element by name from the extended data
            // and passes it on as prestador_email; when the element is absent, that parameter is
            // not set.
            final Element elEmailPrestador = extendedDocument.createElement("prestador_email");
            elEmailPrestador.setTextContent(values[7]);
            extendedParent.appendChild(elEmailPrestador);
        }

        return new Node[] { parent, extendedParent };
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
     */
    @Override
    public boolean isChildOf(final Node node) {
        return "Nota".equals(node.getNodeName());
    }
}
