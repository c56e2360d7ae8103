/*
 * Adds the tomador's address to an nfd record as eight elements, each created in the main document
 * and mirrored into the extended document with importNode. Every element is always appended, and
 * it is left empty when its value is missing, null or blank. Both documents therefore carry the
 * full address block in a fixed order. That order follows the output layout rather than the value
 * indices: street, number, district, city code, city name, state, country and postal code.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEndereco implements DependentType{

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        
                
        //Endereco do tomador
        Element elEnderecoTomador = document.createElement("enderecotomador");
        
        if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
            
            // Street comes from values[0]. Each length check means a shorter values array just
            // leaves the later elements empty instead of throwing.
            elEnderecoTomador.setTextContent(values[0]);
            
        }
        parent.appendChild(elEnderecoTomador);
        // The import happens after the text is set, so the extended copy carries the same value as
        // the main element.
        extendedParent.appendChild(extendedDocument.importNode(elEnderecoTomador, true));
        
        //Numero do endereco do tomador
        Element elNumeroEndereco = document.createElement("numeroendereco");
        
        if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
            
            elNumeroEndereco.setTextContent(values[1]);
        }
        parent.appendChild(elNumeroEndereco);
        extendedParent.appendChild(extendedDocument.importNode(elNumeroEndereco, true));
        
        
        //Bairro tomador
        Element elBairroTomador = document.createElement("bairrotomador");
        
        if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
            
            elBairroTomador.setTextContent(values[3]);
        }
        
        parent.appendChild(elBairroTomador);
        extendedParent.appendChild(extendedDocument.importNode(elBairroTomador, true));
        
        
        //Codigo Cidade do tomador
        Element elCodigoCidade = document.createElement("codigocidade");
        
        if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
            
            // City code from values[4] is passed through as text.
            elCodigoCidade.setTextContent(values[4]);
        }
        
        parent.appendChild(elCodigoCidade);
        extendedParent.appendChild(extendedDocument.importNode(elCodigoCidade, true));
        
        // Cidade do Tomador
        Element elCidadeTomador = document.createElement("cidadetomador");
        
        // City name comes from values[9], though it is placed before the state from values[5].
        if (values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty()) {
            
            elCidadeTomador.setTextContent(values[9]);
        }
        
        parent.appendChild(elCidadeTomador);
        extendedParent.appendChild(extendedDocument.importNode(elCidadeTomador, true));
        
        // Estado do Tomador
        Element elEstadoTomador = document.createElement("estadotomador");
        
        if (values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
            
            elEstadoTomador.setTextContent(values[5]);
        }
        
        parent.appendChild(elEstadoTomador);
        extendedParent.appendChild(extendedDocument.importNode(elEstadoTomador, true));
        
        //Pais do tomador
        Element elPaisTomador = document.createElement("paistomador");
        // Country defaults to Brasil and is replaced only by a non-blank values[11].
        elPaisTomador.setTextContent("Brasil");
        
        if (values != null && values.length > 11 && values[11] != null && !values[11].trim().isEmpty()) {
            
            elPaisTomador.setTextContent(values[11]);
        }
        
        parent.appendChild(elPaisTomador);
        extendedParent.appendChild(extendedDocument.importNode(elPaisTomador, true));
        
        //Cep Tomador
        Element elCepTomador = document.createElement("ceptomador");
        
        if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
            
            // The postal code is copied as given, with no padding or formatting.
            elCepTomador.setTextContent(values[6]);
        }
        
        parent.appendChild(elCepTomador);
        extendedParent.appendChild(extendedDocument.importNode(elCepTomador, true));
        
        return new Node[] { parent, extendedParent };
    }

    public boolean isChildOf(Node node) {
        return "nfd".equals(node.getNodeName());
    }
}
