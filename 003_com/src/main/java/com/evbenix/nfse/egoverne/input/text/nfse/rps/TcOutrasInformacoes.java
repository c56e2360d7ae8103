/*
 * Gathers each other-information value into a single auxiliary-data element of the clone tree. The
 * original tree is not touched.
 */
package com.evbenix.nfse.egoverne.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {
    
    public Node[] genNodes(Node pPai, Node pPaiClone, Document pDocumento, Document pDocumentoClone, 
                           String... pValores) {
        
        // Agrupa as OutrasInformacoes em um único elemento DadosAuxiliares do documento clone
        Node e = pDocumentoClone.createElement("OutrasInformacoes");
        e.setTextContent(pValores[0]);
        
        // Searches the whole clone document, not just pPaiClone, so the first DadosAuxiliares
        // found anywhere receives the entry. Only when none exists is one created under pPaiClone.
        Node dadosAuxiliares = pDocumentoClone.getElementsByTagName("DadosAuxiliares").item(0);
        if(dadosAuxiliares == null) {
            dadosAuxiliares = pDocumentoClone.createElement("DadosAuxiliares");
            pPaiClone.appendChild(dadosAuxiliares);
        }
        dadosAuxiliares.appendChild(e);
        
        return new Node[] { pPai, pPaiClone };
    }

    public boolean isChildOf(Node noPai) {
        return "rgm:NotaFiscal".equals(noPai.getNodeName());
    }
}
