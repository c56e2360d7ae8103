/*
 * Adds service data to an nfd record from positional values: the taxed-in-municipality flag from
 * values[6], the operation nature code from values[7] and a description from values[3]. The first
 * two go to both the main and extended documents. The description is written only to the extended
 * document, for printing. Missing, null or blank values are skipped.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico  implements DependentType{

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        
        
        //Tributado municipio
        if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
            
            Element elTributadonomunicipio = document.createElement("tributadonomunicipio");
            
            // Z1 maps to True and Z2 to False; any other non-blank code leaves
            // tributadonomunicipio empty but still appends it to both documents.
            if ("Z1".equals(values[6])) {
                elTributadonomunicipio.setTextContent("True");
            } else if ("Z2".equals(values[6])) {
                elTributadonomunicipio.setTextContent("False");
            }
            
            parent.appendChild(elTributadonomunicipio);
            extendedParent.appendChild(extendedDocument.importNode(elTributadonomunicipio, true));
            
        } 
                
        //Código de Natureza Operacao
        if (values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty()) {
            
            Element elCodNaturezaOperacao = document.createElement("codnaturezaoperacao");
            elCodNaturezaOperacao.setTextContent(values[7]);
            parent.appendChild(elCodNaturezaOperacao);
            
            extendedParent.appendChild(extendedDocument.importNode(elCodNaturezaOperacao, true));
            
        } 
        
        //Descricao Destino impressao
        if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
            
            // Created directly in the extended document, so the main document never receives a
            // Descricao element.
            Element elDescricao = extendedDocument.createElement("Descricao");
            elDescricao.setTextContent(values[3]);
            extendedParent.appendChild(elDescricao);
            
        } 
        
        return new Node[] { parent, extendedParent };
        
    }

    public boolean isChildOf(Node node) {
        return "nfd".equals(node.getNodeName());
    }

}
