/*
 * Appends one fatura entry to the tbfatura list of an nfd record, building matching fatura
 * elements in the main and extended documents. The due date is reformatted for the main document,
 * while the extended one keeps it as given. The tbfatura container is looked up, or created in
 * both documents on first use, so repeated calls collect their entries under one tbfatura.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcFatura implements DependentType{
    private static final Logger LOGGER = Logger.getLogger(TcFatura.class);

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
    	
        Element elFatura = document.createElement("fatura");
        Element elFaturaEx = extendedDocument.createElement("fatura");
        Element elTbFatura = null;
        Element elTbFaturaEx = null;
        
        //Numero Fatura
        if (values != null && values.length > 1 && values[1] != null && !values[1].isEmpty()) {
            Element elNumeroFatura = document.createElement("numfatura");
            // Every dot becomes a comma, e.g. 150.75 gives 150,75.
            elNumeroFatura.setTextContent(values[1].replaceAll("[.]", ","));
            elFatura.appendChild(elNumeroFatura);
            elFaturaEx.appendChild(extendedDocument.importNode(elNumeroFatura, true));
        }
        
        //Vencimento Fatura
        if (values != null && values.length > 2 && values[2] != null && !values[2].isEmpty()) {
            Element elVencimentoFatura = document.createElement("vencimentofatura");
            Element elVencimentoFaturaEx = extendedDocument.createElement("vencimentofatura");
            
            String data = values[2];
            String dataOrig = data;
            // Same fixed-position conversion as the issue date: yyyy-MM-dd becomes dd/MM/yyyy, and
            // shorter text makes substring throw.
            data = data.substring(8,10) + "/" + data.substring(5,7) + "/" + data.substring(0,4);
            
            elVencimentoFatura.setTextContent(data);
            elVencimentoFaturaEx.setTextContent(dataOrig);
            
            elFatura.appendChild(elVencimentoFatura);
            elFaturaEx.appendChild(elVencimentoFaturaEx);
        }
        
        //Valor Fatura
        if (values != null && values.length > 3 && values[3] != null && !values[3].isEmpty()) {
            Element elValorFatura = document.createElement("valorfatura");
            elValorFatura.setTextContent(values[3].replaceAll("[.]", ","));
            elFatura.appendChild(elValorFatura);
            elFaturaEx.appendChild(extendedDocument.importNode(elValorFatura, true));
        }
        
        //Inserindo dados no XML
        try {
            // The XPath is relative to parent, so only a direct tbfatura child counts.
            elTbFatura = (Element) XPathAPI.selectSingleNode(parent, "tbfatura");
            
            if (elTbFatura == null) {
                elTbFatura = document.createElement("tbfatura");
                parent.appendChild(elTbFatura);
                extendedParent.appendChild(extendedDocument.importNode(elTbFatura, true));
            }
            
            // Relies on the extended parent holding tbfatura whenever the main parent does; the
            // creation branch above keeps this by adding both together.
            elTbFaturaEx = (Element) XPathAPI.selectSingleNode(extendedParent, "tbfatura");
            elTbFatura.appendChild(elFatura);
            elTbFaturaEx.appendChild(elFaturaEx);
            
        } catch (TransformerException e) { 
            LOGGER.error("Nao foi possivel criar/alterar o campo tbfatura");
        }
    	
        return new Node[] { parent, extendedParent };
    }
    
    public boolean isChildOf(Node node) {
    	return "nfd".equals(node.getNodeName());
    }
}
