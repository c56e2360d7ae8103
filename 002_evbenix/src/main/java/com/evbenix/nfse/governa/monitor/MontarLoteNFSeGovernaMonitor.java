/*
 * Builds one batch XML from a list of NFSe records and returns it serialized as bytes.
 * createDocument gets a fresh DOM document, and createLoteDocument sets up the tcLoteRps root with
 * its header fields and an empty tcRps container. Each record's stored payload is then parsed on
 * its own, and its root element is deep-copied under that tcRps. A record whose payload fails to
 * parse is logged, marked ERRO_GERACAO and left out. The finished document goes through an
 * identity transform into a byte array; if that step fails, null is returned.
 */
package com.evbenix.nfse.governa.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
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

public final class MontarLoteNFSeGovernaMonitor extends MontarLoteNFSeMonitor {

    private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeGovernaMonitor.class);
    
    /**
     * Expects an empty document, since DOM allows only one root and a second appendChild on the
     * document fails. Header children are added in this order: tsCodCadBic from
     * getInscricaoEstadual, tsVrsArq with the fixed text 3, tsChvAcs from the emitente's
     * parameter, and then the empty tcRps that createDocument fills later.
     */
    protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
        
        Element elLote = document.createElement("tcLoteRps");
        document.appendChild(elLote);

        Element elInscricao = document.createElement("tsCodCadBic");
        elInscricao.setTextContent(emitente.getInscricaoEstadual());
        elLote.appendChild(elInscricao);

        Element elVersaoArquivo = document.createElement("tsVrsArq");
        elVersaoArquivo.setTextContent("3");
        elLote.appendChild(elVersaoArquivo);
        
        Element elChaveAcesso = document.createElement("tsChvAcs");
        elChaveAcesso.setTextContent(emitente.getParametro().getChavePrivada());
        elLote.appendChild(elChaveAcesso);

        Element elRps = document.createElement("tcRps");
        elLote.appendChild(elRps);
        
        return elLote;
    }
    
    public byte[] createDocument(int loteNumber, List<NFSe> documentosRecebidos, DocumentoDAO<NFSe> documentoDAO, Emitente emitente) throws ParserConfigurationException,
                                                                                                                SAXException,
                                                                                                                IOException,
                                                                                                                TransformerFactoryConfigurationError,
                                                                                                                TransformerConfigurationException,
                                                                                                                TransformerException, CertificadoNotFoundException {
        
        Document document = null;
        // The shared DOCUMENT_BUILDER is locked while the document is created, so concurrent
        // callers never use it at the same time.
        synchronized(DOCUMENT_BUILDER) {
            document = DOCUMENT_BUILDER.newDocument();
        }
        Element node = createLoteDocument(loteNumber, documentosRecebidos, document, emitente);
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        
        for (Iterator<NFSe> it = documentosRecebidos.iterator(); it.hasNext();) {
            NFSe documento = it.next();
            ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());
            Document nfeDoc = null;
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                dbf.setNamespaceAware(true);
                // Nao resolve entidades externas do documento
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                dbf.setExpandEntityReferences(false);
                
                DocumentBuilder builder = dbf.newDocumentBuilder();
                nfeDoc = builder.parse(bais);
            } catch (Exception e) {
                String mensagem = "Documento invalido para montagem de lote: " + new String(documento.getDadosEnvio());
                LOGGER.error(mensagem);
                HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
                
                try {
                    historicoDAO.log(documento.getChave(), documento.getEmitente(), "Documento invalido para montagem de lote", HistoricoStatus.ERRO);
                    documento.setStatus(DocumentoStatus.ERRO_GERACAO);
                    documentoDAO.update(documento);        
                } catch (SQLException e1) {
                    LOGGER.error(e1.getMessage(), e1);
                }

                //Pula para o proximo
                continue;
            }
            
            // importNode with deep set to true copies the record's root and all its descendants
            // into the lote document; the parsed nfeDoc is left unchanged.
            Element documentoNode = (Element) document.importNode(nfeDoc.getDocumentElement(), true);
            // tcRps is looked up again on every pass as a direct child of the lote root. If it is
            // missing, the imported record is dropped and nothing is logged.
            Node rpsNode = getRpsNode(node);
            if(rpsNode != null) {
                rpsNode.appendChild(documentoNode);
            }
            
        }
        
        try {
            
            LOGGER.debug("Antes de concluir montagem");
            baos.reset();
            
            // prepare the DOM document for writing
            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();
            DOMSource source = new DOMSource(document);
            
            // prepare the output file
            StreamResult result = new StreamResult(baos);
            // A default identity transformer writes the whole document, root included, into baos.
            transformer.transform(source, result);

            byte[] dados = baos.toByteArray();
            LOGGER.debug("Lote assinado: " + dados.length + " bytes");
            return dados;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
        
        return null;
    }
    
    private Node getRpsNode (Element doc) {
        
        Node node = null;
        
        try {
            // The relative XPath tcRps matches only direct children named tcRps of the given
            // element and returns the first one or null. An XPath error is logged and also yields
            // null.
            node =  XPathAPI.selectSingleNode(doc, "tcRps");
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }
        
        return node;
    }
}
