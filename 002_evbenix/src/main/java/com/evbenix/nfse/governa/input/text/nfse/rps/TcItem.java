/*
 * Builds a tcItemRps element that holds a running sequence number, a description and a unit value.
 * It appends that element to the main parent and a deep copy to the extended parent. The next
 * number comes from the last tsSeqItem already in the extended document. Items are therefore
 * numbered in the order genNodes is called against the same extended document.
 */
package com.evbenix.nfse.governa.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.util.XMLUtil;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TcItem implements DependentType {

    private static final Logger LOGGER = Logger.getLogger(TcItem.class);
    
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        Node nodeNItem = null;
        String[] internalValues = values;
        try {
            //Sequencial de item preenchido automaticamente
            NodeList nodeNItens = XPathAPI.selectNodeList(extendedDocument, "*//tsSeqItem");
            //Localiza o ultimo item lido
            for(int i = 0; i < nodeNItens.getLength(); i++) {
                // Only the last match in document order is kept: with items 1, 2 and 3 already
                // written, nodeNItem ends on the one holding 3.
                nodeNItem = nodeNItens.item(i);
            }
            
        } catch (TransformerException e) {
            // A failed query leaves nodeNItem null, so this item is numbered 1 again.
            LOGGER.error(e.getMessage(), e);
        }
        
        Element elItem = document.createElement("tcItemRps");
        Element elSeqItem = document.createElement("tsSeqItem");
        
        //Se for o primeiro item
        if(nodeNItem == null) {
            elSeqItem.setTextContent("1");
            //Adiciona ao elemento tcItemRps
            elItem.appendChild(elSeqItem);
        }
        else {
            //Conversão de String para Integer
            Integer nItem = Integer.valueOf(nodeNItem.getTextContent());
            //Incremento nItem
            nItem++;
            //Grava o nItem incrementado como texto de tsSeqItem
            String texto = String.valueOf(nItem);
            // Example: a last tsSeqItem of 3 gives 4. Text that is not numeric makes
            // Integer.valueOf throw NumberFormatException.
            elSeqItem.setTextContent(texto);
            elItem.appendChild(elSeqItem);
        }
        
        internalValues[0] = StringUtil.innerConvert(internalValues[0], true);
        XMLUtil.validateAndSetElementValue(document.createElement("tsDesSvc"), 0, elItem, false, true, internalValues);
               
        if (internalValues[2] != null) {
            String aux = internalValues[2];
            // Every dot becomes a comma, so 10.50 becomes 10,50, and the change is written back
            // into the caller's array. Index 1 is never read.
            internalValues[2] = aux.replace(".", ",");
        }

        XMLUtil.validateAndSetElementValue(document.createElement("tsVlrUnt"), 2, elItem, false, true, internalValues);
              
        parent.appendChild(elItem);
        // elItem belongs to document, so it must be imported before it can be appended under a
        // node of extendedDocument; the deep copy also carries the sequence number that the next
        // call will find.
        extendedParent.appendChild(extendedDocument.importNode(elItem, true));
        return new Node[] {parent, extendedParent};
    }

    public boolean isChildOf(Node node) {
        return "tcItensRps".equals(node.getNodeName());
    }    
}
