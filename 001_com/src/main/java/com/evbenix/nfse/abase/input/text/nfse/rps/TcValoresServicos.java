/*
 * Builds the Valores block of an RPS service from positional string values, in two trees. doc
 * receives the block as the first child of parent, and fileDoc receives an imported copy plus
 * BaseCalculo as the first child of fileParent. Each amount goes through createElement, whose
 * flags decide whether a missing, blank or zero value becomes 0.00, an empty element or no
 * element. A non-blank index 7 adds IssRetido to both trees, and isChildOf matches the parent by
 * exact node name.
 */
package com.evbenix.nfse.abase.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValoresServicos implements DependentType {
    /**
     * When true, blank or numerically zero amounts produce no element.
     */
    private final boolean removeTagWhenValueIsZero;
    /**
     * When true, missing or blank amounts become 0.00 instead of being skipped.
     */
    private final boolean useZeroWhenNull;
    /**
     * When true, the Aliquota value is multiplied by 100.
     */
    private final boolean multiplyAliquota;
    private final String parentNode;

    /**
     * Defaults: zero tags are dropped, null stays absent, the aliquota is not scaled, and the
     * parent is named Servico.
     */
    public TcValoresServicos() {
        removeTagWhenValueIsZero = true;
        useZeroWhenNull = false;
        multiplyAliquota = false;
        this.parentNode = "Servico";
    }

    public TcValoresServicos(String parentNode) {
        removeTagWhenValueIsZero = true;
        useZeroWhenNull = false;
        multiplyAliquota = false;
        this.parentNode = parentNode;
    }

    public TcValoresServicos(boolean removeTagWhenValueIsZero, String parentNode) {
        this.removeTagWhenValueIsZero = removeTagWhenValueIsZero;
        this.useZeroWhenNull = false;
        multiplyAliquota = false;
        this.parentNode = parentNode;
    }

    public TcValoresServicos(boolean removeTagWhenValueIsZero, boolean multiplyAliquota, String parentNode) {
        this.removeTagWhenValueIsZero = removeTagWhenValueIsZero;
        this.useZeroWhenNull = false;
        this.multiplyAliquota = multiplyAliquota;
        this.parentNode = parentNode;
    }

    public TcValoresServicos(boolean removeTagWhenValueIsZero, boolean useZeroWhenNull, boolean multiplyAliquota, String parentNode) {
        this.removeTagWhenValueIsZero = removeTagWhenValueIsZero;
        this.useZeroWhenNull = useZeroWhenNull;
        this.multiplyAliquota = multiplyAliquota;
        this.parentNode = parentNode;
    }


    protected Element createElement(String name, Document document, String[] values, int index) {
        String valor = null;

        if (values != null && values.length > index) {
            valor = values[index];
        }

        // Example: with useZeroWhenNull set, a missing index gives 0.00, which the zero check
        // below still removes unless removeTagWhenValueIsZero is false.
        if (useZeroWhenNull && (valor == null || (valor != null && valor.trim().isEmpty()))) {
            valor = "0.00";
        }

        Element element = document.createElement(name);
        element.setTextContent(valor);

        // Without useZeroWhenNull a missing value gives no element. A blank one survives this
        // check and is dropped only by the zero check, or else stays as an empty element.
        if (!useZeroWhenNull && valor == null) {
            element = null;
        }

        // A blank value is dropped like a zero. Other non-numeric text throws
        // NumberFormatException.
        if (removeTagWhenValueIsZero && valor != null && (valor.trim().isEmpty() || Double.valueOf(valor) == 0.0)) {
            element = null;
        }

        return element;
    }

    protected Element createElementAliquota(String name, Document document, String[] values, int index) {
        Element element = createElement(name, document, values, index);

        // Example: 0.05 becomes 5.00 as a BigDecimal and is written as 5.0 through double. An
        // empty element, kept when zero removal is off, makes the BigDecimal constructor throw
        // NumberFormatException.
        if (element != null && multiplyAliquota) {
            BigDecimal valor = new BigDecimal(element.getTextContent());
            valor = valor.multiply(new BigDecimal(100));

            element.setTextContent(Double.toString(valor.doubleValue()));
        }

        return element;
    }


    @Override
    public Node[] genNodes(Node parent, Node fileParent, Document doc, Document fileDoc, String... values) {
        // IssRetido is inserted first here, but Valores is later inserted before it, so both trees
        // end up with Valores and then IssRetido at the front.
        if (values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty()) {
            Element elIssRetido = doc.createElement("IssRetido");
            elIssRetido.setTextContent(values[7]);
            parent.insertBefore(elIssRetido, parent.getFirstChild());
            fileParent.insertBefore(fileDoc.importNode(elIssRetido, true), fileParent.getFirstChild());
        }

        Element elValores = doc.createElement("Valores");

        Element elValorServicos = createElement("ValorServicos", doc, values, 0);
        if (elValorServicos != null) {
            elValores.appendChild(elValorServicos);
        }


        Element elValorDeducoes = createElement("ValorDeducoes", doc, values, 1);
        if (elValorDeducoes != null) {
            elValores.appendChild(elValorDeducoes);
        }


        Element elValorPis = createElement("ValorPis", doc, values, 2);
        if (elValorPis != null) {
            elValores.appendChild(elValorPis);
        }

        Element elValorCofins = createElement("ValorCofins", doc, values, 3);
        if (elValorCofins != null) {
            elValores.appendChild(elValorCofins);
        }


        Element elValorInss = createElement("ValorInss", doc, values, 4);
        if (elValorInss != null) {
            elValores.appendChild(elValorInss);
        }


        Element elValorIr = createElement("ValorIr", doc, values, 5);
        if (elValorIr != null) {
            elValores.appendChild(elValorIr);
        }


        Element elValorCsll = createElement("ValorCsll", doc, values, 6);
        if (elValorCsll != null) {
            elValores.appendChild(elValorCsll);
        }


        // Element order follows these append calls, not index order: OutrasRetencoes from index 10
        // comes before ValorIss from index 8.
        Element elOutrasRetencoes = createElement("OutrasRetencoes", doc, values, 10);
        if (elOutrasRetencoes != null) {
            elValores.appendChild(elOutrasRetencoes);
        }


        Element elValorIss = createElement("ValorIss", doc, values, 8);
        if (elValorIss != null) {
            elValores.appendChild(elValorIss);
        }


        Element elAliquota = createElementAliquota("Aliquota", doc, values, 12);
        if (elAliquota != null) {
            elValores.appendChild(elAliquota);
        }


        Element elDescontoIncondicionado = createElement("DescontoIncondicionado", doc, values, 14);
        if (elDescontoIncondicionado != null) {
            elValores.appendChild(elDescontoIncondicionado);
        }

        Element elDescontoCondicionado = createElement("DescontoCondicionado", doc, values, 15);
        if (elDescontoCondicionado != null) {
            elValores.appendChild(elDescontoCondicionado);
        }


        // Inserting before the first child puts Valores at the front. On an empty parent
        // getFirstChild is null and insertBefore appends.
        parent.insertBefore(elValores, parent.getFirstChild());

        // Only the file copy gets BaseCalculo, appended last. It is not scaled like the aliquota.
        Node elValoresExtended = fileDoc.importNode(elValores, true);
        // Built directly in fileDoc, so it needs no import.
        Element elBaseCalculo = createElement("BaseCalculo", fileDoc, values, 11);
        if (elBaseCalculo != null) {
            elValoresExtended.appendChild(elBaseCalculo);
        }

        fileParent.insertBefore(elValoresExtended, fileParent.getFirstChild());


        return new Node[]{parent, fileParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        // The nodeName comparison is exact, so a prefixed name such as ns:Servico does not match.
        return parentNode.equals(node.getNodeName());
    }
}
