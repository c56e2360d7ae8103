/*
 * Writes the monetary block of an RPS: each input value at a fixed index becomes one child element
 * of the main parent, and a deep copy imported into the extended document goes to the extended
 * parent, so both trees match. Some elements are always written, empty when their value is
 * missing, while the tax amounts and tax-burden fields appear only when present. Elements follow
 * the order in which the code appends them, not index order, so indexes 25 to 27 land between
 * ValorCSLL and ISSRetido, and index 12 comes last.
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        // ValorServicos, like ValorDeducoes, ISSRetido and AliquotaServicos below, is appended
        // even when its value is absent, which produces an empty element.
        Element valorServicos = document.createElement("ValorServicos");
        if (values.length > 0 && values[0] != null && !values[0].equals("")) {
            valorServicos.setTextContent(values[0]);
        }
        parent.appendChild(valorServicos);
        // Each element is built in the main document and then imported, because a node owned by
        // one Document cannot be appended into another.
        extendedParent.appendChild(extendedDocument.importNode(valorServicos, true));
        
        Element valorDeducoes = document.createElement("ValorDeducoes");
        if (values.length > 1 && values[1] != null && !values[1].equals("")) {
            valorDeducoes.setTextContent(values[1]);
        }
        parent.appendChild(valorDeducoes);
        extendedParent.appendChild(extendedDocument.importNode(valorDeducoes, true));
        
        Element valorPis = document.createElement("ValorPIS");
        // Tax amounts at indexes 2 to 6 are skipped when absent, empty or exactly "0.00". The test
        // compares text, so "0" or "0.0" is still written.
        if (values.length > 2 && values[2] != null && !values[2].equals("") && !values[2].equals("0.00")) {
            valorPis.setTextContent(values[2]);
            parent.appendChild(valorPis);
            extendedParent.appendChild(extendedDocument.importNode(valorPis, true));
        }
        
        Element valorCOFINS = document.createElement("ValorCOFINS");
        if (values.length > 3 && values[3] != null && !values[3].equals("") && !values[3].equals("0.00")) {
            valorCOFINS.setTextContent(values[3]);
            parent.appendChild(valorCOFINS);
            extendedParent.appendChild(extendedDocument.importNode(valorCOFINS, true));
        }

        Element valorINSS = document.createElement("ValorINSS");
        if (values.length > 4 && values[4] != null && !values[4].equals("") && !values[4].equals("0.00")) {
            valorINSS.setTextContent(values[4]);
            parent.appendChild(valorINSS);
            extendedParent.appendChild(extendedDocument.importNode(valorINSS, true));
        }

        Element valorIR = document.createElement("ValorIR");
        if (values.length > 5 && values[5] != null && !values[5].equals("") && !values[5].equals("0.00")) {
            valorIR.setTextContent(values[5]);
            parent.appendChild(valorIR);
            extendedParent.appendChild(extendedDocument.importNode(valorIR, true));
        }

        Element valorCSLL = document.createElement("ValorCSLL");
        if (values.length > 6 && values[6] != null && !values[6].equals("") && !values[6].equals("0.00")) {
            valorCSLL.setTextContent(values[6]);
            parent.appendChild(valorCSLL);
            extendedParent.appendChild(extendedDocument.importNode(valorCSLL, true));
        }
        
        // Indexes 25 to 27 are tested after trimming, so a value of only spaces is skipped, and
        // the written text is trimmed, unlike the amounts above.
        if (values != null && values.length > 25 && values[25] != null && !values[25].trim().isEmpty()) 
        {
            Element elValorCargaTributaria = document.createElement("ValorCargaTributaria");
            elValorCargaTributaria.setTextContent(values[25].trim());
            parent.appendChild(elValorCargaTributaria);
            extendedParent.appendChild(extendedDocument.importNode(elValorCargaTributaria, true));
        }
        
        if (values != null && values.length > 26 && values[26] != null && !values[26].trim().isEmpty()) 
        {
            Element elPercentualCargaTributaria = document.createElement("PercentualCargaTributaria");
            elPercentualCargaTributaria.setTextContent(values[26].trim());
            parent.appendChild(elPercentualCargaTributaria);
            extendedParent.appendChild(extendedDocument.importNode(elPercentualCargaTributaria, true));
        }
        
        if (values != null && values.length > 27 && values[27] != null && !values[27].trim().isEmpty()) 
        {
            Element elFonteCargaTributaria = document.createElement("FonteCargaTributaria");
            elFonteCargaTributaria.setTextContent(values[27].trim());
            parent.appendChild(elFonteCargaTributaria);
            extendedParent.appendChild(extendedDocument.importNode(elFonteCargaTributaria, true));
        }
        
        Element issRetido = document.createElement("ISSRetido");
        // Index 7 maps "1" to true and "2" to false. The value is not trimmed first, so " 1" falls
        // through and is copied as given.
        if (values.length > 7 && values[7] != null && !values[7].equals("")) {
            if (values[7].equalsIgnoreCase("1")) {
                issRetido.setTextContent("true");
            } else if (values[7].equalsIgnoreCase("2")) {
                issRetido.setTextContent("false");
            } else {
                // mantem o valor intacto
                issRetido.setTextContent(values[7]);
            }
        }

        parent.appendChild(issRetido);
        extendedParent.appendChild(extendedDocument.importNode(issRetido, true));

        Element aliquotaAtividade = document.createElement("AliquotaServicos");
        // The rate comes from index 12. Indexes 8 to 11 and 13 to 24 are not read by this method.
        if (values.length > 12 && values[12] != null && !values[12].equals("")) {
            aliquotaAtividade.setTextContent(values[12]);
        }
        parent.appendChild(aliquotaAtividade);
        extendedParent.appendChild(extendedDocument.importNode(aliquotaAtividade, true));

        // Returns the two parents it received, which now hold the new children.
        return new Node[] {parent, extendedParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        // Matches only a node named exactly RPS, case-sensitive.
        return "RPS".equals(node.getNodeName());
    }

}
