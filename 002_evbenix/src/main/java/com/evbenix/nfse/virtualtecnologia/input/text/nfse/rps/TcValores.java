/*
 * Builds the tax-values block of a service declaration from a positional string array and adds it
 * to two DOM trees at once. Each value field is emitted only when its array slot exists and is
 * non-empty, so a short or null array just yields fewer children. The Valores element, plus an
 * optional IssRetido, is built in the original document and placed at the front of the given node.
 * A deep copy is imported into the jDom document and placed at the front of jDomnode. isChildOf
 * restricts use to parents named Servico.
 */
package com.evbenix.nfse.virtualtecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {
    
    /**
     * Gera um node Valores
     * @param node node sobre oqual vai ser gerado o dependente
     * @param dcmnt o documento pai do node
     * @param jDomdcmnt
     * @param jDomnode
     * @param data dados do node
     * @return [0] node do documento original
     * [1] node do documento jDom
     */
    public Node[] genNodes(final Node node, final Node jDomnode, final Document dcmnt, final Document jDomdcmnt, 
            final String... data) {
        
        // Iss Retido
        if (data != null && data.length > 7 && data[7] != null && !data[7].trim().isEmpty()) {
            // The IssRetido check trims its value, unlike the value fields below, so an entry
            // holding only spaces is skipped here.
            Element elIssRetido = dcmnt.createElement("IssRetido");
            elIssRetido.setTextContent(data[7]);
            // IssRetido is inserted at the front before Valores is built; Valores is then also
            // inserted at the front, so the final order is Valores, IssRetido, then the node's
            // earlier children.
            node.insertBefore(elIssRetido, node.getFirstChild());
            
            // JDonT
            jDomnode.insertBefore(jDomdcmnt.importNode(elIssRetido, true), jDomnode.getFirstChild());
        }
        
        // Valores stays detached from dcmnt until every child has been appended, so the later
        // import copies the complete subtree.
        Element elValores = dcmnt.createElement("Valores");
        
        // Valor Servicos
        if (data != null && data.length > 0 && data[0] != null && !data[0].isEmpty()){
            Element elValorServicos = dcmnt.createElement("ValorServicos");
            elValorServicos.setTextContent(data[0]);
            elValores.appendChild(elValorServicos);
        }
        
        // Valor Deducoes
        if (data != null && data.length > 1 && data[1] != null && !data[1].isEmpty()){
            Element elValorDeducoes = dcmnt.createElement("ValorDeducoes");
            elValorDeducoes.setTextContent(data[1]);
            elValores.appendChild(elValorDeducoes);
        }
        
        // Valor Pis
        if (data != null && data.length > 2 && data[2] != null && !data[2].isEmpty()){
            Element elValorPis = dcmnt.createElement("ValorPis");
            elValorPis.setTextContent(data[2]);
            elValores.appendChild(elValorPis);
        }
        
        // Valor Cofins
        if (data != null && data.length > 3 && data[3] != null && !data[3].isEmpty()){
            Element elValorCofins = dcmnt.createElement("ValorCofins");
            elValorCofins.setTextContent(data[3]);
            elValores.appendChild(elValorCofins);
        }
        
        // Valor Inss
        if (data != null && data.length > 4 && data[4] != null && !data[4].isEmpty()) {
            Element elValorInss = dcmnt.createElement("ValorInss");
            elValorInss.setTextContent(data[4]);
            elValores.appendChild(elValorInss);
        }
        
        // Valor Ir
        if (data != null && data.length > 5 && data[5] != null && !data[5].isEmpty()) {
            Element elValorIr = dcmnt.createElement("ValorIr");
            elValorIr.setTextContent(data[5]);
            elValores.appendChild(elValorIr);
        }
        
        // Valor Csll
        if (data != null && data.length > 6 && data[6] != null && !data[6].isEmpty()) {
            Element elValorCsll = dcmnt.createElement("ValorCsll");
            elValorCsll.setTextContent(data[6]);
            elValores.appendChild(elValorCsll);
        }
        
        // Outras Retencoes
        if (data != null && data.length > 10 && data[10] != null && !data[10].isEmpty()) {
            // OutrasRetencoes reads index 10 but is appended before ValorIss at index 8. Child
            // order follows this append sequence, not index order, and indices 9, 11 and 13 are
            // not read here.
            Element elOutrasRetencoes = dcmnt.createElement("OutrasRetencoes");
            elOutrasRetencoes.setTextContent(data[10]);
            elValores.appendChild(elOutrasRetencoes);
        }
        
        // Valor Iss
        if (data != null && data.length > 8 && data[8] != null && !data[8].isEmpty()) {
            Element elValorIss = dcmnt.createElement("ValorIss");
            elValorIss.setTextContent(data[8]);
            elValores.appendChild(elValorIss);
        }
        
        // Aliquota
        if (data != null && data.length > 12 && data[12] != null && !data[12].isEmpty()) {
            Element elAliquota = dcmnt.createElement("Aliquota");
            
            // The rate is multiplied by 100, so "0.05" becomes 5.00 and is written as "5.0" via
            // doubleValue. A value that is not a decimal number makes the BigDecimal constructor
            // throw NumberFormatException, and no element is added after that point.
            BigDecimal valor = new BigDecimal(data[12]);
            valor = valor.multiply(new BigDecimal(100));
            elAliquota.setTextContent(Double.toString(valor.doubleValue()));
            
            elValores.appendChild(elAliquota);
        }
        
        // Desconto Incondicionado
        if (data != null && data.length > 14 && data[14] != null && !data[14].isEmpty()) {
            Element elDescontoIncondicionado = dcmnt.createElement("DescontoIncondicionado");
            elDescontoIncondicionado.setTextContent(data[14]);
            elValores.appendChild(elDescontoIncondicionado);
        }
        
        // Desconto Condicionado
        if (data != null && data.length > 15 && data[15] != null && !data[15].isEmpty()) {
            Element elDescontoCondicionado = dcmnt.createElement("DescontoCondicionado");
            elDescontoCondicionado.setTextContent(data[15]);
            elValores.appendChild(elDescontoCondicionado);
        }
        
        // Adiciona o node Valores
        node.insertBefore(elValores, node.getFirstChild());
        
        // === JDONT ===
        jDomnode.insertBefore(jDomdcmnt.importNode(elValores, true), jDomnode.getFirstChild());
        
        // Returns the same node and jDomnode references that were passed in; both trees were
        // changed in place.
        return new Node[] { node, jDomnode };
    }

    /**
     * Verifica se é o node PAI
     * @param node 
     * @return 
     */
    public boolean isChildOf(final Node node) {
        // Only a parent named Servico qualifies, so the node passed to genNodes is expected to be
        // that element in the original document.
        return "Servico".equals(node.getNodeName());
    }
    
}
