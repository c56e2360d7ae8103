/*
 * Writes the RPS number with fixed cancellation flags into the main document and the series into
 * the extended document, both under a recibo node.
 */
package com.evbenix.nfse.quality.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

        Element elNumero = document.createElement("numerorps");
        // Values are indexed directly, so fewer than two fields throw
        // ArrayIndexOutOfBoundsException.
        elNumero.setTextContent(values[0]);
        parent.appendChild(elNumero);

        Element elCanceladoRps = document.createElement("canceladorps");
        // The cancelled flag and the cancellation reason are always written as "0".
        elCanceladoRps.setTextContent("0");
        parent.appendChild(elCanceladoRps);

        Element elMotivoCanceladoRps = document.createElement("motivocancelado");
        elMotivoCanceladoRps.setTextContent("0");
        parent.appendChild(elMotivoCanceladoRps);

        // The series goes to the extended tree only, and is created by that tree's own document.
        Element elSerieRPS = extendedDocument.createElement("serieRPS");
        elSerieRPS.setTextContent(values[1]);
        extendedParent.appendChild(elSerieRPS);

        return new Node[]{parent, extendedParent};
    }

    public boolean isChildOf(Node node) {
        return "recibo".equals(node.getNodeName());
    }

}
