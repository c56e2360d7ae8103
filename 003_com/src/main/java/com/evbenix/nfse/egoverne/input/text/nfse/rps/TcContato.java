/*
 * Adds the service taker's contact data to both the original and the clone XML trees. An
 * email-notification flag goes beside the taker element, the email goes before its address and the
 * telephone goes at its end. Value 0 is the phone and value 1 the email.
 */
package com.evbenix.nfse.egoverne.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType{
    
    /**
     * Each element is built in pDocumento and a deep import of it is added in pDocumentoClone, so
     * both trees get the same content. The original parent and its clone are returned unchanged.
     */
    public Node[] genNodes(Node pPai,
                           Node pPaiClone,
                           Document pDocumento,
                           Document pDocumentoClone,
                           String... pValores) {
        // Goes into pPai's parent, not into pPai itself, and stays false unless a non-blank email
        // is given.
        Element notificarTomadorPorEmail = pDocumento.createElement("rgm1:NotificarTomadorPorEmail");
        notificarTomadorPorEmail.setTextContent("false");
        
        Element eEmail = pDocumento.createElement("rgm2:Email");
        if (pValores !=null && pValores.length >1  && pValores[1] != null && 
                !pValores[1].trim().isEmpty()) {
            eEmail.setTextContent(pValores[1]);
            notificarTomadorPorEmail.setTextContent("true");
        }
        pPai.getParentNode().appendChild(notificarTomadorPorEmail);
        pPaiClone.getParentNode().appendChild(pDocumentoClone.importNode(notificarTomadorPorEmail,
                                                                         true));
        try {
            // When the XPath finds no Endereco child, insertBefore gets a null reference and
            // appends instead. An XPath exception is only printed; if it comes from the clone
            // lookup, the email exists only in the original tree.
            pPai.insertBefore(eEmail, XPathAPI.selectSingleNode(pPai, "Endereco"));
            pPaiClone.insertBefore(pDocumentoClone.importNode(eEmail, true), 
                                        XPathAPI.selectSingleNode(pPaiClone, "Endereco"));
        } catch (TransformerException e) {
            e.printStackTrace();
        }
        
        // Appended even when the phone is blank, so the element is always present, possibly empty.
        Element eTelefone = pDocumento.createElement("rgm2:Telefone");
        // Apenas um telefone é informado
        if (pValores !=null && pValores.length >0  && pValores[0] != null && 
                !pValores[0].trim().isEmpty()) {
            eTelefone.setTextContent(pValores[0]);
        }
        pPai.appendChild(eTelefone);
        pPaiClone.appendChild(pDocumentoClone.importNode(eTelefone, true));
        
        return new Node[]{pPai,pPaiClone};
    }
    
    public boolean isChildOf(Node noPai) {
        return "rgm1:Tomador".equals(noPai.getNodeName());
    }
}
