/*
 * Adds the tomador's contact fields to an nfd record. Each non-blank value becomes an element in
 * the main document and an imported copy in the extended one. Phone comes from values[0], fax from
 * values[6] and e-mail from values[1], appended in that order. A missing, null or blank value adds
 * nothing for that field. The parent pair it received is returned.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType{

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        
        //Telefone Tomador
        if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
            
            Element elDataEmissao = document.createElement("fonetomador");
            elDataEmissao.setTextContent(values[0]);
            parent.appendChild(elDataEmissao);
            
            // importNode makes a copy owned by the extended document, since a node from one
            // document cannot be appended to another.
            extendedParent.appendChild(extendedDocument.importNode(elDataEmissao, true));
            
        } 
        
        //Fax Tomador
        if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
            
            Element elDataEmissao = document.createElement("faxtomador");
            elDataEmissao.setTextContent(values[6]);
            parent.appendChild(elDataEmissao);
            
            extendedParent.appendChild(extendedDocument.importNode(elDataEmissao, true));
            
        } 
        
        //Email Tomador
        if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
            
            Element elEmailTomador = document.createElement("emailtomador");
            elEmailTomador.setTextContent(values[1]);
            parent.appendChild(elEmailTomador);
            
            extendedParent.appendChild(extendedDocument.importNode(elEmailTomador, true));
            
        } 
        
        return new Node[] { parent, extendedParent };
    }

    public boolean isChildOf(Node node) {
        return "nfd".equals(node.getNodeName());
    }
}
