/*
 * Builds the Valores element of a Servico node from up to 21 amount and rate fields. A field
 * becomes a child only when it is present and not blank. Rate fields are converted from fractions
 * to percentages through converterAliquota. The finished element is inserted as the first child of
 * both the main and extended Servico nodes, so it precedes children that are already there. Both
 * private helpers are used only by genNodes: exists guards each index, and converterAliquota
 * formats rates.
 */
package com.evbenix.nfse.notadigital.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

    @Override
    public boolean isChildOf(Node registro) {
        // Attaches under a node named Servico, such as the one TcDadosServico creates.
        return "Servico".equals(registro.getNodeName());
    }

    @Override
    public Node[] genNodes(Node registro, Node registroEx, Document doc, Document docEX, String... campos) {
        Element elValores = doc.createElement("Valores"); //$NON-NLS-1$

        // A null campos adds nothing and returns the parents unchanged.
        if (campos != null) {
            if (exists(0, campos)) {
                Element elValorServicos = doc.createElement("ValorServicos"); //$NON-NLS-1$
                elValorServicos.setTextContent(campos[0]);
                elValores.appendChild(elValorServicos);
            }

            if (exists(1, campos)) {
                Element elValorDeducoes = doc.createElement("ValorDeducoes"); //$NON-NLS-1$
                elValorDeducoes.setTextContent(campos[1]);
                elValores.appendChild(elValorDeducoes);
            }

            // Each tax rate is written just before its matching amount: AliquotaPis (16) then
            // ValorPis (2). Cofins (17/3), Inss (18/4), Ir (19/5) and Csll (20/6) follow the same
            // pattern.
            if (exists(16, campos)) {
                Element elAliqPis = doc.createElement("AliquotaPis"); //$NON-NLS-1$
                elAliqPis.setTextContent(converterAliquota(campos[16]));
                elValores.appendChild(elAliqPis);
            }

            if (exists(2, campos)) {
                Element elValorPis = doc.createElement("ValorPis"); //$NON-NLS-1$
                elValorPis.setTextContent(campos[2]);
                elValores.appendChild(elValorPis);
            }

            if (exists(17, campos)) {
                Element elAliqCofins = doc.createElement("AliquotaCofins"); //$NON-NLS-1$
                elAliqCofins.setTextContent(converterAliquota(campos[17]));
                elValores.appendChild(elAliqCofins);
            }

            if (exists(3, campos)) {
                Element elValorCofins = doc.createElement("ValorCofins"); //$NON-NLS-1$
                elValorCofins.setTextContent(campos[3]);
                elValores.appendChild(elValorCofins);
            }

            if (exists(18, campos)) {
                Element elAliqInss = doc.createElement("AliquotaInss"); //$NON-NLS-1$
                elAliqInss.setTextContent(converterAliquota(campos[18]));
                elValores.appendChild(elAliqInss);
            }

            if (exists(4, campos)) {
                Element elValorInss = doc.createElement("ValorInss"); //$NON-NLS-1$
                elValorInss.setTextContent(campos[4]);
                elValores.appendChild(elValorInss);
            }

            if (exists(19, campos)) {
                Element elAliqIr = doc.createElement("AliquotaIr"); //$NON-NLS-1$
                elAliqIr.setTextContent(converterAliquota(campos[19]));
                elValores.appendChild(elAliqIr);
            }

            if (exists(5, campos)) {
                Element elValorIr = doc.createElement("ValorIr"); //$NON-NLS-1$
                elValorIr.setTextContent(campos[5]);
                elValores.appendChild(elValorIr);
            }

            if (exists(20, campos)) {
                Element elAliqCsll = doc.createElement("AliquotaCsll"); //$NON-NLS-1$
                elAliqCsll.setTextContent(converterAliquota(campos[20]));
                elValores.appendChild(elAliqCsll);
            }

            if (exists(6, campos)) {
                Element elValorCsll = doc.createElement("ValorCsll"); //$NON-NLS-1$
                elValorCsll.setTextContent(campos[6]);
                elValores.appendChild(elValorCsll);
            }

            // IssRetido and the remaining values are copied as given, without any conversion.
            if (exists(7, campos)) {
                Element elIssRetido = doc.createElement("IssRetido"); //$NON-NLS-1$
                elIssRetido.setTextContent(campos[7]);
                elValores.appendChild(elIssRetido);
            }

            if (exists(8, campos)) {
                Element elValorIss = doc.createElement("ValorIss"); //$NON-NLS-1$
                elValorIss.setTextContent(campos[8]);
                elValores.appendChild(elValorIss);
            }

            if (exists(10, campos)) {
                Element elOutrasRetencoes = doc.createElement("OutrasRetencoes"); //$NON-NLS-1$
                elOutrasRetencoes.setTextContent(campos[10]);
                elValores.appendChild(elOutrasRetencoes);
            }

            if (exists(11, campos)) {
                Element elBaseCalculo = doc.createElement("BaseCalculo"); //$NON-NLS-1$
                elBaseCalculo.setTextContent(campos[11]);
                elValores.appendChild(elBaseCalculo);
            }

            // The main rate in field 12 is converted like the tax rates, so "0.05" becomes "5.0".
            if (exists(12, campos)) {
                Element elAliquota = doc.createElement("Aliquota"); //$NON-NLS-1$
                elAliquota.setTextContent(converterAliquota(campos[12]));
                elValores.appendChild(elAliquota);
            }

            if (exists(13, campos)) {
                Element elValorLiquidoNfse = doc.createElement("ValorLiquidoNfsd"); //$NON-NLS-1$
                elValorLiquidoNfse.setTextContent(campos[13]);
                elValores.appendChild(elValorLiquidoNfse);
            }

            if (exists(14, campos)) {
                Element elDescontoIncondicionado = doc.createElement("DescontoIncondicionado"); //$NON-NLS-1$
                elDescontoIncondicionado.setTextContent(campos[14]);
                elValores.appendChild(elDescontoIncondicionado);
            }

            if (exists(15, campos)) {
                Element elDescontoCondicionado = doc.createElement("DescontoCondicionado"); //$NON-NLS-1$
                elDescontoCondicionado.setTextContent(campos[15]);
                elValores.appendChild(elDescontoCondicionado);
            }
            // Inserted ahead of the existing first child. When the parent has no children,
            // getFirstChild returns null and insertBefore appends, following the DOM rule.
            registro.insertBefore(elValores, registro.getFirstChild());
            // The extended copy is imported only after all children exist, so both trees hold the
            // same values.
            registroEx.insertBefore(docEX.importNode(elValores, true), registroEx.getFirstChild());
        }
        return new Node[] { registro, registroEx };

    }

    /**
     * True when the index lies within the array and the entry is not blank. Out-of-range indexes
     * count as absent, so a short field array is tolerated rather than failing.
     */
    private boolean exists(int index, String... campos) {
        if (campos != null && campos.length > index && StringUtils.isNotEmpty(campos[index]) && StringUtils.isNotBlank(campos[index])) {
            return true;
        }
        return false;
    }

    /**
     * Turns a fraction into a percentage: multiplies by 100 in BigDecimal, then returns the
     * double's string form. "0.05" becomes 5.00 and then "5.0", and "0.025" gives "2.5". A
     * non-numeric value throws NumberFormatException out of genNodes.
     */
    private String converterAliquota(String aliquota) {
        BigDecimal valor = new BigDecimal(aliquota);
        valor = valor.multiply(new BigDecimal(100));
        return Double.toString(valor.doubleValue());
    }

}
