/*
 * Builds the monetary value elements that sit under an "nf" node, taking each one from a fixed
 * index of the positional input values. Every element gets "0,00" if it is empty and has its dots
 * turned into commas. The elements are then handed to TypeUtils for both the main and the extended
 * parent. An existing "observacao" child is moved to the end so that it follows the values.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagK;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

    /**
     * Put into an element whose text is empty before the separator conversion, so that it still
     * yields a comma value.
     */
    private static final String DEFAULT_DECIMAL_VALUE = "0,00";

    /**
     * This type attaches only beneath a node whose name is exactly "nf".
     */
    public boolean isChildOf(Node node) {
        return "nf".equals(node.getNodeName());
    }

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
            String... values) {

        // Criado elemento de valor total
        Element elValorTotal = TypeUtils.createElement("valor_total", document, values,
                TagK.VALOR_SERVICOS.getIndice(), true);

        Element elValorRps = TypeUtils.createElement("valor_rps", document, values,
                TagK.VALOR_INSS.getIndice(), true);

        // Criado elemento de valor pis
        Element elValorPis = TypeUtils.createElement("valor_pis", document, values,
                TagK.VALOR_PIS.getIndice(), true);

        // Criado elemento de valor cofins
        Element elValorCofins = TypeUtils.createElement("valor_cofins", document, values,
                TagK.VALOR_COFINS.getIndice(), true);

        // Criado elemento valor inss
        Element elValorInss = TypeUtils.createElement("valor_inss", document, values,
                TagK.VALOR_INSS.getIndice(), true);

        // Criado elemento de valor ir
        Element elValorIr = TypeUtils.createElement("valor_ir", document, values,
                TagK.VALOR_IR.getIndice(), true);

        // Criado elemento de valor contribuicao social
        Element elValorContribuicaoSocial = TypeUtils.createElement("valor_contribuicao_social", document, values,
                TagK.VALOR_CSLL.getIndice(), true);

        // Criado elemento de desconto condicionado
        Element elValorDesconto = TypeUtils.createElement("valor_desconto", document, values,
                TagK.DESCONTO_CONDICIONADO.getIndice(), true);

        // The elements reach addElementsToParent in this array order, which is not the order in
        // which they were created.
        Element[] elements = {
                elValorTotal, elValorDesconto,
                elValorIr, elValorInss, elValorContribuicaoSocial,
                elValorRps, elValorPis, elValorCofins
        };

        // Normalization runs before the elements are handed to the parents, so whatever
        // addElementsToParent attaches already carries the comma form.
        ajustarValorDecimal(elements);

        TypeUtils.addElementsToParent(parent, extendedParent, extendedDocument, elements);

        // Removing and re-appending the node moves it to the last child position, after the value
        // elements just added. The cast requires the parent to be an Element.
        Element elObservacao = TypeUtils.getElement((Element) parent, "observacao");
        if (elObservacao != null) {
            parent.removeChild(elObservacao);
            parent.appendChild(elObservacao);
        }

        // The same parent pair that came in is returned, because the values were added into these
        // nodes.
        return new Node[] {
                parent, extendedParent
        };
    }

    /**
     * Null entries are skipped. Text is read again after the default is set, so an empty element
     * ends as "0,00". Every dot becomes a comma, so "150.5" becomes "150,5" and "1.000.50" becomes
     * "1,000,50".
     */
    private void ajustarValorDecimal(Element... elements) {
        for (Element element : elements) {
            if (element != null) {
                if (StringUtils.isEmpty(element.getTextContent())) {
                    element.setTextContent(DEFAULT_DECIMAL_VALUE);
                }
                element.setTextContent(element.getTextContent().replaceAll("[.]",","));
            }
        }
    }
}
