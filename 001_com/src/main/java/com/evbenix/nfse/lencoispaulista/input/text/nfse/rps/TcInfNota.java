/*
 * Generates a Versao element with the fixed layout version "1.1" for both documents, overriding
 * the three-argument genNodes of TcInfRps. The elements are returned unattached and values is
 * ignored. isChildOf accepts Nota as parent.
 */
package com.evbenix.nfse.lencoispaulista.input.text.nfse.rps;

import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *
 * Tipo do Nó &lt;InfNota&gt;
 */
public class TcInfNota extends TcInfRps {

    /* (non-Javadoc)
     * @see com.evbenix.sped.input.text.types.GenerateType#genNodes(org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
     */
    @Override
    public Node[] genNodes(final Document document, final Document extendedDocument, final String... values) {

        // <Versao>1.1</Versao> 1.1
        final String versaoLayoutWS = "1.1";

        // Changing versaoLayoutWS changes Versao in both documents, since the extended copy is
        // imported from this element.
        final Element versao = document.createElement("Versao");
        versao.setTextContent(versaoLayoutWS);

        return new Node[] { versao, extendedDocument.importNode(versao, true) };
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
     */
    @Override
    public boolean isChildOf(final Node node) {
        return "Nota".equals(node.getNodeName());
    }
}
