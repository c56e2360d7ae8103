/*
 * Assembles, signs and validates an Edza RPS lot XML. createLoteDocument creates the root element
 * with its namespace attributes and a LoteRps holding the lot number, the issuer CNPJ, the
 * optional inscription and an empty QuantidadeRps. It returns ListaRps so the caller can append
 * the RPS elements. concluirMontagemLote must run after that filling: it re-parses the lot, counts
 * the Rps elements into QuantidadeRps, signs LoteRps and checks the signed XML against the
 * ENVIO_RPS schema. removerAssinatura strips signatures from a single RPS element.
 */
package com.evbenix.nfse.edza.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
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
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Monitor NFSe Edza para montagem de Lote
 * 
 *
 */
public final class MontarLoteNFSeEdzaMonitor extends MontarLoteNFSeMonitor {
    
    private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeEdzaMonitor.class);

    @Override
    protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
            // preenche configurações de namespace
        Element loteEnvio = document.createElement(getElementNodeName());
        loteEnvio.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        loteEnvio.setAttribute("xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
        loteEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
        document.appendChild(loteEnvio);
        Element loteRps = document.createElement("LoteRps");
        // The same lot number becomes both the id attribute and the NumeroLote text, for example
        // 42 gives id="42" and <NumeroLote>42</NumeroLote>.
        loteRps.setAttribute("id", String.valueOf(loteNumber));
        loteEnvio.appendChild(loteRps);
        Element numeroLote = document.createElement("NumeroLote");
        numeroLote.setTextContent(String.valueOf(loteNumber));
        loteRps.appendChild(numeroLote);
        Element cnpj = document.createElement("Cnpj");
        cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
        loteRps.appendChild(cnpj);
        // The inscription is taken from getInscricaoEstadual but written as InscricaoMunicipal.
        // When it is null, the element is omitted and the lot is still built, with only a log
        // entry.
        String inscricao = emitente.getInscricaoEstadual();
        if (inscricao != null) {
            Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
            inscricaoMunicipal.setTextContent(inscricao);
            loteRps.appendChild(inscricaoMunicipal);
        } else {
            LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
        }
        // QuantidadeRps is created empty here, and concluirMontagemLote fills in the count once
        // the RPS elements are present.
        Element quantidade = document.createElement("QuantidadeRps");
        loteRps.appendChild(quantidade);
        Element lista = document.createElement("ListaRps");
        loteRps.appendChild(lista);
        return lista;
    }

    @Override
    protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
        // The lot is serialized to text and parsed into a fresh document. On any failure the stack
        // trace is printed and the original loteDocument is kept.
        String texto = FilaScanner.extractDocument(loteDocument);
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(texto.getBytes());
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // impede DOCTYPE e entidades externas
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            loteDocument = factory.newDocumentBuilder().parse(bais);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NodeList rpss = loteDocument.getElementsByTagName("Rps");
        int qtdRPs = rpss.getLength();
        // Every Rps element in the document is counted, so three RPS under ListaRps give "3".
        // item(0) relies on the QuantidadeRps element that createLoteDocument added.
        loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // provider da assinatura
        IEmitenteProvider provider = new IEmitenteProvider() {
            @Override
            public Emitente getEmitente() {
                return emitente;
            }
        };
        DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
        try {
            // Only the LoteRps element is signed. The signed serialization is written into baos,
            // and a SignatureException is rethrown as ParseException.
            loteDocument = documentSignature.assinarDocumento(provider, loteDocument, baos, "LoteRps");
        } catch (SignatureException e) {
            throw new ParseException(e);
        }
        String xml = new String(baos.toByteArray());
        // Valida o documento
        StringBuffer sb = new StringBuffer();
        // Validation runs on the signed bytes in baos, not on the returned DOM. Both the
        // bytes-to-string and string-to-bytes conversions use the platform default charset, and sb
        // collects the parser messages for the exception text.
        if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), sb)) {
            throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
        }
        return loteDocument;
    }

    @Override
    protected void removerAssinatura(Element rpsDoc) {
        NodeList signatures = rpsDoc.getElementsByTagName("Signature");
        // The loop runs backwards because getElementsByTagName returns a live list, and removing
        // forward would shift the indices and skip entries. Afterwards the Id attribute is removed
        // from rpsDoc's first child, which must be an Element or the cast fails.
        for (int j = signatures.getLength() - 1; j >= 0; j--) {
            Node signature = signatures.item(j);
            signature.getParentNode().removeChild(signature);
        }
        ((Element) rpsDoc.getFirstChild()).removeAttribute("Id");
    }
}
