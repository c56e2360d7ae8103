/*
 * Splits the RPS issue date into day, month and year elements for the main tree. The extended tree
 * instead gets the whole date string in a single dataemissao element, created directly in the
 * extended document.
 */
package com.evbenix.nfse.sigiss.londrina.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissaoRPS implements DependentType {

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

        if (values != null && values.length > 0 && (values[0] != null && !values[0].trim().isEmpty())) {

            // Fixed positions are read: characters 0–3 as year, 5–6 as month and 8–9 as day. The
            // text must therefore be at least ten characters long or substring throws, and
            // whatever sits at positions 4 and 7 is ignored.
            String data = values[0];
            String dia = data.substring(8,10);
            String mes = data.substring(5,7);
            String ano = data.substring(0,4);
            
            Element elRpsDiaEmissao = document.createElement("rps_dia");
            elRpsDiaEmissao.setTextContent(dia);
            parent.appendChild(elRpsDiaEmissao);

            Element elRpsMesEmissao = document.createElement("rps_mes");
            elRpsMesEmissao.setTextContent(mes);
            parent.appendChild(elRpsMesEmissao);

            Element elAnoEmissao = document.createElement("rps_ano");
            elAnoEmissao.setTextContent(ano);
            parent.appendChild(elAnoEmissao);

            Element elDataEmissao = extendedDocument.createElement("dataemissao");
            elDataEmissao.setTextContent(values[0]);
            extendedParent.appendChild(elDataEmissao);
        }

        return new Node[]{parent, extendedParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        return "DescricaoRps".equals(node.getNodeName());
    }

}
