/*
 * Builds a Prestador element from positional values, with index 0 as a CNPJ inside a CpfCnpj group
 * and index 1 as InscricaoMunicipal. It appends the element to the main parent and a deep copy to
 * the extended parent. Prestador is appended even when both values are blank, and the received
 * parents are returned.
 */
package com.evbenix.nfse.portalfacil2.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class _TcPrestador implements DependentType {

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document,
                           Document extendedDocument, String... values) {

        Element elPrestador = document.createElement("Prestador");
        Element elCpfCnpj = document.createElement("CpfCnpj");

        if ((values != null) && (values.length > 0) && (values[0] != null) && !values[0].trim().isEmpty()) {
            Element elCnpj = document.createElement("Cnpj");
            elCnpj.setTextContent(values[0]);
            elCpfCnpj.appendChild(elCnpj);
            // The CpfCnpj group is attached only when a CNPJ is present, so an empty group never
            // appears.
            elPrestador.appendChild(elCpfCnpj);
        }

        if ((values != null) && (values.length > 1) && (values[1] != null) && !values[1].trim().isEmpty()) {
            Element elInscricaoMunicipal = document.createElement("InscricaoMunicipal");
            elInscricaoMunicipal.setTextContent(values[1]);
            elPrestador.appendChild(elInscricaoMunicipal);
        }

        parent.appendChild(elPrestador);

        Node elPrestadorEx = extendedDocument.importNode(elPrestador, true);

        extendedParent.appendChild(elPrestadorEx);

        return new Node[]{parent, extendedParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
    }
}
