/*
 * Builds the service-taker element for both trees from value 0 (CPF), 1 (CNPJ), 2 (municipal
 * registration), 3 (name) and 8 (foreign flag). It then adds a foreign-taker flag as a sibling of
 * the taker element.
 */
package com.evbenix.nfse.egoverne.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType {
    
    public Node[] genNodes(Node pPai,
                           Node pPaiClone,
                           Document pDocumento,
                           Document pDocumentoClone, 
                           String... pValores) {
        
        // Child order is fixed as CNPJ, CPF, InscricaoMunicipal, Nome. Each child is appended even
        // when its value is missing, which leaves it empty.
        Element tdadosTomador = pDocumento.createElement("rgm1:Tomador");
        
        Element eempresa = pDocumento.createElement("rgm2:CNPJ");
        tdadosTomador.appendChild(eempresa);
        String razaoSocialTomador = "";
        String cpftomador = "";
        String cnpjtomador = "";
        String inscricaomunicipaltomador = "";
        if(pValores !=null && pValores.length >1  && pValores[1] != null && !pValores[1].trim().isEmpty()){
            cnpjtomador = pValores[1];
            eempresa.setTextContent(cnpjtomador);
        }

        eempresa = pDocumento.createElement("rgm2:CPF");
        tdadosTomador.appendChild(eempresa);
        if(pValores !=null && pValores.length >0  && pValores[0] != null && !pValores[0].trim().isEmpty()){
            cpftomador = pValores[0];
            eempresa.setTextContent(cpftomador);
        }

        eempresa = pDocumento.createElement("rgm2:InscricaoMunicipal");
        tdadosTomador.appendChild(eempresa);
        if(pValores !=null && pValores.length >2  && pValores[2] != null && !pValores[2].trim().isEmpty()){
            inscricaomunicipaltomador = pValores[2];
            eempresa.setTextContent(inscricaomunicipaltomador);
        }

        eempresa = pDocumento.createElement("rgm2:Nome");
        tdadosTomador.appendChild(eempresa);
        if(pValores !=null && pValores.length >3  && pValores[3] != null && !pValores[3].trim().isEmpty()){
            razaoSocialTomador = pValores[3];
            eempresa.setTextContent(razaoSocialTomador);
        }
        
        pPai.appendChild(tdadosTomador);
        
        // Imported only after all four children are filled, so the deep copy carries the same text
        // as the original.
        Node tDadosTomadorClone = pDocumentoClone.importNode(tdadosTomador, true);
        pPaiClone.appendChild(tDadosTomadorClone);

        // Defaults to false. Only a trimmed value of exactly "1" turns it true; "2" or "S" keep it
        // false.
        Element eTomadorEstrangeiro = pDocumento.createElement("rgm1:TomadorEstrangeiro");
        eTomadorEstrangeiro.setTextContent("false");
        if(pValores !=null && pValores.length >8  && pValores[8] != null && !pValores[8].trim().isEmpty()){
            String tipoEntaescao = pValores[8].trim();
            // 1 = "true";
            if(tipoEntaescao.equals("1")) 
                eTomadorEstrangeiro.setTextContent("true");
            else
                eTomadorEstrangeiro.setTextContent("false");
        }
        // Added to the invoice after the taker element, in both trees.
        pPai.appendChild(eTomadorEstrangeiro);
        pPaiClone.appendChild(pDocumentoClone.importNode(eTomadorEstrangeiro, true));
        
        // Unlike the other types in this package, the caller gets the new taker element and its
        // clone, not pPai and pPaiClone.
        return new Node[] { tdadosTomador, tDadosTomadorClone };
    }

    public boolean isChildOf(Node noPai) {
        return "rgm:NotaFiscal".equals(noPai.getNodeName());
    }
}
