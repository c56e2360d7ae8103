/*
 * Appends the rate, the service value and the deduction value to the invoice element of both
 * trees, in that order. Value 12 is the rate, value 0 the service value and value 1 the deduction.
 */
package com.evbenix.nfse.egoverne.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {
    
    public Node[] genNodes(Node pPai,
                           Node pPaiClone,
                           Document pDocumento,
                           Document pDocumentoClone,
                           String... pValores) {
        
        // Alíquota informada em fração é convertida para percentual
        Element e = pDocumento.createElement("rgm1:Aliquota");
        if (pValores !=null && pValores.length > 12 && pValores[12] != null && 
            !pValores[12].trim().isEmpty()) {
            BigDecimal aliquota = new BigDecimal(pValores[12]);
            // Multiplies by 100 and prints the result as a double: "0.05" becomes 5.0 and "0.025"
            // becomes 2.5. A non-numeric value makes BigDecimal throw NumberFormatException, and a
            // missing rate leaves the element empty.
            e.setTextContent(Double.toString(aliquota.multiply(new BigDecimal(100)).doubleValue()));
        }
        pPai.appendChild(e);
        pPaiClone.appendChild(pDocumentoClone.importNode(e, true));

        // Valor and ValorDeducao are never empty: a missing or blank value is written as "0.0",
        // while a given value is copied untrimmed.
        e = pDocumento.createElement("rgm1:Valor");
        if (pValores !=null && pValores.length>0 && pValores[0] != null && !pValores[0].trim().isEmpty())
            e.setTextContent(pValores[0]);
        else
            e.setTextContent("0.0");//Preenche com 0 por padrão
        pPai.appendChild(e);
        pPaiClone.appendChild(pDocumentoClone.importNode(e, true));
        
        e = pDocumento.createElement("rgm1:ValorDeducao");
        if (pValores !=null && pValores.length>1 && pValores[1] != null && !pValores[1].trim().isEmpty())
            e.setTextContent(pValores[1]);
        else
            e.setTextContent("0.0");//Preenche com 0 por padrão
        pPai.appendChild(e);
        pPaiClone.appendChild(pDocumentoClone.importNode(e, true));
        
        return new Node[] { pPai, pPaiClone };
    }

    public boolean isChildOf(Node noPai) {
        return "rgm:NotaFiscal".equals(noPai.getNodeName());
    }

}
