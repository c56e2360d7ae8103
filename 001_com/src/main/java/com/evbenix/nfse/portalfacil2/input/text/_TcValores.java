/*
 * Declares Valores as a deprecated array-based type with twelve value fields, attached under
 * Servico. Its fixed position is ahead of Servico's current first child.
 */
package com.evbenix.nfse.portalfacil2.input.text;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.FixedPositionNode;

import org.w3c.dom.Node;

@Deprecated
public class _TcValores extends ArrayAbstractTypeImpl implements FixedPositionNode {

    public _TcValores() {
        super("K", "Valores",
                new String[]{"ValorServicos",
                        "ValorDeducoes",
                        "ValorPis",
                        "ValorCofins",
                        "ValorInss",
                        "ValorIr",
                        "ValorCsll",
                        "OutrasRetencoes",
                        "ValorIss",
                        "Aliquota",
                        "DescontoIncondicionado",
                        "DescontoCondicionado"});
    }

    @Override
    public boolean isChildOf(Node node) {
        return "Servico".equals(node.getNodeName());
    }

    @Override
    public Node insertBefore(Node parentNode) {
        // Returns Servico's current first child, which is null when Servico has no children yet.
        return parentNode.getFirstChild();
    }
}
