/*
 * Writes the RPS issue date into an nfd record when values[0] is non-blank. The main document gets
 * it reformatted as dd/MM/yyyy. The extended document gets the original text as dataemissao and
 * the reformatted text as dataemissaort.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissaoRPS implements DependentType{

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        
        //Data de Emissão
        if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
            
            String data = values[0];
            // Reads fixed positions of a yyyy-MM-dd prefix, so yyyy-MM-dd becomes dd/MM/yyyy; text
            // shorter than 10 characters makes substring throw.
            data = data.substring(8,10) + "/" + data.substring(5,7) + "/" + data.substring(0,4);
            Element elDataEmissao = document.createElement("dataemissao");
            elDataEmissao.setTextContent(data);
            parent.appendChild(elDataEmissao);
            
            elDataEmissao = extendedDocument.createElement("dataemissao");
            elDataEmissao.setTextContent(values[0]);
            extendedParent.appendChild(elDataEmissao);
            
            Element elDataEmissaoRt = extendedDocument.createElement("dataemissaort");
            elDataEmissaoRt.setTextContent(data);
            extendedParent.appendChild(elDataEmissaoRt);
            
        } 
        return new Node[] { parent, extendedParent };
    }

    public boolean isChildOf(Node node) {
    	return "nfd".equals(node.getNodeName());
    }
    
}
