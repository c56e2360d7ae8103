/*
 * Starts a Ponta Grossa RPS batch document. It adds the root, then a LoteRps header with the batch
 * number, the issuer's CNPJ and its municipal registration, and returns the empty ListaRps element
 * where the RPS entries are to be placed.
 */
package com.evbenix.nfse.fintel.monitor;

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

public final class MontarLoteNFSeFintelMonitor extends MontarLoteNFSeAbrasf2Monitor {

    private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeFintelMonitor.class);

    @Override
    protected Element createLoteDocument(int nLote, List<NFSe> nfses, Document doc, Emitente emitente)
            throws SAXException, IOException, ParserConfigurationException {
        Element root = doc.createElement(getElementNodeName());
        root.setAttribute("xmlns", "http://iss.pontagrossa.pr.gov.br/Arquivos/nfse.xsd");
        doc.appendChild(root);
        Element loteRps = doc.createElement("LoteRps");
        // The batch number fills both the Id attribute and the NumeroLote text, so for batch 42
        // both read 42.
        loteRps.setAttribute("Id", String.valueOf(nLote));
        loteRps.setAttribute("Versao", "1.00");
        root.appendChild(loteRps);
        Element elNumeroLote = doc.createElement("NumeroLote");
        elNumeroLote.setTextContent(String.valueOf(nLote));
        loteRps.appendChild(elNumeroLote);
        Element cpfCnpj = doc.createElement("CpfCnpj");
        Element cnpj = doc.createElement("Cnpj");
        String strCnpj = Long.toString(emitente.getCnpj());
        String zeros = "00000000000000";
        // Left-pads the CNPJ to 14 digits, so 1234567000189 (13 digits) becomes 01234567000189. A
        // number longer than 14 digits makes the end index negative, and substring then throws.
        cnpj.setTextContent(zeros.substring(0, 14 - strCnpj.length()) + strCnpj);
        cpfCnpj.appendChild(cnpj);
        loteRps.appendChild(cpfCnpj);
        // The municipal registration is read from the state-registration getter. When it is null,
        // the element is left out and only an error is logged, so the batch is still built.
        String stateRegistration = emitente.getInscricaoEstadual();
        if (stateRegistration != null) {
            Element elInscricao = doc.createElement("InscricaoMunicipal");
            elInscricao.setTextContent(stateRegistration);
            loteRps.appendChild(elInscricao);
        } else {
            LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
        }
        // QuantidadeRps is added with no text in this method.
        Element quantidadeRps = doc.createElement("QuantidadeRps");
        loteRps.appendChild(quantidadeRps);
        Element listaRps = doc.createElement("ListaRps");
        loteRps.appendChild(listaRps);
        return listaRps;
    }

}
