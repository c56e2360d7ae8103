/*
 * Builds one item element with description, quantity, unit price, total and ISS flag, and appends
 * it under the itens node that TcItens creates.
 */
package com.evbenix.nfse.quality.input.text.nfse.rps;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcItem implements DependentType {

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

        // Children are filled first and the item is attached last, which gives the same DOM result
        // either way; every child is written even when its text is empty.
        Element elItem = document.createElement("item");

        //discriminacaoservico
        Element elDiscriminacao = document.createElement("discriminacaoservico");
        elDiscriminacao.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 0));
        elItem.appendChild(elDiscriminacao);

        //quantidade
        Element elQuantidade = document.createElement("quantidade");
        // Quantity and prices are copied as text, with no parsing or check.
        elQuantidade.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 1));
        elItem.appendChild(elQuantidade);

        //valorunitario
        Element elValorUnitario = document.createElement("valorunitario");
        elValorUnitario.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 2));
        elItem.appendChild(elValorUnitario);

        //valortotal
        Element elValorTotal = document.createElement("valortotal");
        elValorTotal.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 3));
        elItem.appendChild(elValorTotal);

        //recolheiss
        Element elRecolheIss = document.createElement("recolheiss");
        // "S" gives "1"; anything else, including an empty field, gives "0".
        elRecolheIss.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 4).equals("S") ? "1" : "0");
        elItem.appendChild(elRecolheIss);

        parent.appendChild(elItem);

        return new Node[]{parent, extendedParent};
    }

    /**
     * Matches the itens element, so items nest one level below recibo.
     */
    public boolean isChildOf(Node node) {
        return "itens".equals(node.getNodeName());
    }

}
