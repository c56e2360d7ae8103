/*
 * Copies service amounts from positional values into both documents: vlServicos (0), vlDeducoes
 * (1), vlImposto (8), aliq (12), vlPIS (2), vlCOFINS (3), vlINSS (4), vlIR (5) and vlCSLL (6).
 * Each non-blank value becomes an element in the main document under parent, with a deep copy
 * imported under extendedParent. Amounts are written verbatim, and only the rate is converted.
 * Elements appear in block order, so moving a block changes the XML element order.
 */
package com.evbenix.nfse.consist.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValoresServicos implements DependentType
{
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values)
    {
        if(values != null && values.length > 0)
        {
            // A missing, null or blank value skips its element rather than writing an empty one.
            // Each check is independent, so a short array simply drops the fields at higher
            // indices.
            if(values[0] != null && !values[0].trim().isEmpty())
            {
                Element elValorServicos = document.createElement("vlServicos");
                elValorServicos.setTextContent(values[0]);
                parent.appendChild(elValorServicos);
                extendedParent.appendChild(extendedDocument.importNode(elValorServicos, true));
            }
        }


        if(values != null && values.length > 1)
        {
            if(values[1] != null && !values[1].trim().isEmpty())
            {
                Element elValorDeducoes = document.createElement("vlDeducoes");
                elValorDeducoes.setTextContent(values[1]);

                parent.appendChild(elValorDeducoes);
                extendedParent.appendChild(extendedDocument.importNode(elValorDeducoes, true));
            }
        }

        if(values != null && values.length > 8)
        {
            if(values[8] != null && !values[8].trim().isEmpty())
            {
                Element elValorIss = document.createElement("vlImposto");
                elValorIss.setTextContent(values[8]);

                parent.appendChild(elValorIss);
                extendedParent.appendChild(extendedDocument.importNode(elValorIss, true));
            }
        }

        // aliq is written after vlImposto and before vlPIS, between the fields at index 8 and
        // index 2.
        if(values != null && values.length > 12)
        {
            if(values[12] != null && !values[12].trim().isEmpty())
            {
                Element elAliquota = document.createElement("aliq");
                // The rate is read as a fraction and turned into a percentage with two decimals,
                // truncated rather than rounded: 0.05 gives 5.00, and 0.02756 gives 2.756, then
                // 2.75. A non-numeric value makes the BigDecimal constructor throw
                // NumberFormatException.
                BigDecimal vAliq = new BigDecimal(String.valueOf(values[12]));

                vAliq = vAliq.multiply(new BigDecimal(100));
                vAliq = vAliq.setScale(2, BigDecimal.ROUND_DOWN);

                elAliquota.setTextContent(String.valueOf(vAliq));

                parent.appendChild(elAliquota);
                extendedParent.appendChild(extendedDocument.importNode(elAliquota, true));
            }
        }

        // The remaining tax amounts follow in index order, from 2 to 6.
        if(values != null && values.length > 2)
        {
            if(values[2] != null && !values[2].trim().isEmpty())
            {
                Element elValorPis = document.createElement("vlPIS");
                elValorPis.setTextContent(values[2]);

                parent.appendChild(elValorPis);
                extendedParent.appendChild(extendedDocument.importNode(elValorPis, true));
            }
        }

        if(values != null && values.length > 3)
        {
            if(values[3] != null && !values[3].trim().isEmpty())
            {
                Element elValorCofins = document.createElement("vlCOFINS");
                elValorCofins.setTextContent(values[3]);

                parent.appendChild(elValorCofins);
                extendedParent.appendChild(extendedDocument.importNode(elValorCofins, true));
            }
        }

        if(values != null && values.length > 4)
        {
            if(values[4] != null && !values[4].trim().isEmpty())
            {
                Element elValorInss = document.createElement("vlINSS");
                elValorInss.setTextContent(values[4]);

                parent.appendChild(elValorInss);
                extendedParent.appendChild(extendedDocument.importNode(elValorInss, true));
            }
        }

        if(values != null && values.length > 5)
        {
            if(values[5] != null && !values[5].trim().isEmpty())
            {
                Element elValorIr = document.createElement("vlIR");
                elValorIr.setTextContent(values[5]);

                parent.appendChild(elValorIr);
                extendedParent.appendChild(extendedDocument.importNode(elValorIr, true));
            }
        }

        if(values != null && values.length > 6)
        {
            if(values[6] != null && !values[6].trim().isEmpty())
            {
                Element elValorCsll = document.createElement("vlCSLL");
                elValorCsll.setTextContent(values[6]);

                parent.appendChild(elValorCsll);
                extendedParent.appendChild(extendedDocument.importNode(elValorCsll, true));
            }
        }

        return new Node[]{parent, extendedParent};

    }

    /**
     * Accepts only a node named aRPSInfo as parent, and the name match is exact and
     * case-sensitive.
     */
    public boolean isChildOf(Node node)
    {
        return "aRPSInfo".equals(node.getNodeName());
    }
}
