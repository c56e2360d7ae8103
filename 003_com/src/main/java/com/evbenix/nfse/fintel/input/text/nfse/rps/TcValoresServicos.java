/*
 * Turns one service-values record into NFSe XML and writes every element twice. One copy goes into
 * the tree around inicio in doc, and a deep copy made with importNode goes into the matching tree
 * around finalChildNode in orgDoc. Each positional argument becomes an element only when it is
 * present and not blank, so missing or blank fields simply drop their elements. IssRetido and a
 * Valores group are placed at the front of inicio, while a ValoresServico group is appended two
 * levels above it. The factory maps record code K to this type, and isChildOf ties it to a Servico
 * parent.
 */
package com.evbenix.nfse.fintel.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Adaptação para atender ao layout de NFSe da Fintel para a cidade de Ponta Grossa, PR
 */
public class TcValoresServicos implements DependentType {

    /**
     * Argument positions are 0 ValorServicos, 1 ValorDeducoes, 2 ValorPis, 3 ValorCofins, 4
     * ValorInss, 5 ValorIr, 6 ValorCsll, 7 IssRetido, 8 ValorIss, 11 BaseCalculo, 12 Aliquota and
     * 13 ValorLiquidoNfse. Both inicio and finalChildNode need a grandparent, because
     * ValoresServico is appended there.
     */
    @Override
    public Node[] genNodes(Node inicio, Node finalChildNode, Document doc, Document orgDoc, String... args) {
        if (args != null && args.length > 7) {
            if (args[7] != null && !args[7].trim().isEmpty()) {
                // IssRetido is inserted before the first child, and Valores is later inserted at
                // the same spot, so inicio ends up starting with Valores, then IssRetido, then its
                // earlier children.
                Element el = doc.createElement("IssRetido");
                el.setTextContent(args[7]);
                inicio.insertBefore(el, inicio.getFirstChild());
                finalChildNode.insertBefore(orgDoc.importNode(el, true), finalChildNode.getFirstChild());
            }
        }
        // Valores is built and inserted even when no argument fills it, which leaves an empty
        // element.
        Element valores = doc.createElement("Valores");
        if (args != null && args.length > 0) {
            if (args[0] != null && !args[0].trim().isEmpty()) {
                Element elValorServicos = doc.createElement("ValorServicos");
                elValorServicos.setTextContent(args[0]);
                valores.appendChild(elValorServicos);
            }
        }
        if (args != null && args.length > 1) {
            if (args[1] != null && !args[1].trim().isEmpty()) {
                Element elValorDeducoes = doc.createElement("ValorDeducoes");
                elValorDeducoes.setTextContent(args[1]);
                valores.appendChild(elValorDeducoes);
            }
        }
        // ValorIss goes into Valores here and again into ValoresServico below, each time as a
        // separate element.
        if (args != null && args.length > 8) {
            if (args[8] != null && !args[8].trim().isEmpty()) {
                Element elValorIss = doc.createElement("ValorIss");
                elValorIss.setTextContent(args[8]);
                valores.appendChild(elValorIss);
            }
        }
        if (args != null && args.length > 12) {
            if (args[12] != null && !args[12].trim().isEmpty()) {
                // The rate is scaled by 100 and printed through a double, so "0.05" becomes 5.00
                // and then the text 5.0. A non-numeric value makes the BigDecimal constructor
                // throw NumberFormatException.
                BigDecimal bdAliquota = new BigDecimal(args[12]);
                bdAliquota = bdAliquota.multiply(new BigDecimal(100));
                Element elAliquota = doc.createElement("Aliquota");
                elAliquota.setTextContent(Double.toString(bdAliquota.doubleValue()));
                valores.appendChild(elAliquota);
            }
        }
        if (args != null && args.length > 11) {
            if (args[11] != null && !args[11].trim().isEmpty()) {
                Element elBaseCalculo = doc.createElement("BaseCalculo");
                elBaseCalculo.setTextContent(args[11]);
                valores.appendChild(elBaseCalculo);
            }
        }
        inicio.insertBefore(valores, inicio.getFirstChild());
        // A node created by doc cannot be inserted into a tree owned by another document, so
        // orgDoc receives its own deep copy through importNode.
        finalChildNode.insertBefore(orgDoc.importNode(valores, true), finalChildNode.getFirstChild());
        Element valoresServico = doc.createElement("ValoresServico");
        if (args != null && args.length > 2) {
            if (args[2] != null && !args[2].trim().isEmpty()) {
                Element elValorPis = doc.createElement("ValorPis");
                elValorPis.setTextContent(args[2]);
                valoresServico.appendChild(elValorPis);
            }
        }
        if (args != null && args.length > 3) {
            if (args[3] != null && !args[3].trim().isEmpty()) {
                Element elValorCofins = doc.createElement("ValorCofins");
                elValorCofins.setTextContent(args[3]);
                valoresServico.appendChild(elValorCofins);
            }
        }
        if (args != null && args.length > 4) {
            if (args[4] != null && !args[4].trim().isEmpty()) {
                Element elValorInss = doc.createElement("ValorInss");
                elValorInss.setTextContent(args[4]);
                valoresServico.appendChild(elValorInss);
            }
        }
        if (args != null && args.length > 5) {
            if (args[5] != null && !args[5].trim().isEmpty()) {
                Element elValorIr = doc.createElement("ValorIr");
                elValorIr.setTextContent(args[5]);
                valoresServico.appendChild(elValorIr);
            }
        }
        if (args != null && args.length > 6) {
            if (args[6] != null && !args[6].trim().isEmpty()) {
                Element elValorCsll = doc.createElement("ValorCsll");
                elValorCsll.setTextContent(args[6]);
                valoresServico.appendChild(elValorCsll);
            }
        }
        if (args != null && args.length > 8) {
            if (args[8] != null && !args[8].trim().isEmpty()) {
                Element elValorIss = doc.createElement("ValorIss");
                elValorIss.setTextContent(args[8]);
                valoresServico.appendChild(elValorIss);
            }
        }
        if (args != null && args.length > 13) {
            if (args[13] != null && !args[13].trim().isEmpty()) {
                Element elValorLiquidoNfse = doc.createElement("ValorLiquidoNfse");
                elValorLiquidoNfse.setTextContent(args[13]);
                valoresServico.appendChild(elValorLiquidoNfse);
            }
        }
        // Children are appended in code order, so ValorServicos ends up last in ValoresServico,
        // after ValorLiquidoNfse.
        if (args != null && args.length > 0) {
            if (args[0] != null && !args[0].trim().isEmpty()) { // o valor dos serviços também é repetido em ValoresServico
                Element elValorServicos = doc.createElement("ValorServicos");
                elValorServicos.setTextContent(args[0]);
                valoresServico.appendChild(elValorServicos);
            }
        }
        // ValoresServico becomes the last child of inicio's grandparent, making it a sibling of
        // inicio's parent. Its orgDoc copy goes to finalChildNode's grandparent, so both trees
        // must have the same shape.
        inicio.getParentNode().getParentNode().appendChild(valoresServico);
        finalChildNode.getParentNode().getParentNode().appendChild(orgDoc.importNode(valoresServico, true));
        // Both start nodes are returned as they were passed in; only their contents and
        // surroundings changed.
        return new Node[]{inicio, finalChildNode};
    }

    /**
     * Only a node whose name is exactly Servico matches, because the comparison is case-sensitive.
     */
    @Override
    public boolean isChildOf(Node no) {
        return "Servico".equals(no.getNodeName());
    }

}
