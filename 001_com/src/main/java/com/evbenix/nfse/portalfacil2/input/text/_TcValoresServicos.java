/*
 * Builds the Valores block of a Servico node from positional values and inserts it, with an
 * optional IssRetido, at the front of Servico in both documents. Each non-blank value becomes a
 * child in a fixed order that does not follow index order. The received parents are returned
 * unchanged.
 */
package com.evbenix.nfse.portalfacil2.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class _TcValoresServicos implements DependentType {

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document,
                           Document extendedDocument, String... values) {

        // IssRetido comes from index 7 and is inserted first. Because Valores is later inserted at
        // the front as well, the final order is Valores, IssRetido, then Servico's earlier
        // children.
        if ((values != null) && (values.length > 7) && (values[7] != null) && !values[7].trim().isEmpty()) {
            Element elIssRetido = document.createElement("IssRetido");
            elIssRetido.setTextContent(values[7]);
            parent.insertBefore(elIssRetido, parent.getFirstChild());
            // The extended copy goes before the extended parent's own first child, which is looked
            // up separately from the main document's.
            extendedParent.insertBefore(extendedDocument.importNode(elIssRetido, true), extendedParent.getFirstChild());
        }

        // Indices 0 to 6 map in order to ValorServicos through ValorCsll. Indices 10, 8, 12, 14
        // and 15 follow, and indices 9, 11 and 13 are not read here.
        Element elValores = document.createElement("Valores");

        if ((values != null) && (values.length > 0) && (values[0] != null) && !values[0].trim().isEmpty()) {
            Element elValorServicos = document.createElement("ValorServicos");
            elValorServicos.setTextContent(values[0]);
            elValores.appendChild(elValorServicos);
        }

        if ((values != null) && (values.length > 1) && (values[1] != null) && !values[1].trim().isEmpty()) {
            Element elValorDeducoes = document.createElement("ValorDeducoes");
            elValorDeducoes.setTextContent(values[1]);
            elValores.appendChild(elValorDeducoes);
        }

        if ((values != null) && (values.length > 2) && (values[2] != null) && !values[2].trim().isEmpty()) {
            Element elValorPis = document.createElement("ValorPis");
            elValorPis.setTextContent(values[2]);
            elValores.appendChild(elValorPis);
        }

        if ((values != null) && (values.length > 3) && (values[3] != null) && !values[3].trim().isEmpty()) {
            Element elValorCofins = document.createElement("ValorCofins");
            elValorCofins.setTextContent(values[3]);
            elValores.appendChild(elValorCofins);
        }

        if ((values != null) && (values.length > 4) && (values[4] != null) && !values[4].trim().isEmpty()) {
            Element elValorInss = document.createElement("ValorInss");
            elValorInss.setTextContent(values[4]);
            elValores.appendChild(elValorInss);
        }

        if ((values != null) && (values.length > 5) && (values[5] != null) && !values[5].trim().isEmpty()) {
            Element elValorIr = document.createElement("ValorIr");
            elValorIr.setTextContent(values[5]);
            elValores.appendChild(elValorIr);
        }

        if ((values != null) && (values.length > 6) && (values[6] != null) && !values[6].trim().isEmpty()) {
            Element elValorCsll = document.createElement("ValorCsll");
            elValorCsll.setTextContent(values[6]);
            elValores.appendChild(elValorCsll);
        }

        // Index 10 is read before index 8 so that OutrasRetencoes comes before ValorIss in the
        // output.
        if ((values != null) && (values.length > 10) && (values[10] != null) && !values[10].trim().isEmpty()) {
            Element elOutrasRetencoes = document.createElement("OutrasRetencoes");
            elOutrasRetencoes.setTextContent(values[10]);
            elValores.appendChild(elOutrasRetencoes);
        }

        if ((values != null) && (values.length > 8) && (values[8] != null) && !values[8].trim().isEmpty()) {
            Element elValorIss = document.createElement("ValorIss");
            elValorIss.setTextContent(values[8]);
            elValores.appendChild(elValorIss);
        }

        // The rate is copied as text, with no conversion or scaling.
        if ((values != null) && (values.length > 12) && (values[12] != null) && !values[12].trim().isEmpty()) {
            String value = values[12];
            Element elAliquota = document.createElement("Aliquota");
            elAliquota.setTextContent(value);
            elValores.appendChild(elAliquota);
        }

        if ((values != null) && (values.length > 14) && (values[14] != null) && !values[14].trim().isEmpty()) {
            Element elDescontoIncondicionado = document.createElement("DescontoIncondicionado");
            elDescontoIncondicionado.setTextContent(values[14]);
            elValores.appendChild(elDescontoIncondicionado);
        }

        if ((values != null) && (values.length > 15) && (values[15] != null) && !values[15].trim().isEmpty()) {
            Element elDescontoCondicionado = document.createElement("DescontoCondicionado");
            elDescontoCondicionado.setTextContent(values[15]);
            elValores.appendChild(elDescontoCondicionado);
        }

        // Valores is inserted even when no value is filled, which gives an empty element at the
        // front of Servico.
        parent.insertBefore(elValores, parent.getFirstChild());

        // The copy is taken once all children are added, so both documents hold the same Valores
        // content.
        extendedParent.insertBefore(extendedDocument.importNode(elValores, true), extendedParent.getFirstChild());

        return new Node[]{parent, extendedParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        return "Servico".equals(node.getNodeName());
    }
}
