/*
 * Builds the envelope of an RPS batch for the Publica service and strips signatures from a single
 * RPS element. createLoteDocument writes a root element (its name comes from getElementNodeName)
 * in the Publica namespace. Under it goes a LoteRps holding the batch number, the formatted CNPJ,
 * an optional registration, an empty QuantidadeRps and a ListaRps. It returns ListaRps so the
 * caller can append the RPS entries there. removerAssinatura deletes the Signature elements below
 * an RPS element and the Id attribute of its first child.
 */
package com.evbenix.nfse.publica.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MontarLoteNFSePublicaMonitor extends MontarLoteNFSeMonitor {

    private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSePublicaMonitor.class);

    @Override
    protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
        // The root is appended straight to the document, so the document must not already have a
        // document element, because a DOM document holds only one.
        Element loteEnvio = document.createElement(getElementNodeName());
        loteEnvio.setAttribute("xmlns", "http://www.publica.inf.br");
        document.appendChild(loteEnvio);
        Element loteRps = document.createElement("LoteRps");
        // The same batch number fills both the id attribute and the NumeroLote text.
        loteRps.setAttribute("id", String.valueOf(loteNumber));
        loteRps.setAttribute("versao", "1.00");
        loteEnvio.appendChild(loteRps);
        Element numeroLote = document.createElement("NumeroLote");
        numeroLote.setTextContent(String.valueOf(loteNumber));
        loteRps.appendChild(numeroLote);
        Element cnpj = document.createElement("Cnpj");
        cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()));
        loteRps.appendChild(cnpj);
        String inscricao = emitente.getInscricaoEstadual();
        // A missing registration only logs an error: the element is left out and the batch is
        // still built and returned.
        if (inscricao != null) {
            Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
            inscricaoMunicipal.setTextContent(inscricao);
            loteRps.appendChild(inscricaoMunicipal);
        } else {
            LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
        }

        // QuantidadeRps is created here without any text.
        Element quantidade = document.createElement("QuantidadeRps");
        loteRps.appendChild(quantidade);

        Element lista = document.createElement("ListaRps");
        loteRps.appendChild(lista);
        // Returning ListaRps rather than the root lets the caller put each RPS straight into the
        // list.
        return lista;
    }

    @Override
    protected void removerAssinatura(Element rpsDoc) {
        NodeList signatures = rpsDoc.getElementsByTagName("Signature");
        // The loop runs backwards because getElementsByTagName returns a live list. Removing from
        // the front would shift the indices and skip every other Signature.
        for (int i = signatures.getLength() - 1; i >= 0; i--) {
            Node signature = signatures.item(i);
            signature.getParentNode().removeChild(signature);
        }
        ((Element) rpsDoc.getFirstChild()).removeAttribute("Id");
    }
}
