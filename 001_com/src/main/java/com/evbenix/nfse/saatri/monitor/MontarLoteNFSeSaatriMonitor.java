/*
 * Builds the DOM skeleton of an RPS batch: a root named by getElementNodeName() with the ABRASF
 * namespace, then a LoteRps holding the batch number (as Id and as NumeroLote), the emitente's
 * zero-padded CNPJ, its registration number when present, and empty QuantidadeRps and ListaRps
 * elements. Only createLoteDocument is overridden; the rest of batch assembly comes from
 * MontarLoteNFSeAbrasf2Monitor.
 */
package com.evbenix.nfse.saatri.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;
import com.evbenix.sped.model.Emitente;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class MontarLoteNFSeSaatriMonitor extends MontarLoteNFSeAbrasf2Monitor {

    private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeAbrasf2Monitor.class);

    @Override
    protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos,
            Document document, Emitente emitente) throws SAXException, IOException,
            ParserConfigurationException {
        // The root is appended straight to document, so document must not already have a document
        // element; DOM rejects a second one.
        Element loteEnvio = document.createElement(getElementNodeName());
        loteEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse.xsd");
        document.appendChild(loteEnvio);
        Element loteRps = document.createElement("LoteRps");
        loteRps.setAttribute("Id", String.valueOf(loteNumber));
        loteRps.setAttribute("versao", "1.00");
        loteEnvio.appendChild(loteRps);
        // Children are appended in this order, and that is the order they appear in the XML:
        // NumeroLote, CpfCnpj, InscricaoMunicipal, QuantidadeRps, ListaRps.
        Element numeroLote = document.createElement("NumeroLote");
        numeroLote.setTextContent(String.valueOf(loteNumber));
        loteRps.appendChild(numeroLote);
        Element cpfCnpj = document.createElement("CpfCnpj");
        Element cnpj = document.createElement("Cnpj");
        // Completa o CNPJ com zeros à esquerda até 14 dígitos
        String cnpjDigitos = Long.toString(emitente.getCnpj());
        // Pads on the left to 14 characters: a 12-digit value 123456780001 takes the first 2 zeros
        // and becomes 00123456780001. A value longer than 14 digits makes the end index negative,
        // and substring throws.
        cnpjDigitos = "00000000000000".substring(0, 14 - cnpjDigitos.length()) + cnpjDigitos;
        cnpj.setTextContent(cnpjDigitos);
        cpfCnpj.appendChild(cnpj);
        loteRps.appendChild(cpfCnpj);
        // The text written as InscricaoMunicipal comes from getInscricaoEstadual. When it is null
        // the element is left out and only an error is logged, so the batch is still built.
        String inscricao = emitente.getInscricaoEstadual();
        if (inscricao != null) {
            Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
            inscricaoMunicipal.setTextContent(inscricao);
            loteRps.appendChild(inscricaoMunicipal);
        } else {
            LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
        }
        Element quantidade = document.createElement("QuantidadeRps");
        loteRps.appendChild(quantidade);
        Element lista = document.createElement("ListaRps");
        loteRps.appendChild(lista);
        // Returns ListaRps, the innermost container, rather than the root already attached to
        // document.
        return lista;
    }
}
