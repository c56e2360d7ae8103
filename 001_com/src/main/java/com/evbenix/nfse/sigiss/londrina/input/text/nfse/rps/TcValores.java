/*
 * Converts the monetary fields of an RPS line, listed by index in the comment inside genNodes,
 * into main-tree elements and mirrors each into the extended tree via importNode. Amounts are
 * copied as text with every dot replaced by a comma, and the rate is first scaled by 100. Elements
 * are appended in block order: aliquota, then valor, base, ir, pis, cofins, csll, inss and
 * retencao_iss, with IssRetido added to the extended tree last.
 */
package com.evbenix.nfse.sigiss.londrina.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
       /* [0] valor_servicos
        [1] valor_desconto 
        [2] valor_pis 
        [3] valor_cofins 
        [4] valor_inss
        [5] valor_ir 
        [6] valor_csll 
        [7] iss_retido 
        [8] valor_iss 
        [9] valor_iss_retido 
        [10] outras_retencoes
        [11] base_calculo 
        [12] aliquota 
        [13] valor_liquido_nfse 
        [14] valor_credito */
       
        if (values != null && values.length > 12 && (values[12] != null && !values[12].trim().isEmpty())) {
            // The rate is parsed as a BigDecimal, so text that is not a decimal number in dot
            // notation throws NumberFormatException.
            BigDecimal valor = new BigDecimal(values[12]);  
            valor = valor.multiply(new BigDecimal(100));
            
            Element elAliquota = document.createElement("aliquota");
            // The fraction becomes a percentage written with a comma. For example, 0.05 times 100
            // is 5.00, doubleValue gives 5.0, Double.toString gives 5.0 and the output is 5,0;
            // 0.025 likewise ends as 2,5.
            elAliquota.setTextContent(Double.toString(valor.doubleValue()).replaceAll("[.]", ","));
            parent.appendChild(elAliquota);
            extendedParent.appendChild(extendedDocument.importNode(elAliquota, true));
        }     

        if (values != null && values.length > 0 && (values[0] != null && !values[0].trim().isEmpty())) {
            Element elValorServico = document.createElement("valor");
            // Every dot is replaced by a comma, so 1500.75 becomes 1500,75. Otherwise the text is
            // copied as given, without trimming or parsing.
            elValorServico.setTextContent(values[0].replaceAll("[.]", ","));
            parent.appendChild(elValorServico);
            extendedParent.appendChild(extendedDocument.importNode(elValorServico, true));
        }

        // base comes from values[11], the calculation base, and is written right after valor.
        if (values != null && values.length > 11 && (values[11] != null && !values[11].trim().isEmpty())) {
            Element elValorBase = document.createElement("base");
            elValorBase.setTextContent(values[11].replaceAll("[.]", ","));
            parent.appendChild(elValorBase);
            extendedParent.appendChild(extendedDocument.importNode(elValorBase, true));
        }

        if (values != null && values.length > 5 && (values[5] != null && !values[5].trim().isEmpty())) {
            Element elValorIR = document.createElement("ir");
            elValorIR.setTextContent(values[5].replaceAll("[.]", ","));
            parent.appendChild(elValorIR);
            extendedParent.appendChild(extendedDocument.importNode(elValorIR, true));
        }

        if (values != null && values.length > 2 && (values[2] != null && !values[2].trim().isEmpty())) {
            Element elPis = document.createElement("pis");
            elPis.setTextContent(values[2].replaceAll("[.]", ","));
            parent.appendChild(elPis);
            extendedParent.appendChild(extendedDocument.importNode(elPis, true));
        }

        if (values != null && values.length > 3 && (values[3] != null && !values[3].trim().isEmpty())) {
            Element elCofins = document.createElement("cofins");
            elCofins.setTextContent(values[3].replaceAll("[.]", ","));
            parent.appendChild(elCofins);
            extendedParent.appendChild(extendedDocument.importNode(elCofins, true));
        }

        if (values != null && values.length > 6 && (values[6] != null && !values[6].trim().isEmpty())) {
            Element elCsll = document.createElement("csll");
            elCsll.setTextContent(values[6].replaceAll("[.]", ","));
            parent.appendChild(elCsll);
            extendedParent.appendChild(extendedDocument.importNode(elCsll, true));
        }

        if (values != null && values.length > 4 && (values[4] != null && !values[4].trim().isEmpty())) {
            Element elInss = document.createElement("inss");
            elInss.setTextContent(values[4].replaceAll("[.]", ","));
            parent.appendChild(elInss);
            extendedParent.appendChild(extendedDocument.importNode(elInss, true));
        }

        // retencao_iss takes values[9], the retained ISS amount, whereas the iss_retido field at
        // index 7 is handled separately below.
        if (values != null && values.length > 9 && (values[9] != null && !values[9].trim().isEmpty())) {
            Element elRetencaoIss = document.createElement("retencao_iss");
            elRetencaoIss.setTextContent(values[9].replaceAll("[.]", ","));
            parent.appendChild(elRetencaoIss);
            extendedParent.appendChild(extendedDocument.importNode(elRetencaoIss, true));
        }        

            // IssRetido goes only to the extended tree and is created there directly. values[7] is
            // copied unchanged; without it IssRetido stays empty, as for a blank field.
            Element elIssRetido = extendedDocument.createElement("IssRetido");
            // A whitespace-only values[7] is copied as is, unlike the trimmed checks used for the
            // other fields.
            if (values != null && values.length > 7) {
                elIssRetido.setTextContent(values[7]);
            }
            extendedParent.appendChild(elIssRetido);        

        // Both parents are returned as the same references, now carrying the new children.
        return new Node[]{parent, extendedParent};
    }

    /**
     * Accepts only a node named exactly DescricaoRps.
     */
    @Override
    public boolean isChildOf(Node node) {
        return "DescricaoRps".equals(node.getNodeName());
    }

}
