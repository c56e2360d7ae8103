/*
 * Writes the RPS number from value 0 into the clone tree only and returns both parents as they
 * were received.
 */
package com.evbenix.nfse.egoverne.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

// Esta tag é incluída apenas no documento clone (RPS), por exemplo:
// <numeroRPS>13</numeroRPS>
public class TcIdentificacaoRPS implements DependentType {
    
    public Node[] genNodes(Node pPai,
                           Node pPaiClone,
                           Document pDocumento,
                           Document pDocumentoClone,
                           String... pValores) {
      
        Element enumeroRPS = pDocumentoClone.createElement("numeroRPS");
        // Not checked, so a null or empty value array throws before the element is appended.
        enumeroRPS.setTextContent(pValores[0]);
        
        pPaiClone.appendChild(enumeroRPS);

        return new Node[]{pPai,pPaiClone};
    }
    
    public boolean isChildOf(Node noPai) {
        return "rgm:NotaFiscal".equals(noPai.getNodeName());
    }
}
