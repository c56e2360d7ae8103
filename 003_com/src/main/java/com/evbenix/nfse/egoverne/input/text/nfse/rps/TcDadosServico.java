/*
 * Appends service data to the invoice element of both trees: the activity from value 0, additional
 * information from value 3 and a tax-substitution flag from value 6. Each element is created in
 * the original document, appended there, then deeply imported into the clone, so both trees keep
 * the same order.
 */
package com.evbenix.nfse.egoverne.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {
    
    public Node[] genNodes(Node pPai, 
                           Node pPaiClone, 
                           Document pDocumento, 
                           Document pDocumentoClone,
                           String ... pValores) {
        // A missing, null or blank value leaves the element empty, but it is still appended.
        Element e = pDocumento.createElement("rgm1:Atividade");
        if (pValores !=null && pValores.length >0  && pValores[0] != null && !pValores[0].trim().isEmpty())
            e.setTextContent(pValores[0]);
        
        pPai.appendChild(e);
        pPaiClone.appendChild(pDocumentoClone.importNode(e, true));
        
        e = pDocumento.createElement("rgm1:InformacoesAdicionais");
        if (pValores !=null && pValores.length>3 && pValores[3] != null && !pValores[3].trim().isEmpty())
            e.setTextContent(pValores[3]);
        
        pPai.appendChild(e);
        pPaiClone.appendChild(pDocumentoClone.importNode(e, true));
        
        e = pDocumento.createElement("rgm1:SubstituicaoTributaria");
        String pTipoTributacao = "";
        if (pValores !=null && pValores.length>6 && pValores[6] != null && !pValores[6].trim().isEmpty()) {
            // Trimmed before the comparison, so " T " counts as T. Any other code, such as "R",
            // gives true, and a blank code leaves the element empty.
            pTipoTributacao = pValores[6].trim();
            // Tipo de tributação "T" indica que não há substituição tributária
            if(pTipoTributacao.equals("T"))
                e.setTextContent("false");
            else
                e.setTextContent("true");
        }
        pPai.appendChild(e);
        pPaiClone.appendChild(pDocumentoClone.importNode(e, true));
        
        return new Node[] { pPai, pPaiClone };
    }
    
    public boolean isChildOf(Node noPai) {
        return "rgm:NotaFiscal".equals(noPai.getNodeName());
    }
}
