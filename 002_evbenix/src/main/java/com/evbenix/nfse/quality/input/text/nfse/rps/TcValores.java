/*
 * Writes the RPS monetary values under a recibo node: activity rate, collection type, totals,
 * withheld tax amounts and tax rates. Each element is always appended; amounts are copied as text,
 * while the five tax rates default to "0" when their field is empty.
 */
package com.evbenix.nfse.quality.input.text.nfse.rps;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

        // The activity rate is read from position 12; positions jump around, so check each index
        // against the input layout before editing.
        Element elCodigoAtividade = document.createElement("aliquotaatividade");
        elCodigoAtividade.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 12));
        parent.appendChild(elCodigoAtividade);

        Element elTipoRecolhimento = document.createElement("tiporecolhimento");
        // Position 7 "S" gives "1"; any other value gives "0".
        elTipoRecolhimento.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 7).equals("S") ? "1" : "0");
        parent.appendChild(elTipoRecolhimento);

        // Total and services value both come from position 0, so the two elements always carry the
        // same text.
        Element elValorTotalRps = document.createElement("valortotalrps");
        elValorTotalRps.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 0));
        parent.appendChild(elValorTotalRps);

        Element elValorServicosRps = document.createElement("valorservicosrps");
        elValorServicosRps.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 0));
        parent.appendChild(elValorServicosRps);

        // The ISS amount is position 8; the PIS, COFINS, INSS, IR and CSLL amounts follow at
        // positions 2 to 6, in that order.
        Element elValorIss = document.createElement("valoriss");
        elValorIss.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 8));
        parent.appendChild(elValorIss);

        // Amounts here have no default, so an empty field gives an element with no text, unlike
        // the rates further down.
        Element elValorPis = document.createElement("valorpis");
        elValorPis.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 2));
        parent.appendChild(elValorPis);

        Element elValorCofins = document.createElement("valorcofins");
        elValorCofins.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 3));
        parent.appendChild(elValorCofins);

        Element elValorInss = document.createElement("valorinss");
        elValorInss.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 4));
        parent.appendChild(elValorInss);

        Element elValorIr = document.createElement("valorir");
        elValorIr.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 5));
        parent.appendChild(elValorIr);

        Element elValorCsll = document.createElement("valorcsll");
        elValorCsll.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 6));
        parent.appendChild(elValorCsll);

        Element elAliquotaPis = document.createElement("aliquotapis");
        // Rates sit at positions 16 to 20 for PIS, COFINS, INSS, IR and CSLL; an empty field
        // becomes "0" and any other text passes through.
        String aliquotaPis = XMLUtils.getValueOfPositionOnArray(values, 16);
        elAliquotaPis.setTextContent("".equals(aliquotaPis) ? "0" : aliquotaPis);
        parent.appendChild(elAliquotaPis);

        Element elAliquotaCofins = document.createElement("aliquotacofins");
        String aliquotaCofins = XMLUtils.getValueOfPositionOnArray(values, 17);
        elAliquotaCofins.setTextContent("".equals(aliquotaCofins) ? "0" : aliquotaCofins);
        parent.appendChild(elAliquotaCofins);

        Element elAliquotaInss = document.createElement("aliquotainss");
        String aliquotaInss = XMLUtils.getValueOfPositionOnArray(values, 18);
        elAliquotaInss.setTextContent("".equals(aliquotaInss) ? "0" : aliquotaInss);
        parent.appendChild(elAliquotaInss);

        Element elAliquotaIr = document.createElement("aliquotair");
        String aliquotaIr = XMLUtils.getValueOfPositionOnArray(values, 19);
        elAliquotaIr.setTextContent("".equals(aliquotaIr) ? "0" : aliquotaIr);
        parent.appendChild(elAliquotaIr);

        Element elAliquotaCsll = document.createElement("aliquotacsll");
        String aliquotaCsll = XMLUtils.getValueOfPositionOnArray(values, 20);
        elAliquotaCsll.setTextContent("".equals(aliquotaCsll) ? "0" : aliquotaCsll);
        parent.appendChild(elAliquotaCsll);

        // Returns the received parents; nothing is written to the extended tree.
        return new Node[]{parent, extendedParent};
    }

    /**
     * Attaches to recibo, like every other rps input type except TcItem.
     */
    public boolean isChildOf(Node node) {
        return "recibo".equals(node.getNodeName());
    }

}
