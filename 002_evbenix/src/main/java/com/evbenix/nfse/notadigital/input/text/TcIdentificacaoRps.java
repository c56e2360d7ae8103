/*
 * Builds IdentificacaoRps under InfRps from three optional fields: Numero (0), Serie (1) and Tipo
 * (2). Each is written only when not blank. The element is attached to both trees only when at
 * least one child exists.
 */
package com.evbenix.nfse.notadigital.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRps implements DependentType {

    @Override
    public boolean isChildOf(Node registro) {
        return "InfRps".equals(registro.getNodeName());
    }

    @Override
    public Node[] genNodes(Node registro, Node registroEx, Document doc, Document docEX, String... campos) {
        Element elTagName = doc.createElement("IdentificacaoRps"); //$NON-NLS-1$

        // Length checks let a short or null array simply omit the later children.
        if (campos != null && campos.length > 0 && campos[0] != null && !campos[0].trim().isEmpty()) { // Numero
            Element elNumero = doc.createElement("Numero"); //$NON-NLS-1$
            elNumero.setTextContent(campos[0]);
            elTagName.appendChild(elNumero);
        }

        if (campos != null && campos.length > 1 && campos[1] != null && !campos[1].trim().isEmpty()) { // Serie
            Element elSerie = doc.createElement("Serie"); //$NON-NLS-1$
            elSerie.setTextContent(campos[1]);
            elTagName.appendChild(elSerie);
        }

        if (campos != null && campos.length > 2 && campos[2] != null && !campos[2].trim().isEmpty()) { // Tipo
            Element elTipo = doc.createElement("Tipo"); //$NON-NLS-1$
            elTipo.setTextContent(campos[2]);
            elTagName.appendChild(elTipo);
        }

        // An element without children is dropped, so three blank fields add nothing to either
        // tree. A null registro also skips attaching.
        if (elTagName.hasChildNodes() && registro != null) {
            registro.appendChild(elTagName);
            registroEx.appendChild(docEX.importNode(elTagName, true));
        }

        // Returns the parent pair, not the new element.
        return new Node[] { registro, registroEx };
    }

}
