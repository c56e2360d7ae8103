/*
 * Adds the tax values and rates of an RPS record to both trees from fixed positions of value:
 * amounts for PIS, COFINS, INSS, IR and CSLL at 2–6, the withholding type at 7, and fractional
 * rates at 12 and 16–20. Unlike the other RPS types, an element is created only when its position
 * holds text other than blank or the literal "null", so absent values are left out instead of
 * emitted empty. Amounts are copied verbatim, while rates are scaled by 100 and formatted through
 * one shared formatter.
 */
package com.evbenix.nfse.ub.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tipo java para o dado xsd
 * tcValoresRPS
 *
 */
public class TcValores implements DependentType {

    /**
     * The pattern "##0.00" always prints two decimals, at least one integer digit and no grouping.
     * The static block forces '.' as the decimal separator, so the output does not follow the
     * default locale's separator.
     */
    private static NumberFormat NUMBER_FORMAT_ALIQUOTA = new DecimalFormat("##0.00");
    static {
        DecimalFormatSymbols symbols = ((DecimalFormat) NUMBER_FORMAT_ALIQUOTA).getDecimalFormatSymbols();  
        symbols.setDecimalSeparator('.');
        ((DecimalFormat) NUMBER_FORMAT_ALIQUOTA).setDecimalFormatSymbols(symbols);
    }

