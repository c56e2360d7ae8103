/*
 * Writes the RPS issue date under a recibo node and adds taker municipal and state registration
 * elements that hold the literal text NULL.
 */
package com.evbenix.nfse.quality.input.text.nfse.rps;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissao implements DependentType {

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {


        Element elDataEmissao = document.createElement("dataemissaorps");
        // Every T becomes a space, so "yyyy-MM-ddTHH:mm:ss" turns into "yyyy-MM-dd HH:mm:ss".
        elDataEmissao.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 0).replace("T", " "));
        parent.appendChild(elDataEmissao);

        // These elements share their names with the ones TcDadosTomador may append under the same
        // parent.
        Element elIMTomador = document.createElement("inscricaomunicipaltomador");
        elIMTomador.setTextContent("NULL");
        parent.appendChild(elIMTomador);

        Element elIETomador = document.createElement("inscricaoestadualtomador");
        elIETomador.setTextContent("NULL");
        parent.appendChild(elIETomador);

        return new Node[]{parent, extendedParent};
    }

    public boolean isChildOf(Node node) {
        return "recibo".equals(node.getNodeName());
    }

}
