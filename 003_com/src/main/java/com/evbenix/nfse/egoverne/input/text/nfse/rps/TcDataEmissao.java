/*
 * Adds the RPS issue date from value 0 to the clone tree only. The original document is left
 * untouched, and both parents are returned as they were received.
 */
package com.evbenix.nfse.egoverne.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

// Esta tag é incluída apenas no documento clone (RPS), por exemplo:
// <dataEmissaoRPS>AAAA-MM-DD</dataEmissaoRPS>
public class TcDataEmissao implements DependentType {
    
    public Node[] genNodes(Node pPai,
                           Node pPaiClone,
                           Document pDocumento,
                           Document pDocumentoClone,
                           String... pValores) {
      
        Element eDatEmissaoRPS = pDocumentoClone.createElement("dataEmissaoRPS");
        // Read without checks, so a null or empty value array throws before anything is appended.
        eDatEmissaoRPS.setTextContent(pValores[0]);
        
        pPaiClone.appendChild(eDatEmissaoRPS);
        
        return new Node[]{pPai,pPaiClone};
    }
    
    public boolean isChildOf(Node noPai) {
        return "rgm:NotaFiscal".equals(noPai.getNodeName());
    }
}
