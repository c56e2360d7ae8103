/*
 * Builds and finishes an RPS lote XML document for one emitente. createLoteDocument lays out the
 * root element (named by getElementNodeName), the LoteRps header with lote number, padded CNPJ and
 * an optional InscricaoMunicipal, then an empty QuantidadeRps and an empty ListaRps, and returns
 * ListaRps. concluirMontagemLote then reparses the document, writes the Rps count into
 * QuantidadeRps, signs LoteRps and checks the signed text against the ENVIO_RPS schema. Because of
 * this, it relies on the structure createLoteDocument produced.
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

public final class MontarLoteNFSeRPSMonitor extends MontarLoteNFSeMonitor {

    private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeRPSMonitor.class);

    /**
     * Pads the CNPJ to 14 digits with leading zeros, so 1234567000190 becomes 01234567000190; the
     * pattern has no grouping separators or decimals.
     */
    private static final NumberFormat NUMBER_FORMAT_CNPJ = new DecimalFormat("00000000000000");

    /**
     * The lote number is written twice, as the Id attribute of LoteRps and as the NumeroLote text,
     * so the two always match.
     */
    protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, final Emitente emitente) throws SAXException, IOException, ParserConfigurationException {

        Element loteEnvio = document.createElement(getElementNodeName());
        loteEnvio.setAttribute("xmlns", "http://betim.rps.com.br/sgm/zend/default/xsd/nfse?format=xml");
        // The document must not have a document element yet, because DOM allows only one and a
        // second appendChild throws a DOMException.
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

        // The value from getInscricaoEstadual fills InscricaoMunicipal; when it is null the
        // element is left out and only an error is logged, so the lote is still built without it.
        final String inscricao = emitente.getInscricaoEstadual();

        if (inscricao != null) {
            Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
            inscricaoMunicipal.setTextContent(inscricao);
            loteRps.appendChild(inscricaoMunicipal);
        } else {
            LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
        }

        // Left empty here; concluirMontagemLote writes the Rps count into it after the list has
        // been filled.
        Element quantidade = document.createElement("QuantidadeRps");
        loteRps.appendChild(quantidade);

        Element lista = document.createElement("ListaRps");
        loteRps.appendChild(lista);

        return lista;
    }

    protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {

        // Serializes and reparses the lote so later steps work on a freshly parsed tree; if
        // parsing fails the stack trace is printed and the document passed in is kept. getBytes
        // uses the platform default charset.
        String texto = FilaScanner.extractDocument(loteDocument);
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(texto.getBytes());
            loteDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(bais);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Counts every element named Rps anywhere in the tree, so three entries give QuantidadeRps
        // the text 3. item(0) needs the QuantidadeRps element from createLoteDocument, and without
        // it the call throws NullPointerException.
        NodeList rpss = loteDocument.getElementsByTagName("Rps");
        int qtdRPs = rpss.getLength();
        loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Wraps the final emitente parameter in a provider, because the signing API takes a
        // provider rather than an Emitente.
        IEmitenteProvider provider = new IEmitenteProvider() {
            public Emitente getEmitente() {
                return emitente;
            }
        };

        DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
        try {
            // Signs the LoteRps element. SignatureException is rethrown as ParseException, which
            // this method throws without declaring, so it must be unchecked.
            loteDocument = documentSignature.assinarDocumento(provider, loteDocument, baos, "LoteRps");

        } catch (SignatureException e) {
            throw new ParseException(e);
        }

        // The bytes that the signing call left in baos are decoded and re-encoded with the default
        // charset and validated as ENVIO_RPS using the emitente parameters; on failure, sb holds
        // the validator messages that go into the exception text.
        final String xml = new String(baos.toByteArray());
        StringBuffer sb = new StringBuffer();
        if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), sb))
            throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());

        return loteDocument;
    }

}
