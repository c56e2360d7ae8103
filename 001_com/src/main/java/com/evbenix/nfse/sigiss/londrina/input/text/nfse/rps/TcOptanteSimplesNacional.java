/*
 * Copies values[0] into an OptanteSimplesNacional element that goes only into the extended tree;
 * the main tree is left unchanged.
 */
package com.evbenix.nfse.sigiss.londrina.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcOptanteSimplesNacional implements DependentType {

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
       
        // StringUtils.isNotEmpty accepts whitespace, so unlike the other fields a value of only
        // spaces is still written. Only a missing, null or zero-length entry is skipped.
        if (values != null && values.length > 0 && (values[0] != null && StringUtils.isNotEmpty(values[0]))) {            
                Element elOpSimplesNacional = extendedDocument.createElement("OptanteSimplesNacional");
                elOpSimplesNacional.setTextContent(values[0]);
                extendedParent.appendChild(elOpSimplesNacional);
        }
        return new Node[]{parent, extendedParent};
    }
    
    @Override
    public boolean isChildOf(Node node) {
        return "DescricaoRps".equals(node.getNodeName());
    }

}
