/*
 * Fills a Servico node with the ISS retention flag and then a Valores block built from the TagK
 * fields, attaching both through TypeUtils to the main and extended parents. ValorServicos is
 * created with the flag set to true and appended unconditionally. The optional amounts, the rate
 * and the discounts are appended only when createElement returns an element. The rate first passes
 * through getAliquotaConvertida, which blanks out zero and unparseable values.
 */
package com.evbenix.nfse.abrasf202.input.text;

import com.evbenix.nfse.tag.enums.TagK;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Implementação do bloco Valores.
 * 
 */
public class TcValoresServicos implements DependentType {
    private static final Logger LOGGER = Logger.getLogger(TcValoresServicos.class);

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        /* ##### Inicio da TAG <IssRetido> ##### */
        Element elIssRetido = TypeUtils.createElement("IssRetido", document, values, TagK.ISS_RETIDO.getIndice(), true);
        // Attached before Valores is built, so IssRetido reaches the parents ahead of the Valores
        // block.
        TypeUtils.addElementToParent(elIssRetido, parent, extendedParent, extendedDocument, true);
        /* ############# Fim da TAG <IssRetido> ############ */

        /* ##### Inicio da TAG <Valores> ##### */
        Element elValores = document.createElement("Valores");

        Element elValorServicos = TypeUtils.createElement("ValorServicos", document, values, TagK.VALOR_SERVICOS.getIndice(), true);
        elValores.appendChild(elValorServicos);

        Element elValorDeducoes = TypeUtils.createElement("ValorDeducoes", document, values, TagK.VALOR_DEDUCOES.getIndice(), false);
        Element elValorPis = TypeUtils.createElement("ValorPis", document, values, TagK.VALOR_PIS.getIndice(), false);
        Element elValorCofins = TypeUtils.createElement("ValorCofins", document, values, TagK.VALOR_COFINS.getIndice(), false);
        Element elValorInss = TypeUtils.createElement("ValorInss", document, values, TagK.VALOR_INSS.getIndice(), false);
        Element elValorIr = TypeUtils.createElement("ValorIr", document, values, TagK.VALOR_IR.getIndice(), false);
        Element elValorCsll = TypeUtils.createElement("ValorCsll", document, values, TagK.VALOR_CSLL.getIndice(), false);
        Element elOutrasRetencoes = TypeUtils.createElement("OutrasRetencoes", document, values, TagK.OUTRAS_RETENCOES.getIndice(), false);
        Element elValorIss = TypeUtils.createElement("ValorIss", document, values, TagK.VALOR_ISS.getIndice(), false);

        // The rate is converted first and passed as a ready string, so the createElement overload
        // taking a value is used instead of the index-based one.
        String vlAliquota = getAliquotaConvertida(TypeUtils.getValue(values, TagK.ALIQUOTA.getIndice()));
        Element elAliquota = TypeUtils.createElement("Aliquota", document, vlAliquota, false);

        Element elDescontoIncondicionado = TypeUtils.createElement("DescontoIncondicionado", document, values, TagK.DESCONTO_INCONDICIONADO.getIndice(), false);
        Element elDescontoCondicionado = TypeUtils.createElement("DescontoCondicionado", document, values, TagK.DESCONTO_CONDICIONADO.getIndice(), false);

        // The array order fixes the order of the optional children inside Valores after
        // ValorServicos; null entries are skipped.
        for (Element element : new Element[] { elValorDeducoes, elValorPis, elValorCofins, elValorInss, elValorIr, elValorCsll, elOutrasRetencoes, elValorIss,
                elAliquota, elDescontoIncondicionado, elDescontoCondicionado }) {
            if (element != null) elValores.appendChild(element);
        }

        TypeUtils.addElementToParent(elValores, parent, extendedParent, extendedDocument, true);
        /* ############# Fim da TAG <Valores> ############ */
        return new Node[] { parent, extendedParent };
    }

    @Override
    public boolean isChildOf(Node node) {
        return "Servico".equals(node.getNodeName());
    }

    /**
     * Método para realizar a conversão da Aliquota antes de gerar o XML.
     * 
     * @param aliquota o valor da alíquota informado
     * @return a alíquota convertida, ou vazio se for zero ou não puder ser convertida
     */
    protected String getAliquotaConvertida(String aliquota) {
        // Starts empty so a failed conversion returns an empty string rather than null.
        String retorno = "";

        try {
            retorno = Util.converterAliquota(aliquota);
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught; the value is logged and retorno stays empty.
            LOGGER.error("Não foi possível converter o valor: [" + aliquota + "] em BigDecimal para converter a alíquota.");
        }

        // Only an exact "0.00" result is cleared. For example, a converted zero rate yields ""
        // while "5.00" passes through, but "0" or "0.0000" would not match this check.
        if (StringUtils.isNotEmpty(retorno) && "0.00".equals(retorno)) {
            // retornar vazio caso o valor seja zero.
            retorno = "";
        }

        return retorno;
    }
}
