/*
 * Starts the XML for a batch of RPS. It writes the root element, then the LoteRps header with
 * batch number, issuer CNPJ and registration, then empty QuantidadeRps and ListaRps elements. It
 * returns ListaRps so the caller can append each RPS into it.
 */
package com.evbenix.nfse.tiplan.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class MontarLoteTiplanTask extends MontarLoteNFSeMonitor
{
    private static final Logger LOGGER = Logger.getLogger(MontarLoteTiplanTask.class);
    
    /**
     * doc must have no document element yet, because the root is appended straight to it and DOM
     * rejects a second document element.
     */
    protected Element createLoteDocument(int numeroLote, List<NFSe> documentos, Document doc, 
            Emitente emitente) throws SAXException, IOException, ParserConfigurationException
    {
        Element loteElement = doc.createElement(getElementNodeName());
        loteElement.setAttribute("xmlns", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
        doc.appendChild(loteElement);
        
        Element element = doc.createElement("LoteRps");
        // Batch number 42 gives the Id L42.
        element.setAttribute("Id", "L" + String.valueOf(numeroLote));
        loteElement.appendChild(element);
        // From here on, new children go under LoteRps rather than the root.
        loteElement = element;
        
        element = doc.createElement("NumeroLote");
        element.setTextContent(String.valueOf(numeroLote));
        loteElement.appendChild(element);
        
        element = doc.createElement("Cnpj");
        String cnpj = Long.toString(emitente.getCnpj().longValue());
        String padding = "00000000000000";
        // Left-pads to 14 digits, so 123456000100 becomes 00123456000100; a number longer than 14
        // digits makes substring throw.
        cnpj = padding.substring(0, 14 - cnpj.length()) + cnpj;
        element.setTextContent(cnpj);
        loteElement.appendChild(element);
        
        // Without an inscricao estadual, the element is left out and only an error is logged; the
        // batch is still built.
        if (emitente.getInscricaoEstadual() != null) {
            element = doc.createElement("InscricaoMunicipal");
            element.setTextContent(emitente.getInscricaoEstadual());
            loteElement.appendChild(element);
        } else {
            LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
        }
                
        element = doc.createElement("QuantidadeRps");
        loteElement.appendChild(element);
        
        element = doc.createElement("ListaRps");
        loteElement.appendChild(element);
        
        return element;
    }
}
