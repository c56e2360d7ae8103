/*
 * Builds and finishes a synchronous RPS lote whose root element is always GerarNfseEnvio.
 * createLoteDocument creates the LoteRps header with number, CNPJ and optional InscricaoMunicipal,
 * plus empty QuantidadeRps and ListaRps elements, and hands back ListaRps. concluirMontagemLote
 * must run on that same structure. It reparses the tree, fills in the Rps count, signs LoteRps and
 * validates the signed output against the ENVIO_RPS schema, throwing when the output does not
 * conform.
 */
package com.evbenix.nfse.rps.monitor;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MontarLoteNFSeRPSMonitorSinc extends MontarLoteNFSeMonitor {

    private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeRPSMonitor.class);

    /**
     * Fourteen zero digits force a fixed 14-digit CNPJ: 98765000100 is written as 00098765000100.
     */
    private static final NumberFormat NUMBER_FORMAT_CNPJ = new DecimalFormat("00000000000000");

    protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, final Emitente emitente) throws SAXException, IOException, ParserConfigurationException {

        // The root name is fixed here instead of coming from getElementNodeName, so this class
        // always produces GerarNfseEnvio.
        Element loteEnvio = document.createElement("GerarNfseEnvio");
        loteEnvio.setAttribute("xmlns", "http://betim.rps.com.br/sgm/zend/default/xsd/nfse?format=xml");
        // Only valid on a document with no root yet; DOM rejects a second document element with a
        // DOMException.
        document.appendChild(loteEnvio);

        Element loteRps = document.createElement("LoteRps");
        loteRps.setAttribute("versao", "1.00");
        loteRps.setAttribute("Id", String.valueOf(loteNumber));
        loteEnvio.appendChild(loteRps);

        Element numeroLote = document.createElement("NumeroLote");
        numeroLote.setTextContent(String.valueOf(loteNumber));
        loteRps.appendChild(numeroLote);

        Element cnpj = document.createElement("Cnpj");
        cnpj.setTextContent(NUMBER_FORMAT_CNPJ.format(emitente.getCnpj()));
        loteRps.appendChild(cnpj);

        // A null value skips InscricaoMunicipal and only logs an error. The header then holds
        // NumeroLote, Cnpj, QuantidadeRps and ListaRps.
        final String inscricao = emitente.getInscricaoEstadual();

        if (inscricao != null) {
            Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
            inscricaoMunicipal.setTextContent(inscricao);
            loteRps.appendChild(inscricaoMunicipal);
        } else {
            LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
        }

        // Created without text; the count is filled in by concluirMontagemLote.
        Element quantidade = document.createElement("QuantidadeRps");
        loteRps.appendChild(quantidade);

        Element lista = document.createElement("ListaRps");
        loteRps.appendChild(lista);

        return lista;
    }

    protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {

        // Round-trips the document through text and a new parser; a parse failure only prints the
        // stack trace and processing continues on the unparsed document. Text is encoded with the
        // platform default charset.
        String texto = FilaScanner.extractDocument(loteDocument);
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(texto.getBytes());
            loteDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(bais);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The number of Rps elements becomes the QuantidadeRps text, e.g. two entries give 2. A
        // missing QuantidadeRps makes item(0) return null and the call throw NullPointerException.
        NodeList rpss = loteDocument.getElementsByTagName("Rps");
        int qtdRPs = rpss.getLength();
        loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Anonymous provider returning the captured emitente, which is also used to pick the
        // DocumentSignature implementation.
        IEmitenteProvider provider = new IEmitenteProvider() {
            public Emitente getEmitente() {
                return emitente;
            }
        };

        DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
        try {
            // The signed document replaces loteDocument. A SignatureException becomes an
            // undeclared, and therefore unchecked, ParseException.
            loteDocument = documentSignature.assinarDocumento(provider, loteDocument, baos, "LoteRps");

        } catch (SignatureException e) {
            throw new ParseException(e);
        }

        // Validation runs on the serialized output in baos, not on the DOM tree. A false result
        // throws IllegalStateException carrying the messages collected in sb.
        final String xml = new String(baos.toByteArray());
        StringBuffer sb = new StringBuffer();
        if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), sb))
            throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());

        return loteDocument;
    }

}
