/*
 * Builds a Governa2 RPS batch as XML bytes. createDocument starts a fresh DOM document and has
 * createLoteDocument lay down the tcLoteRps root, its header fields and an empty tcRps container.
 * It then parses each received NFSe's send data and copies that data's root element into the
 * container. Documents that fail to parse are marked as generation errors and left out, and the
 * finished DOM is serialized through a default Transformer.
 */
package com.evbenix.nfse.governa2.monitor;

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

public final class MontarLoteNFSeGoverna2Monitor extends MontarLoteNFSeMonitor {
  private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeGoverna2Monitor.class);

  /**
   * Appends the root to the given document, so that document must still be empty. The header
   * children follow in a fixed order: emitter registration, file version "4", access key, then the
   * tcRps element that later receives each RPS.
   */
  protected Element createLoteDocument(final int loteNumber, final List<NFSe> documentosRecebidos, final Document document, final Emitente emitente) throws SAXException,
      IOException, ParserConfigurationException {
    Element elLote = document.createElement("tcLoteRps");
    document.appendChild(elLote);
    Element elInscricao = document.createElement("tsCodCadBic");
    elInscricao.setTextContent(emitente.getInscricaoEstadual());
    elLote.appendChild(elInscricao);
    Element elVersaoArquivo = document.createElement("tsVrsArq");
    elVersaoArquivo.setTextContent("4");
    elLote.appendChild(elVersaoArquivo);
    Element elChaveAcesso = document.createElement("tsChvAcs");
    elChaveAcesso.setTextContent(emitente.getParametro().getChavePrivada());
    elLote.appendChild(elChaveAcesso);
    Element elRps = document.createElement("tcRps");
    elLote.appendChild(elRps);
    return elLote;
  }

  public byte[] createDocument(final int loteNumber, final List<NFSe> documentosRecebidos, final DocumentoDAO<NFSe> documentoDAO, final Emitente emitente)
      throws ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError, TransformerConfigurationException, TransformerException,
      CertificadoNotFoundException {
    Document document;
    // The builder is inherited and shared, and DocumentBuilder is not thread-safe, so document
    // creation is serialized on it.
    synchronized (DOCUMENT_BUILDER) {
      document = DOCUMENT_BUILDER.newDocument();
    }
    Element node = createLoteDocument(loteNumber, documentosRecebidos, document, emitente);
    ByteArrayOutputStream baos = new ByteArrayOutputStream();

    for (Iterator<NFSe> it = documentosRecebidos.iterator(); it.hasNext();) {
      NFSe documento = it.next();
      ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());
      Document nfeDoc = null;
      try {
        // Each RPS is parsed by its own namespace-aware builder, separate from the shared one.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        // Block external entity resolution in incoming documents
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder builder = dbf.newDocumentBuilder();
        nfeDoc = builder.parse(bais);
      } catch (Exception e) {
        String mensagem = "Documento invalido para montagem de lote: " + new String(documento.getDadosEnvio());
        LOGGER.error(mensagem, e);
        HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
        try {
          historicoDAO.log(documento.getChave(), documento.getEmitente(), "Documento invalido para montagem de lote", HistoricoStatus.ERRO);
          documento.setStatus(DocumentoStatus.ERRO_GERACAO);
          documentoDAO.update(documento);
        } catch (SQLException e1) {
          LOGGER.error(e1.getMessage(), e1);
        }
        continue;
      }
      // A node from another Document cannot be appended directly, so a deep copy is imported into
      // the batch document first.
      Element documentoNode = (Element) document.importNode(nfeDoc.getDocumentElement(), true);
      // If the lookup yields null, the imported RPS is silently left out of the batch.
      Node rpsNode = getRpsNode(node);
      if (rpsNode != null) {
        rpsNode.appendChild(documentoNode);
      }
    }

    try {
      // The lote carries the access key, so its content is not logged
      LOGGER.debug("Antes de concluir montagem");
      baos.reset();
      TransformerFactory transFactory = TransformerFactory.newInstance();
      Transformer transformer = transFactory.newTransformer();
      DOMSource source = new DOMSource(document);
      StreamResult result = new StreamResult(baos);
      transformer.transform(source, result);
      byte[] dados = baos.toByteArray();
      LOGGER.debug("Lote assinado: " + dados.length + " bytes");
      return dados;
    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
    }
    return null;
  }

  private Node getRpsNode(final Element doc) {
    Node node = null;
    try {
      // The relative path selects the tcRps child of the lote element added by createLoteDocument.
      node = XPathAPI.selectSingleNode(doc, "tcRps");
    } catch (TransformerException e) {
      LOGGER.error(e.getMessage(), e);
    }
    return node;
  }
}
