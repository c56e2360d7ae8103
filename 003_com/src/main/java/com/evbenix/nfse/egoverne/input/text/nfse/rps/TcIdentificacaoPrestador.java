/*
 * Adds a Prestador element, holding the provider's municipal registration and CNPJ, to the clone
 * tree only; the original tree is not changed.
 */
package com.evbenix.nfse.egoverne.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {
    
    public Node[] genNodes(Node pPai,
                           Node pPaiClone,
                           Document pDocumento,
                           Document pDocumentoClone,
                           String... pValores) {
      
        Element ePrestador = pDocumentoClone.createElement("Prestador");
       
        Element eInscricaoMunicipal = pDocumentoClone.createElement("InscricaoMunicipal");
        // Value 1 is the registration and value 0 the CNPJ, but the registration is written first.
        // Fewer than two values cause an index exception before anything is appended.
        eInscricaoMunicipal.setTextContent(pValores[1]);
        ePrestador.appendChild(eInscricaoMunicipal);
        
        Element eCNPJ = pDocumentoClone.createElement("CNPJ");
        eCNPJ.setTextContent(pValores[0]);
        ePrestador.appendChild(eCNPJ);
        
        pPaiClone.appendChild(ePrestador);
        
        return new Node[]{pPai,pPaiClone};
    }
    
    public boolean isChildOf(Node noPai) {
        return "rgm:NotaFiscal".equals(noPai.getNodeName());
    }
}
