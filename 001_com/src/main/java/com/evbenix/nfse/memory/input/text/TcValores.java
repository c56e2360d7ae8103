/*
 * Builds a Valores element under Servico from positional text values, writing each amount with two
 * decimals, '.' as the decimal separator and no grouping. createElement does this formatting for
 * plain amounts, and createElementAliquota reuses it, then rewrites the text as a percentage.
 * genNodes calls them in a fixed tag order, puts Valores first under the parent and imports a deep
 * copy into the extended document. Each instance sets up its own formatter in the constructor.
 */
package com.evbenix.nfse.memory.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {
    /**
     * This is an instance field, so each TcValores has its own formatter. It uses a fixed
     * locale that groups with '.' and separates decimals with ','.
     */
    private final NumberFormat NUMBER_FORMAT = DecimalFormat.getInstance(Locale.forLanguageTag("pt-BR"));
    /**
     * All three flags are set only by the constructor: blanks become zero, zero amounts keep their
     * tag, and Aliquota is multiplied by 100.
     */
    private final boolean useZeroWhenNull;
    private final boolean removeTagWhenValueIsZero;
    private final boolean multiplyAliquota;

    /**
     * Método construtor padrão da classe.
     */
    public TcValores() {
        NUMBER_FORMAT.setMaximumFractionDigits(2);
        NUMBER_FORMAT.setMinimumFractionDigits(2);
        NUMBER_FORMAT.setMaximumIntegerDigits(15);
        NUMBER_FORMAT.setMinimumIntegerDigits(1);
        useZeroWhenNull = true;
        removeTagWhenValueIsZero = false;
        multiplyAliquota = true;
    }

    /**
     * Returns a formatted element for values[index]. A non-numeric value makes Double.valueOf
     * throw NumberFormatException.
     */
    protected Element createElement(final String name, final Document document, final String[] values, final int index) {
        String valor = null;
        if (values != null && values.length > index) {
            valor = values[index];
        }
        // A missing index, null or whitespace-only value becomes "0.00", so the tag is written as
        // 0.00 instead of failing in Double.valueOf.
        if (useZeroWhenNull && (valor == null || valor != null && valor.trim().isEmpty())) {
            valor = "0.00";
        }
        // Example: "1234.5" formats as "1.234,50", then the dots are removed and the comma becomes
        // a dot, giving "1234.50". Rounding is half-even, so "0.125" gives "0.12". An integer part
        // longer than 15 digits keeps only its low-order 15 digits.
        valor = NUMBER_FORMAT.format(Double.valueOf(valor));
        Element element = document.createElement(name);
        element.setTextContent(valor.replace(".", "").replace(",", "."));

        if (removeTagWhenValueIsZero && valor != null && Double.valueOf(valor) == 0) {
            element = null;
        }
        return element;
    }

    /**
     * Builds the element through createElement first, so a non-numeric value fails there before
     * any scaling.
     */
    protected Element createElementAliquota(final String name, final Document document, final String[] values, final int index) {
        Element element = createElement(name, document, values, index);

        // The value is scaled before it is rounded to two decimals. For example, 0.05 becomes
        // "5.00" and 0.0512 gives "5.12".
        if (element != null && multiplyAliquota) {
            // The raw input is read again instead of the element text, which is already rounded to
            // two decimals. A missing or blank value counts as zero.
            String raw = values != null && values.length > index ? values[index] : null;
            BigDecimal valor = raw == null || raw.trim().isEmpty() ? BigDecimal.ZERO : BigDecimal.valueOf(Double.valueOf(raw));
            valor = valor.multiply(new BigDecimal(100));
            element.setTextContent(NUMBER_FORMAT.format(valor).replace(".", "").replace(",", "."));
        }
        return element;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Node[] genNodes(final Node parent, final Node extendedParent, Document document, Document extendedDocument, String... values) {
        // Values are read by position: 0 to 6 are amounts, 7 is IssRetido, 8 is ValorIss, 10 is
        // OutrasRetencoes, 12 is Aliquota, and 14 and 15 are the discounts. Indices 9, 11 and 13
        // are not read.
        Element elValores = document.createElement("Valores");
        Element elValorServicos = createElement("ValorServicos", document, values, 0);
        if (elValorServicos != null) {
            elValores.appendChild(elValorServicos);
        }
        Element elValorDeducoes = createElement("ValorDeducoes", document, values, 1);
        if (elValorDeducoes != null) {
            elValores.appendChild(elValorDeducoes);
        }
        Element elValorPis = createElement("ValorPis", document, values, 2);
        if (elValorPis != null) {
            elValores.appendChild(elValorPis);
        }
        Element elValorCofins = createElement("ValorCofins", document, values, 3);
        if (elValorCofins != null) {
            elValores.appendChild(elValorCofins);
        }
        Element elValorInss = createElement("ValorInss", document, values, 4);
        if (elValorInss != null) {
            elValores.appendChild(elValorInss);
        }
        Element elValorIr = createElement("ValorIr", document, values, 5);
        if (elValorIr != null) {
            elValores.appendChild(elValorIr);
        }
        Element elValorCsll = createElement("ValorCsll", document, values, 6);
        if (elValorCsll != null) {
            elValores.appendChild(elValorCsll);
        }
        Element elIssRetido = document.createElement("IssRetido");
        // IssRetido copies index 7 as given, with no number formatting and no blank check.
        elIssRetido.setTextContent(values[7]);
        elValores.appendChild(elIssRetido);
        Element elValorIss = createElement("ValorIss", document, values, 8);
        if (elValorIss != null) {
            elValores.appendChild(elValorIss);
        }
        Element elOutrasRetencoes = createElement("OutrasRetencoes", document, values, 10);
        if (elOutrasRetencoes != null) {
            elValores.appendChild(elOutrasRetencoes);
        }
        Element elAliquota = createElementAliquota("Aliquota", document, values, 12);
        if (elAliquota != null) {
            elValores.appendChild(elAliquota);
        }
        Element elDescontoIncondicionado = createElement("DescontoIncondicionado", document, values, 14);
        if (elDescontoIncondicionado != null) {
            elValores.appendChild(elDescontoIncondicionado);
        }
        Element elDescontoCondicionado = createElement("DescontoCondicionado", document, values, 15);
        if (elDescontoCondicionado != null) {
            elValores.appendChild(elDescontoCondicionado);
        }
        // Valores is inserted before the parent's current first child, so it comes ahead of any
        // existing children. If the parent is empty, getFirstChild is null and insertBefore
        // appends it.
        parent.insertBefore(elValores, parent.getFirstChild());
        extendedParent.insertBefore(extendedDocument.importNode(elValores, true), extendedParent.getFirstChild());
        return new Node[] { parent, extendedParent };
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isChildOf(final Node node) {
        return "Servico".equals(node.getNodeName());
    }

}
