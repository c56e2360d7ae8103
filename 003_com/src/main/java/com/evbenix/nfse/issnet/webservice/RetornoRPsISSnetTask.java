/*
 * Adapts the generic RPS return task to the ISSnet reply layout. It reads the event code and
 * message, locates the CompNfse whose RPS number matches, and extracts the emission date and
 * verification code. When a note is reprocessed, it also rewrites the stored return XML. All text
 * lookups go through getTextFromElement, which returns the literal "erro" when XPath evaluation
 * throws a DOMException or TransformerException; a path that matches nothing throws a
 * NullPointerException to the caller.
 */
package com.evbenix.nfse.issnet.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class RetornoRPsISSnetTask extends RetornoRPSTask {
    
    private static final Logger logger = Logger.getLogger(RetornoRPsISSnetTask.class);

    public RetornoRPsISSnetTask(Integer timeout, boolean consultaFinal) {
        super(timeout, consultaFinal);
    }

    @Override
    protected String getCodigoEvento(Element evento) {
        // Relative XPath, so it reads the Codigo child of the event element.
        return this.getTextFromElement(evento, "Codigo");
    }

    @Override
    protected String getMensagemEvento(Element evento) {
        try {
            // Correcao is appended only when the node exists; message "A" with correction "B"
            // gives "A - B".
            if (XPathAPI.selectSingleNode(evento,"Correcao") != null && this.getTextFromElement(evento,"Correcao") != null)
                return this.getTextFromElement(evento,"Mensagem") + " - " + this.getTextFromElement(evento,"Correcao");
            return this.getTextFromElement(evento,"Mensagem");
        } catch (DOMException e) {
            logger.error(e.getMessage(), e);
        } catch (TransformerException e) {
            logger.error(e.getMessage(), e);
        }
        // Reached only when the Correcao test threw; it falls back to the plain message.
        return this.getTextFromElement(evento, "Mensagem");
    }

    private String getTextFromElement(Element e, String xpath) {
        try {
            return XPathAPI.selectSingleNode(e, xpath).getTextContent();
        } catch (DOMException e1) {
            logger.error(e1.getMessage(), e1);
        } catch (TransformerException e1) {
            logger.error(e1.getMessage(), e1);
        }
        return "erro";
    }

    @Override
    protected Element getNFSeElement(Document document, String nRps)
            throws TransformerException {
        // nRps is inserted into the predicate without quotes, so the comparison is numeric: "0012"
        // matches Numero 12. When nothing matches, the null result makes the next line throw.
        Element elementoNFSe = (Element) XPathAPI.selectSingleNode(document, "*//CompNfse[Nfse/InfNfse/IdentificacaoRps/Numero="+nRps+"]");
        // Declaring the tc prefix on the element itself keeps it bound when the element is handled
        // apart from its document.
        elementoNFSe.setAttribute("xmlns:tc", "http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd");
        return elementoNFSe;
    }

    @Override
    protected String getDataEmissaoNFSe(Element eNFSe) {
        return this.getTextFromElement(eNFSe, "*//DataEmissao");
    }

    @Override
    protected String getCodigoVerificacaoNFSe(Element eNFSe) {
        return this.getTextFromElement(eNFSe, "*//CodigoVerificacao");
    }
    
    @Override
    protected void atualizarReprocessamento(NFSe nota, String digVal)throws ParserConfigurationException, SAXException, IOException, TransformerException{
        // Built per call, so no parser is shared between threads here.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Nao resolve entidades externas do XML
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        // A note without stored return data is left untouched.
        if (nota.getDadosRetorno() != null) {
            /*
             * Aceita o XML tanto em UTF-8 quanto em ISO-8859-1.
             */
            Document documento = null;
            try {
                documento = builder.parse(new ByteArrayInputStream(nota.getDadosRetorno()));
            } catch(Exception e) {
                // Fallback path: the bytes are read as ISO-8859-1 and an exact double-quoted UTF-8
                // declaration is relabeled ISO-8859-1. The string is then reparsed from
                // ISO-8859-1 bytes.
                String novoXml = new String(nota.getDadosRetorno(), Charset.forName("ISO-8859-1"));
                novoXml = novoXml.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"[Uu][Tt][Ff]\\-8\\\"\\?\\>", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
                // A failure on this second parse is not caught and reaches the caller.
                documento = builder.parse(new ByteArrayInputStream(novoXml.getBytes(Charset.forName("ISO-8859-1"))));
            }
            Element motivo = (Element) XPathAPI.selectSingleNode(documento, "//xMotivo");
            // xMotivo and cStat are overwritten only when they differ from the note's motivo and
            // SEFAZ status.
            if (motivo != null && !motivo.getTextContent().equals(nota.getMotivo())) {
                motivo.setTextContent(nota.getMotivo());
            }
            Element status = (Element) XPathAPI.selectSingleNode(documento, "//cStat");
            if (status != null && !status.getTextContent().equals(nota.getStatusSefaz())) {
                status.setTextContent(nota.getStatusSefaz());
            }
            // The document is serialized back into the note only inside this branch, so edits to
            // xMotivo and cStat are stored only when digVal is non-null.
            if(digVal != null){
                Element digValEl = (Element) XPathAPI.selectSingleNode(documento, "*//CodigoVerificacao");
                if(digValEl !=null){
                    digValEl.setTextContent(digVal);
                }
                String xml = FilaScanner.extractDocument(documento);
                // getBytes() uses the platform default charset.
                nota.setDadosRetorno(xml.getBytes());
            }
        }
    }

}