    public Node[] genNodes(Node parent, Node otherParent, Document doc, Document otherDoc, String... value) {

        String tipoRecolhimento = null;
        // The trimmed, case-insensitive "null" check treats text such as " NULL " the same as a
        // missing value, so no ValorPIS is written. Accepted amounts are written untrimmed.
        if ( value.length > 2 && value[2] != null && !value[2].equals("") && !value[2].trim().equalsIgnoreCase("null")) {
            final Element valorPis = doc.createElement("ValorPIS");
            valorPis.setTextContent(value[2]);
            parent.appendChild(valorPis);
            otherParent.appendChild(otherDoc.importNode(valorPis, true));
        }

        if ( value.length > 3 && value[3] != null && !value[3].equals("") && !value[3].trim().equalsIgnoreCase("null")) {
            final Element valorCofins = doc.createElement("ValorCOFINS");
            valorCofins.setTextContent(value[3]);
            parent.appendChild(valorCofins);
            otherParent.appendChild(otherDoc.importNode(valorCofins, true));
        }

        if ( value.length > 4 && value[4] != null && !value[4].equals("") && !value[4].trim().equalsIgnoreCase("null")){
            final Element valorInss = doc.createElement("ValorINSS");
            valorInss.setTextContent(value[4]);
            parent.appendChild(valorInss);
            otherParent.appendChild(otherDoc.importNode(valorInss, true));
        }

        if ( value.length > 5 && value[5] != null && !value[5].equals("") && !value[5].trim().equalsIgnoreCase("null")){
            final Element valorIr = doc.createElement("ValorIR");
            valorIr.setTextContent(value[5]);
            parent.appendChild(valorIr);
            otherParent.appendChild(otherDoc.importNode(valorIr, true));
        }

        if ( value.length > 6 && value[6] != null && !value[6].equals("") && !value[6].trim().equalsIgnoreCase("null")){
            final Element valorCsll = doc.createElement("ValorCSLL");
            valorCsll.setTextContent(value[6]);
            parent.appendChild(valorCsll);
            otherParent.appendChild(otherDoc.importNode(valorCsll, true));
        }

        // A trimmed "1" becomes R and "2" becomes A; any other non-blank code is written trimmed
        // but otherwise unchanged.
        if ( value.length > 7 && value[7] != null && !value[7].equals("") && !value[7].trim().equalsIgnoreCase("null")){
            tipoRecolhimento = value[7].trim();
            if(tipoRecolhimento.equals("1")){
                tipoRecolhimento = "R";
            }
            else if(tipoRecolhimento.equals("2")){
                tipoRecolhimento = "A";
            }
            final Element tRecolhimento = doc.createElement("TipoRecolhimento");
            tRecolhimento.setTextContent(tipoRecolhimento);
            parent.appendChild(tRecolhimento);
            otherParent.appendChild(otherDoc.importNode(tRecolhimento, true));
        }

        if ( value.length > 12 && value[12] != null && !value[12].equals("") && !value[12].trim().equalsIgnoreCase("null")){
            // The input rate is a fraction: "0.05" parses to 0.05, times 100 gives 5.0, formatted
            // as "5.00", and "1" gives "100.00". Non-numeric text makes Double.parseDouble throw
            // NumberFormatException, which propagates after the earlier elements have already been
            // appended.
            final Double aliquotaNumerica = Double.parseDouble(value[12]) * 100;
            final String aliquotaAtividade = NUMBER_FORMAT_ALIQUOTA.format(aliquotaNumerica);
            final Element valorAliquotaAtividade = doc.createElement("AliquotaAtividade");
            valorAliquotaAtividade.setTextContent(aliquotaAtividade);
            parent.appendChild(valorAliquotaAtividade);
            otherParent.appendChild(otherDoc.importNode(valorAliquotaAtividade, true));
        }

        if ( value.length > 16 && value[16] != null && !value[16].equals("") && !value[16].trim().equalsIgnoreCase("null")){
            // Same scaling as the activity rate, so "0.2" becomes 20.0 and is written as "20.00".
            final Double aliquotaNumerica = Double.parseDouble(value[16]) * 100;
            final String aliquotaPis = NUMBER_FORMAT_ALIQUOTA.format(aliquotaNumerica);

            final Element valorAliquotaPis = doc.createElement("AliquotaPIS");
            valorAliquotaPis.setTextContent(aliquotaPis);
            parent.appendChild(valorAliquotaPis);
            otherParent.appendChild(otherDoc.importNode(valorAliquotaPis, true));
        }

        if ( value.length > 17 && value[17] != null && !value[17].equals("") && !value[17].trim().equalsIgnoreCase("null")){
            final Element aliquotaCofins = doc.createElement("AliquotaCOFINS");
            // The COFINS rate gets the same ×100 scaling and formatting applied to the other
            // rates.
            final Double aliquotaNumerica = Double.parseDouble(value[17]) * 100;
            aliquotaCofins.setTextContent(NUMBER_FORMAT_ALIQUOTA.format(aliquotaNumerica));
            parent.appendChild(aliquotaCofins);
            otherParent.appendChild(otherDoc.importNode(aliquotaCofins, true));
        }

        if ( value.length > 18 && value[18] != null && !value[18].equals("") && !value[18].trim().equalsIgnoreCase("null")){
            // Scaled values with more than two decimals are rounded by DecimalFormat's default
            // half-even mode rather than truncated.
            final Double aliquotaNumerica = Double.parseDouble(value[18]) * 100;
            final String aliquotaInss = NUMBER_FORMAT_ALIQUOTA.format(aliquotaNumerica);
            final Element valorAliquotaInss = doc.createElement("AliquotaINSS");
            valorAliquotaInss.setTextContent(aliquotaInss);
            parent.appendChild(valorAliquotaInss);
            otherParent.appendChild(otherDoc.importNode(valorAliquotaInss, true));
        }

        if ( value.length > 19 && value[19] != null && !value[19].equals("") && !value[19].trim().equalsIgnoreCase("null")){
            final Double aliquotaNumerica = Double.parseDouble(value[19]) * 100;
            final String aliquotaIr = NUMBER_FORMAT_ALIQUOTA.format(aliquotaNumerica);
            final Element valorAliquotaIr = doc.createElement("AliquotaIR");
            valorAliquotaIr.setTextContent(aliquotaIr);
            parent.appendChild(valorAliquotaIr);
            otherParent.appendChild(otherDoc.importNode(valorAliquotaIr, true));
        }

        if ( value.length > 20 && value[20] != null && !value[20].equals("") && !value[20].trim().equalsIgnoreCase("null")){
            final Double aliquotaNumerica = Double.parseDouble(value[20]) * 100;
            final String aliquotaCsll = NUMBER_FORMAT_ALIQUOTA.format(aliquotaNumerica);
            final Element valorAliquotaCsll = doc.createElement("AliquotaCSLL");
            valorAliquotaCsll.setTextContent(aliquotaCsll);
            parent.appendChild(valorAliquotaCsll);
            otherParent.appendChild(otherDoc.importNode(valorAliquotaCsll, true));
        }

        // Returns the received parents; the order of the appends above fixes the output order:
        // amounts, then withholding type, then rates.
        return new Node[] { parent, otherParent };
    }

    public boolean isChildOf(Node parent) {
        return "RPS".equals(parent.getNodeName());
    }

}
