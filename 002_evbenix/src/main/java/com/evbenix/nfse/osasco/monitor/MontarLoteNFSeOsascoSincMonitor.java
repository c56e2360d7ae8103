/*
 * Builds one synchronous batch request for the Osasco service and returns it as bytes.
 * createDocument starts an empty DOM from the shared builder and asks createLoteDocument for the
 * Emitir/request container. For each NFSe it first rewrites and saves the Homologacao flag through
 * corrigeTagAmbiente, then parses the payload and imports its root element under request.
 * concluirMontagemLote then checks the assembled batch against the ENVIO_RPS schema before the DOM
 * is serialized. A document that fails to parse is marked ERRO_GERACAO and left out. Any failure
 * after assembly makes the whole call return null.
 */
package com.evbenix.nfse.osasco.monitor;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class MontarLoteNFSeOsascoSincMonitor extends MontarLoteNFSeMonitor {
    
    private final Logger LOGGER = Logger.getLogger(MontarLoteNFSeOsascoSincMonitor.class);
    
    /**
     * Appends the Emitir root, carrying a default xmlns attribute, and its request child to the
     * given empty document. It returns request, the element under which createDocument places
     * every RPS. The lote number, document list and emitente parameters are not read here.
     */
    protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException
    {
        Element loteNode = null;
        Element elEmitir = document.createElement("Emitir");
        elEmitir.setAttribute("xmlns", "http://tempuri.org/");
        document.appendChild(elEmitir);
        
        Element elRequest = document.createElement("request");
        elEmitir.appendChild(elRequest);
        loteNode = elRequest;
        
        return loteNode;
    }
    
    public byte[] createDocument(int loteNumber, List<NFSe> documentosRecebidos, DocumentoDAO<NFSe> documentoDAO, Emitente emitente) throws ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError, TransformerConfigurationException, TransformerException, CertificadoNotFoundException
    {
        Document document;
        // The builder is a shared field, so document creation is serialized on it, because
        // DocumentBuilder instances are not guaranteed to be thread-safe.
        synchronized (DOCUMENT_BUILDER) {
            document = DOCUMENT_BUILDER.newDocument();
        }
        
        Element node = this.createLoteDocument(loteNumber, documentosRecebidos, document, emitente);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Iterator<NFSe> it = documentosRecebidos.iterator();
        while (it.hasNext())
        {
            NFSe documento = it.next();
            
            // This runs before parsing, so the Homologacao value that is parsed and imported below
            // is the one already rewritten for the emitente's environment.
            this.corrigeTagAmbiente(documentoDAO, emitente, documento);
            
            ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());
            Document nfeDoc;
            try
            {
                // A fresh factory is built for each document, with namespace awareness off, so
                // prefixed element names are imported exactly as written.
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                dbf.setNamespaceAware(false);
                // desabilita entidades externas
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                DocumentBuilder builder = dbf.newDocumentBuilder();
                nfeDoc = builder.parse(bais);
            }
            catch (Exception e)
            {
                String mensagem = "Documento invalido para montagem de lote: " + documento.getDadosEnvio();
                LOGGER.error(mensagem, e);
                
                // A payload that cannot be parsed costs only its own document: it gets an ERRO
                // history entry and the ERRO_GERACAO status, and the loop moves on with the rest.
                // A SQL failure while recording this is only logged.
                HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
                
                try
                {
                    historicoDAO.log(documento.getChave(), documento.getEmitente(), "Documento invalido para montagem de lote", HistoricoStatus.ERRO);
                    
                    documento.setStatus(DocumentoStatus.ERRO_GERACAO);
                    documentoDAO.update(documento);
                } catch (SQLException e1)
                {
                    LOGGER.error(e1.getMessage(), e1);
                }
                
                continue;
            }
            
            // importNode copies the parsed root, with its whole subtree, into the batch document,
            // because nodes from nfeDoc cannot be appended to another Document directly.
            Element documentoNode = (Element) document.importNode(nfeDoc.getDocumentElement(), true);
            node.appendChild(documentoNode);
        }
        
        baos.reset();
        try
        {
            LOGGER.debug("Antes de concluir montagem" + FilaScanner.extractDocument(document));
            // Throws IllegalStateException when schema validation fails. The catch below turns
            // that into a null return, so callers must handle null.
            document = this.concluirMontagemLote(document, emitente);
            
            baos.reset();
            
            // Uses a default Transformer, so the output keeps the DOM as built, including the
            // tempuri namespace and any prefixes.
            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();
            DOMSource source = new DOMSource(document);
            StreamResult result = new StreamResult(baos);
            transformer.transform(source, result);
            
            return baos.toByteArray();
        }
        catch (Exception e)
        {
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }
    
    protected Document concluirMontagemLote(Document loteDocument, Emitente emitente)
    {
        String xml = FilaScanner.extractDocument(loteDocument, "UTF-8");
        LOGGER.debug("Finalização XML Osasco: " + xml);
        
        xml = xml.replace("xmlns=\"http://tempuri.org/\"", "");
        xml = xml.replace("rgm:", "");
        xml = xml.replace("rgm1:", "");
        xml = xml.replace("rgm2:", "");
        StringBuffer sb = new StringBuffer();
        if(!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes(Charset.forName("UTF-8"))), sb))
        {
            throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
        }
        
        return loteDocument;
    }
    
    /**
     * Sets Homologacao to "true" only when the emitente's environment is HOMOLOGACAO, and to
     * "false" for any other value. It rewrites both the send payload and the extended data when
     * they are present, then saves the document. A failed save is logged and the batch is still
     * built.
     */
    private void corrigeTagAmbiente(DocumentoDAO<NFSe> documentoDAO, Emitente emitente, NFSe documento) {
        String homologacao = emitente.getParametro().getTipoAmbiente() == TipoAmbiente.HOMOLOGACAO ? "true" : "false";
        
        if(documento.getDadosEnvio() != null) {
            documento.setDadosEnvio(corrigeTagAmbiente(documento.getDadosEnvio(), homologacao));
        }
        
        if(documento.getDadosExtendidos() != null) {
            documento.setDadosExtendidos(corrigeTagAmbiente(documento.getDadosExtendidos(), homologacao));
        }
        
        try {
            documentoDAO.update(documento);
        } catch (SQLException e) {
            LOGGER.error(e.getMessage(), e);
        }
    }
    
    /**
     * Looks for the first element whose local name is Homologacao, at any depth and under any
     * prefix, and replaces its text. The bytes are re-serialized as UTF-8 even when no such tag
     * exists.
     */
    private byte[] corrigeTagAmbiente(byte[] documentoArray, String homologacao) {
        Document documento = FilaScanner.createDocument(new String(documentoArray, Charset.forName("UTF-8")));
        
        try {
            Node tagHomologacao = XPathAPI.selectSingleNode(documento, "//*[local-name()='Homologacao']");
            if(tagHomologacao != null) {
                tagHomologacao.setTextContent(homologacao);
            }
        } catch (TransformerException e) {
            LOGGER.debug("Nao foi possivel localizar a tag Homologacao.", e);
        }
        
        return FilaScanner.extractDocument(documento).getBytes(Charset.forName("UTF-8"));
    }
}
