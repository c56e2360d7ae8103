/*
 * Builds the taker's address from positional values and places it before the taker's municipal
 * registration in both trees. Value 0 is the street, 1 the number, 2 the complement, 3 the
 * district, 5 the state, 6 the CEP, 7 the street type, 9 the city and 11 the country.
 */
package com.evbenix.nfse.egoverne.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEndereco implements DependentType {
    
    public Node[] genNodes(Node pPai,
                           Node pPaiClone,
                           Document pDocumento,
                           Document pDocumentoClone,
                           String... pValores) {
        // Children are added in the fixed order Bairro, CEP, Cidade, Complemento, Estado,
        // Logradouro, Numero, Pais, TipoLogradouro, which differs from the order of the value
        // indexes. Every child is present even when empty.
        Element endereco = pDocumento.createElement("rgm2:Endereco");
        Element e = pDocumento.createElement("rgm2:Bairro");
        endereco.appendChild(e);
        if (pValores !=null && pValores.length>3 && pValores[3] != null && !pValores[3].trim().isEmpty())
            e.setTextContent(pValores[3]);
        e = pDocumento.createElement("rgm2:CEP");
        endereco.appendChild(e);
        if (pValores !=null && pValores.length>6 && pValores[6] != null && !pValores[6].trim().isEmpty())
            e.setTextContent(pValores[6]);
        e = pDocumento.createElement("rgm2:Cidade");
        endereco.appendChild(e);
        if (pValores !=null && pValores.length>9 && pValores[9] != null && !pValores[9].trim().isEmpty())
            e.setTextContent(pValores[9]);
        e = pDocumento.createElement("rgm2:Complemento");
        endereco.appendChild(e);
        if (pValores !=null && pValores.length>2 && pValores[2] != null && !pValores[2].trim().isEmpty())
            e.setTextContent(pValores[2]);
        e = pDocumento.createElement("rgm2:Estado");
        endereco.appendChild(e);
        if (pValores !=null && pValores.length>5 && pValores[5] != null && !pValores[5].trim().isEmpty())
            e.setTextContent(pValores[5]);
        e = pDocumento.createElement("rgm2:Logradouro");
        endereco.appendChild(e);
        if (pValores !=null && pValores.length>0 && pValores[0] != null && !pValores[0].trim().isEmpty())
            e.setTextContent(pValores[0]);
        e = pDocumento.createElement("rgm2:Numero");
        endereco.appendChild(e);
        if (pValores !=null && pValores.length>1 && pValores[1] != null && !pValores[1].trim().isEmpty())
            e.setTextContent(pValores[1]);
        e = pDocumento.createElement("rgm2:Pais");
        endereco.appendChild(e);
        if (pValores !=null && pValores.length>11 && pValores[11] != null && !pValores[11].trim().isEmpty())
            e.setTextContent(pValores[11]);
        e = pDocumento.createElement("rgm2:TipoLogradouro");
        endereco.appendChild(e);
        if (pValores !=null && pValores.length>7 && pValores[7] != null && !pValores[7].trim().isEmpty())
            e.setTextContent(pValores[7]);
        
        try { 
            // If no InscricaoMunicipal child is found, the null reference makes insertBefore
            // append at the end. An XPath exception is only printed: one from the first lookup
            // leaves both trees without the address, and one from the second leaves it only in the
            // original.
            pPai.insertBefore(endereco, XPathAPI.selectSingleNode(pPai, "InscricaoMunicipal"));
            pPaiClone.insertBefore(pDocumentoClone.importNode(endereco, true), 
                                        XPathAPI.selectSingleNode(pPaiClone, "InscricaoMunicipal"));
        } catch (TransformerException e1) {
            e1.printStackTrace();
        }
        
        return new Node[]{pPai,pPaiClone};
    }
    
    public boolean isChildOf(Node noPai) {
        return "rgm1:Tomador".equals(noPai.getNodeName());
    }
}
