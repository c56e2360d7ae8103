/*
 * Describes the K record of a CETIL RPS as a Valores element with sixteen value fields. After the
 * common node generation, it drops ValorIssRetido when IssRetido is 2. isChildOf and insertBefore
 * place Valores under Servico, ahead of Servico's current first child.
 */
package com.evbenix.nfse.cetil.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.FixedPositionNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Padrão de tipo de Valores de um Rps.
 */
public class TcValores extends ArrayAbstractTypeImpl implements FixedPositionNode {

    public TcValores() {
        // K matches the key this type is registered under in NFSeCetilTypeFactory, and the field
        // names that follow are passed to the superclass in this order.
        super("K", "Valores",
                "ValorServicos",
                "ValorDeducoes",
                "ValorPis",
                "ValorCofins",
                "ValorInss",
                "ValorIr",
                "ValorCsll",
                "IssRetido",
                "ValorIss",
                "ValorIssRetido",
                "OutrasRetencoes",
                "BaseCalculo",
                "Aliquota",
                "ValorLiquidoNfse",
                "DescontoIncondicionado",
                "DescontoCondicionado");
    }

    @Override
    public Node[] genNodes(Document document, Document nv, String... elementNames) {
        // The casts require the superclass to return the element built in document at index 0 and
        // its counterpart in nv at index 1. The same field is removed from both so the two trees
        // stay alike.
        Node[] nodes = super.genNodes(document, nv, elementNames);
        Element element = (Element) nodes[0];
        Element element0 = (Element) nodes[1];

        // Sem retenção de ISS (IssRetido = 2), o ValorIssRetido não é enviado
        Node tagIssRetido = element.getElementsByTagName("IssRetido").item(0);
        if (tagIssRetido != null && tagIssRetido.getTextContent().equals("2")) {
            Node valorRetidoNode = element.getElementsByTagName("ValorIssRetido").item(0);
            Node valorRetidoNodeNV = element0.getElementsByTagName("ValorIssRetido").item(0);
            if (valorRetidoNode != null) {
                element.removeChild(valorRetidoNode);
                element0.removeChild(valorRetidoNodeNV);
            }
        }
        return new Node[]{element, element0};
    }

    @Override
    public boolean isChildOf(Node node) {
        return "Servico".equals(node.getNodeName());
    }

    @Override
    public Node insertBefore(Node node) {
        // On a Servico with no children this returns null.
        return node.getFirstChild();
    }

}
