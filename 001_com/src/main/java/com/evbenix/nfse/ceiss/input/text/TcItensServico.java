/*
 * Adds one Servico element per call under a node named servicos. It holds quantity, activity, unit
 * value, deduction, service code, rate, INSS and total, each taken from a fixed position in
 * values. Children with empty text are left out. The finished Servico is attached to the parent
 * and, as an imported deep copy, to the extended parent, and both parents are returned.
 */
package com.evbenix.nfse.ceiss.input.text;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Gerador da node Itens para o NFSe modelo Ceiss.
 *
 */
public class TcItensServico implements DependentType {

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isChildOf(final Node node) {
        return "servicos".equals(node.getNodeName());
    }

    @Override
    public Node[] genNodes(final Node parent, final Node extendedParent, final Document document,
            final Document extendedDocument, final String... values) {
        final Element servico = document.createElement("Servico");

        final Element elQuantidade = document.createElement("quantidade");
        elQuantidade.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 1));

        final Element elDescricao = document.createElement("atividade");
        elDescricao.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 0));

        final Element elValorUnitario = document.createElement("valor");
        elValorUnitario.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 2));

        final Element elDeducao = document.createElement("deducao");
        elDeducao.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 5));

        final Element elCodigoServ = document.createElement("codigoservico");
        elCodigoServ.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 8));

        final Element elAliquota = document.createElement("aliquota");
        elAliquota.setTextContent(Util.converterAliquota(XMLUtils.getValueOfPositionOnArray(values, 9)));

        final String valorInss = XMLUtils.getValueOfPositionOnArray(values, 17);
        final String aliqInss = XMLUtils.getValueOfPositionOnArray(values, 18);

        final Element elInss = document.createElement("inss");
        // INSS takes the amount at position 17 and falls back to the rate at position 18. For
        // example, position 17 empty and position 18 "2.5" gives inss "2.5"; if both are empty,
        // inss stays empty and the loop below drops it.
        if (StringUtils.isNotEmpty(valorInss)) {
            elInss.setTextContent(valorInss);
        } else if(StringUtils.isNotEmpty(aliqInss)) {
            elInss.setTextContent(aliqInss);
        }

        final Element elValorTotal = document.createElement("total");
        elValorTotal.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 3));


        for (final Element element : new Element[]{elQuantidade, elDescricao, elValorUnitario, elDeducao, elCodigoServ, elAliquota, elInss, elValorTotal}) {
            // isNotEmpty is false for both null and empty text, so the element is skipped in
            // either case. The kept children stay in this array's order.
            if(StringUtils.isNotEmpty(element.getTextContent())) {
                servico.appendChild(element);
            }
        }

        // The import runs after the filtering, so the extended copy has the same reduced set of
        // children.
        parent.appendChild(servico);

        extendedParent.appendChild(extendedDocument.importNode(servico, true));

        return new Node[]{parent, extendedParent};
    }

}
