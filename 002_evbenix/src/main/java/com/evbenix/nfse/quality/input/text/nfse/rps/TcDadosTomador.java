/*
 * Writes the taker's identification under a recibo node: document number, municipal and state
 * registrations, corporate name and foreign-taker flag. Optional fields are appended only when
 * they are non-empty.
 */
package com.evbenix.nfse.quality.input.text.nfse.rps;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType {

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

        Element elCpfCnpjTomador = document.createElement("cpfcnpjtomador");
        // Position 1 wins over position 0; when both are empty the element is still appended, with
        // no text.
        if (!"".equals(XMLUtils.getValueOfPositionOnArray(values, 1))) {
            elCpfCnpjTomador.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 1));
        } else if (!"".equals(XMLUtils.getValueOfPositionOnArray(values, 0))) {
            elCpfCnpjTomador.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 0));
        }
        parent.appendChild(elCpfCnpjTomador);

        Element elInscricaoMunicipal = document.createElement("inscricaomunicipaltomador");
        elInscricaoMunicipal.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 2));
        if (!"".equals(elInscricaoMunicipal.getTextContent())) {
            parent.appendChild(elInscricaoMunicipal);
        }

        Element elInscricaoEstadual = document.createElement("inscricaoestadualtomador");
        elInscricaoEstadual.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 5));
        if (!"".equals(elInscricaoEstadual.getTextContent())) {
            parent.appendChild(elInscricaoEstadual);
        }

        // Positions do not follow document order: the state registration comes from position 5 and
        // the name from position 3.
        Element elRazaoSocial = document.createElement("razaosocialtomador");
        elRazaoSocial.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 3));
        if (!"".equals(elRazaoSocial.getTextContent())) {
            parent.appendChild(elRazaoSocial);
        }

        Element elTomadorEstrangeiro = document.createElement("estrangeirotomador");
        String tomadorEstrangeiro = XMLUtils.getValueOfPositionOnArray(values, 8); 
        // "S" gives "1" and anything else, empty included, gives "0", so the emptiness check below
        // always passes and the flag is always appended.
        tomadorEstrangeiro = tomadorEstrangeiro.equals("S") ? "1" : "0";
        elTomadorEstrangeiro.setTextContent(tomadorEstrangeiro);
        if (!"".equals(elTomadorEstrangeiro.getTextContent())) {
            parent.appendChild(elTomadorEstrangeiro);
        }

        // Returns the received parents; only the main document is touched.
        return new Node[]{parent, extendedParent};
    }

    public boolean isChildOf(Node node) {
        return "recibo".equals(node.getNodeName());
    }

}
