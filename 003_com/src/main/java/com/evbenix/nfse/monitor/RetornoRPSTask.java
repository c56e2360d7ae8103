/*
 * Turns the web-service replies for a batch of RPS documents into one result map per document,
 * then applies each map to its NFSe record, its history log and its persistence.
 * obterRetornoDocumentos queries the batch and, for each document, picks either its return
 * messages or its issued NFSe element, filling one map. processarRetorno reads such a map and may
 * re-query a document reported as duplicate, comparing it field by field through
 * compararDocumentoEmDuplicidade. It then sets status, motive, protocol and XML and saves through
 * updateDocument, which derives the NFSe key and number from the stored XML before delegating to
 * the superclass. formatMap and documentBuilder are static state shared by every instance; the
 * builder is only used under its own lock.
 */
package com.evbenix.nfse.monitor;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.MultiValue;
import com.evbenix.sped.Main;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.LoteNaoProcessadoException;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.ErrorMessage;
import com.evbenix.sped.util.logger.ProfilerLogger;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.commons.collections.keyvalue.MultiKey;
import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

/**
 * Specialises the generic return task for NFSe. Tag names, XPath strings and code lists sit behind
 * separate protected methods, so a subclass can change them without touching the flow that uses
 * them.
 */
public class RetornoRPSTask extends RetornoTask<NFSe> {

  /**
   * Shared by all instances and threads. parseNFSeXml locks on it because a DocumentBuilder is not
   * required to be thread-safe; the other parsing methods build a fresh parser on each call
   * instead.
   */
  private static final DocumentBuilder documentBuilder;

  // XPath pairs (sent document, returned document) compared on duplicates, with optional number formats
  private static final MultiKeyMap formatMap = new MultiKeyMap();

  static {

    // A failure here aborts class initialisation, because the checked exception is rethrown
    // unchecked; the first use fails with ExceptionInInitializerError and later uses with
    // NoClassDefFoundError.
    try {
      documentBuilder = newSafeDocumentBuilder();
    } catch (ParserConfigurationException e) {
      throw new RuntimeException(e);
    }

    // Each key is a pair of XPath expressions evaluated by compararDocumentoEmDuplicidade, the
    // first against the sent data and the second against the returned document. A null value means
    // both texts are compared exactly as read.
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    // The only pair given formats in this block. Index 0 is null, so the returned-document text is
    // used as it stands. The DecimalFormat at index 1 reformats the sent-document text after
    // Double.parseDouble, and only then are the two strings compared.
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }),
      new MultiValue(new DecimalFormat[] { null, new DecimalFormat(StringDecoder.decode("")) }));
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);
    formatMap.put(new MultiKey(new String[] { StringDecoder.decode(""),
      StringDecoder.decode("") }), null);

  }

  // Parser that does not resolve external entities or DTDs
  private static DocumentBuilder newSafeDocumentBuilder() throws ParserConfigurationException {
    // setFeature throws ParserConfigurationException when the parser implementation lacks a
    // feature. The load-external-dtd name belongs to Apache Xerces-based parsers, so another
    // implementation can fail here and, through the static block, stop the class from loading.
    DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
    builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    builderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    builderFactory.setXIncludeAware(false);
    builderFactory.setExpandEntityReferences(false);
    return builderFactory.newDocumentBuilder();
  }

  /**
   * Returns the text of the first element with the decoded tag anywhere under element, or a
   * decoded default when there is none. obterRetornoDocumentos parses a non-empty result with
   * DATE_FORMAT.
   */
  protected String getDataRecebimento(Element element) {
    return element.getElementsByTagName(StringDecoder.decode(""))
        .item(0) != null ? element.getElementsByTagName(StringDecoder.decode(""))
            .item(0).getTextContent() : StringDecoder.decode("");
  }

  /**
   * Only AUTORIZADA documents get their key and number filled in; every other document, and a null
   * one, goes straight to the superclass save.
   */
  @Override
  protected void updateDocument(DocumentoDAO<NFSe> documentoDAO, final NFSe nfse) throws SQLException {

    if (nfse != null && nfse.getStatus() == DocumentoStatus.AUTORIZADA) {

      try {

        Document document;

        // parseNFSeXml returns null when the stored XML is missing or 38 bytes or shorter. In that
        // case nothing is set and the document is saved unchanged.
        if ((document = parseNFSeXml(nfse)) != null) {

          Node chaveNode = getChaveNFSeNode(document);

          Node numeroNFSeNode = getNumeroNFSeNode(document);

          String chaveNFSe = chaveNode != null ? ((Element) chaveNode).getAttribute(StringDecoder
              .decode("")) : null;

          // Long.parseLong throws NumberFormatException on text that is not a plain integer. That
          // reaches the Throwable catch below, so neither the key nor the number is set.
          Long numeroNFSe = numeroNFSeNode != null ? Long.parseLong(((Element) numeroNFSeNode)
              .getTextContent()) : null;

          // Builds the key from UF, emission date, CNPJ, series and number when the XML has none
          if (chaveNFSe == null || chaveNFSe.isEmpty()) {

            Emitente emitente = nfse.getEmitente();

            // Each part is padded to a fixed width by prefixing the leading characters of a
            // decoded constant: UF to 2, CNPJ to 14, series to 5 and number to 15. For UF 5 the
            // prefix is substring(0, 1); for UF 35 it is substring(0, 0), so nothing is added. A
            // part longer than its width makes substring throw StringIndexOutOfBoundsException,
            // which the catch below logs.
            String codigoUF = Byte.toString(emitente.getUf());

            codigoUF = new StringBuilder(StringDecoder.decode("")
                .substring(0, 2 - codigoUF.length())).append(codigoUF).toString();

            String cnpj = Long.toString(emitente.getCnpj());

            cnpj = new StringBuilder(StringDecoder.decode("")
                .substring(0, 14 - cnpj.length())).append(cnpj).toString();

            // Takes the five characters at indexes 2 to 6 of the emission date's string form. This
            // throws if that form is shorter than 7 characters.
            String aamm = String.valueOf(nfse.getDataEmissao()).substring(2, 7);

            String serie = nfse.getSerie();

            if (serie != null) {
              serie = new StringBuilder(StringDecoder.decode("")
                  .substring(0, 5 - serie.length())).append(serie).toString();
            }
            else {
              serie = StringDecoder.decode("");
            }

            String numero = numeroNFSeNode.getTextContent();

            numero = new StringBuilder(StringDecoder.decode("")
                .substring(0, 15 - numero.length())).append(numero).toString();

            // Parts are joined in the order UF, date part, CNPJ, series, number. With a non-null
            // series the key has 2 + 5 + 14 + 5 + 15 = 41 characters.
            chaveNFSe = new StringBuilder(String.valueOf(codigoUF)).append(aamm)
                .append(cnpj).append(serie).append(numero)
                .toString();
          }

          // Both setters run only after every step above has succeeded, so a failure leaves
          // whatever key and number the document already had.
          nfse.setChaveNFSe(chaveNFSe);
          nfse.setNumeroNFSe(numeroNFSe);
        }
      } catch (Throwable e) {
        // Errors are logged and swallowed so that the save below still happens.
        LOGGER.error(e.getMessage(), e);
      }
    }

    // Runs for every call, including a null document and one whose enrichment failed.
    super.updateDocument(documentoDAO, nfse);

  }

  /**
   * Maps the batch status code to a LoteStatus: 1 gives A_ENVIAR, 2 gives RECEBIDO_COM_SUCESSO,
   * and 3 or 4 give PROCESSADO_COM_SUCESSO; any other number gives null. An empty code, or one
   * equal to a decoded constant ignoring case, gives PROCESSADO_COM_ERRO. A code that is not an
   * integer makes Integer.valueOf throw NumberFormatException to the caller.
   */
  protected LoteStatus retornarStatusLote(Document document) {

    if (!getCodigoStatus(document).isEmpty() && !getCodigoStatus(document)
        .equalsIgnoreCase(StringDecoder.decode(""))) {

      int status = Integer.valueOf(getCodigoStatus(document));

      LoteStatus loteStatus = null;

      switch (status) {
      case 1: {
        loteStatus = LoteStatus.A_ENVIAR;
        break;
      }

      case 2: {
        loteStatus = LoteStatus.RECEBIDO_COM_SUCESSO;
        break;
      }

      case 3:
      case 4: {
        loteStatus = LoteStatus.PROCESSADO_COM_SUCESSO;
        break;
      }

      default:
        break;
      }

      return loteStatus;
    }

    return LoteStatus.PROCESSADO_COM_ERRO;
  }

  /**
   * Applies one result map built by obterRetornoDocumentos to the matching document of lote. The
   * steps run in this order: find the document, log the SEFAZ message, fall back to the DAO,
   * resolve a duplicate, set fields, save, log errors and outcome, then run the return handler.
   * Any Throwable is logged and ends work on this map without being rethrown.
   */
  public void processarRetorno(DocumentoDAO<NFSe> documentoDAO, HistoricoDAO historicoDAO, Lote<NFSe> lote,
      final Emitente emitente, final Map<String, Object> retorno) {

    try {

      String chaveEnvio = (String) retorno.get(StringDecoder.decode(""));

      String statusNFSe = (String) retorno.get(StringDecoder.decode(""));

      String motivoNFSe = (String) retorno.get(StringDecoder.decode(""));

      Date dataRecebimento = (Date) retorno.get(StringDecoder.decode(""));

      String protocoloRetorno = (String) retorno.get(StringDecoder.decode(""));

      byte[] xmlRetorno = (byte[]) retorno.get(StringDecoder.decode(""));

      byte[] xmlNFSe = (byte[]) retorno.get(StringDecoder.decode(""));

      String codigoMensagemSefaz = (String) retorno.get(StringDecoder.decode(""));

      String mensagemSefaz = (String) retorno.get(StringDecoder.decode(""));

      NFSe doc = null;

      // Linear search by key. The first document whose key equals chaveEnvio wins, and doc stays
      // null when none matches.
      for (NFSe documento : lote.retornarDocumentos()) {

        if (documento.getChave()
            .equals(chaveEnvio)) {

          doc = documento;

          break;
        }
      }

      // Logged only when both code and message are non-null and differ from a decoded constant.
      // The history status is ERRO only when the code also differs from another decoded constant
      // and the document is not already AUTORIZADA.
      if (codigoMensagemSefaz != null && !codigoMensagemSefaz.equals(StringDecoder.decode(""))
          && mensagemSefaz != null && !mensagemSefaz.equals(StringDecoder.decode(""))) {

        String mensagemRetorno = new StringBuilder(String.valueOf(codigoMensagemSefaz))
            .append(StringDecoder.decode("")).append(mensagemSefaz).toString();

        historicoDAO.log(chaveEnvio, emitente, mensagemRetorno, !StringDecoder.decode("")
            .equals(codigoMensagemSefaz) && !doc.getStatus()
                .equals(DocumentoStatus.AUTORIZADA) ? HistoricoStatus.ERRO : HistoricoStatus.SUCESSO);
      }

      // A document missing from the batch, or a map without a status, leads to a reload by key
      // from the DAO. When that also finds nothing, the map is dropped after logging.
      if (doc == null || statusNFSe == null) {

        LOGGER.error(new StringBuilder(StringDecoder.decode("")).append(chaveEnvio)
            .toString());

        doc = (NFSe) factory.getDocumentoDAO()
            .getDocumento(chaveEnvio, emitente);

        if (doc == null) {

          String message = new StringBuilder(StringDecoder.decode("")).append(chaveEnvio)
              .toString();

          LOGGER.error(message);

          return;
        }
      }

      // For a duplicate status, the document is queried again through the document-consult service
      // so the stored copy can be compared with what was sent.
      if (isDuplicidade(statusNFSe)) {

        try {

          Map<String, Object> params = new HashMap<String, Object>();
          params.put(StringDecoder.decode(""), StringDecoder.decode(""));
          params.put(StringDecoder.decode(""), emitente);

          String urlWebService = ServiceLocator.getInstance()
              .getURL(params);

          Map<String, Object> resposta;

          // When the key starts with either decoded prefix, its first three characters are dropped
          // before the query. A null response leaves every value from the original map in place.
          if ((resposta = AbstractWsFactory.getFactory(params)
              .getWsConsultaDocumento(urlWebService, emitente)
              .sendData(emitente.getParametro(),
              (chaveEnvio.startsWith(StringDecoder.decode("")) || chaveEnvio
                  .startsWith(StringDecoder.decode("")) ? chaveEnvio.substring(3) : chaveEnvio))) != null) {

            String respStatus = (String) resposta.get(StringDecoder.decode(""));

            motivoNFSe = (String) resposta.get(StringDecoder.decode(""));

            if (resposta.get(StringDecoder.decode("")) != null) {
              xmlNFSe = (byte[]) resposta.get(StringDecoder.decode(""));
            }

            // motivoNFSe, and xmlNFSe when the response has it, are replaced before this check.
            // Only the three decoded response statuses go on to the comparison; any other status
            // keeps the original status and protocol.
            if (respStatus.equals(StringDecoder.decode("")) || respStatus
                .equals(StringDecoder.decode("")) || respStatus
                    .equals(StringDecoder.decode(""))) {

              // true means the compared fields differ: the original duplicate status is kept and
              // an error is logged. false means the stored document matches, so its returned
              // status is adopted.
              boolean duplicidade = compararDocumentoEmDuplicidade(resposta, doc);

              if (duplicidade) {

                motivoNFSe = StringDecoder.decode("");

                LOGGER.error(motivoNFSe);

                historicoDAO.log(doc.getChave(), doc.getEmitente(), StringDecoder.decode(""),
                    HistoricoStatus.ERRO);

              }
              else {

                historicoDAO.log(doc.getChave(), doc.getEmitente(),
                    StringDecoder.decode(""),
                    HistoricoStatus.SUCESSO);

                statusNFSe = respStatus;
              }

              // Taken from the consult response after either outcome of the comparison.
              protocoloRetorno = (String) resposta.get(StringDecoder.decode(""));
            }
          }
        } catch (RemoteException e) {

          // A remote failure is logged against the document and sets the emitter's contingency
          // monitor status to false. The status from the original map is then used below.
          historicoDAO.log(doc.getChave(), doc.getEmitente(),
              StringDecoder.decode(""),
              HistoricoStatus.ERRO);

          LOGGER.error(new StringBuilder(StringDecoder.decode(""))
              .append(doc.getNumeroDocumento())
              .append(StringDecoder.decode("")).append(lote).toString());

          LOGGER.debug(new StringBuilder(StringDecoder.decode(""))
              .append(doc.getNumeroDocumento())
              .append(StringDecoder.decode("")).append(lote).toString(), e);

          ContingenciaMonitor.getInstance(emitente)
              .setStatus(false);
        } catch (Exception e) {
          // Other failures during the re-query are only logged, and processing continues with the
          // values gathered so far.
          LOGGER.error(e.getMessage(), e);
          LOGGER.debug(e.getMessage(), e);
        }
      }

      // The status text decides the outcome: retornarStatusDocumento gives REJEITADA for its
      // listed codes and AUTORIZADA for everything else.
      DocumentoStatus documentoStatus = retornarStatusDocumento(statusNFSe);

      doc.setStatus(documentoStatus);

      doc.setStatusSefaz(statusNFSe);

      // When neither the map nor the re-query supplied a motive, the text comes from ErrorMessage
      // for the status code. The document's motive is only overwritten when some text was found.
      if (motivoNFSe == null) {
        motivoNFSe = ErrorMessage.getString(statusNFSe);
      }

      if (motivoNFSe != null) {
        doc.setMotivo(motivoNFSe);
      }

      if (dataRecebimento != null) {
        doc.setDataRecebimento(dataRecebimento);
      }

      // Set unconditionally, unlike the null-guarded fields around it, so a null protocol clears
      // any earlier value.
      doc.setProtocoloRecebimento(protocoloRetorno);

      if (xmlRetorno != null) {
        doc.setDadosRetorno(xmlRetorno);
      }

      if (codigoMensagemSefaz != null) {
        doc.setCodigoMensagemSefaz(codigoMensagemSefaz);
      }

      if (mensagemSefaz != null) {
        doc.setMensagemSefaz(mensagemSefaz);
      }

      // The issued NFSe XML is kept only on authorised documents; updateDocument reads it to
      // derive the key and number.
      if (xmlNFSe != null) {

        if (doc.getStatus() == DocumentoStatus.AUTORIZADA) {
          doc.setXmlDadosNFSe(xmlNFSe);
        }
      }

      // Runs before updateDocument so that the reprocessing state is part of the same save.
      atualizarReprocessamento(doc, protocoloRetorno);

      updateDocument(documentoDAO, doc);

      @SuppressWarnings("unchecked")
      List<Map<String, String>> erroList = (List<Map<String, String>>) retorno
          .get(StringDecoder.decode(""));

      // Each error entry is logged separately as ERRO, as its code, a decoded separator and its
      // message.
      if (erroList != null && erroList.size() > 0) {

        for (Map<String, String> erro : erroList) {

          String msg = new StringBuilder(String
              .valueOf((String) erro.get(StringDecoder.decode(""))))
                  .append(StringDecoder.decode("")).append((String) erro
                      .get(StringDecoder.decode("")))
                          .toString();

          historicoDAO.log(chaveEnvio, emitente, msg, HistoricoStatus.ERRO);
        }
      }

      // The closing history entry is SUCESSO only for AUTORIZADA. motivoNFSe may still be null
      // here when no text was found.
      historicoDAO.log(chaveEnvio, emitente, motivoNFSe, documentoStatus == DocumentoStatus.AUTORIZADA ? HistoricoStatus.SUCESSO
          : HistoricoStatus.ERRO);

      // Measures the return handler's run time in milliseconds for the profiler log.
      long time = System.currentTimeMillis();

      RetornoFactory.getRetornoDocumento(doc, true)
          .run();

      ProfilerLogger.trace(new StringBuilder(StringDecoder.decode(""))
          .append(System.currentTimeMillis() - time).toString());
    } catch (Throwable e) {

      LOGGER.error(e.getMessage(), e);
    }
  }

  public RetornoRPSTask(Integer intervalo, boolean forceRun) {
    super(intervalo, forceRun);
  }

  /**
   * Returns true when the queried document is taken to differ from the one sent, and false when it
   * matches or when the property switches checking off. First, one element of the stored NFSe XML
   * is compared with the response; equal, non-blank text settles a match. Otherwise the sent data
   * is parsed and each XPath pair from getKeySet is compared. Only the final return false stores
   * the response as extended data; the early false returns do not.
   */
  @Override
  public boolean compararDocumentoEmDuplicidade(Map<String, Object> resposta, NFSe doc) throws SAXException,
      IOException, ParserConfigurationException {

    byte[] xmlRetorno = (byte[]) resposta.get(StringDecoder.decode(""));

    // Boolean.valueOf gives false for a null property or any text other than "true" in any case,
    // which skips every check.
    if (Boolean.valueOf(Main.getProperty(StringDecoder.decode("")))) {

      byte[] xmlEnvio = doc.getXmlDadosNFSe();

      if (xmlEnvio != null && xmlEnvio.length > 0) {

        ByteArrayInputStream inputStreamEnvio = new ByteArrayInputStream(xmlEnvio);

        Document documentoEnvio = newSafeDocumentBuilder()
            .parse(inputStreamEnvio);

        // An empty response while NFSe XML exists counts as a mismatch.
        if (xmlRetorno == null || xmlRetorno.length == 0) {
          return true;
        }

        ByteArrayInputStream inputStreamRetorno = new ByteArrayInputStream(xmlRetorno);

        Document documentoRetorno = newSafeDocumentBuilder()
            .parse(inputStreamRetorno);

        Element elementoEnvio = (Element) documentoEnvio
            .getElementsByTagName(StringDecoder.decode("")).item(0);

        Element elementoRetorno = (Element) documentoRetorno
            .getElementsByTagName(StringDecoder.decode("")).item(0);

        // A match needs both elements present, both texts non-null and different from a decoded
        // constant, and the texts equal. Anything else falls through to the field-by-field
        // comparison.
        if (elementoEnvio != null && elementoEnvio.getTextContent() != null && !elementoEnvio
            .getTextContent().equals(StringDecoder.decode("")) && elementoRetorno != null && elementoRetorno
                .getTextContent() != null && !elementoRetorno.getTextContent().equals(StringDecoder.decode("")) && elementoRetorno
                    .getTextContent().equals(elementoEnvio.getTextContent())) {
          return false;
        }
      }

      byte[] documentoEnvio = doc.getDadosEnvio();

      // Without sent data nothing can be compared, so the document counts as matching.
      if (documentoEnvio == null || documentoEnvio.length == 0)
        return false;

      ByteArrayInputStream inputStreamEnvio = new ByteArrayInputStream(documentoEnvio);

      Document documentoEnvioXML = newSafeDocumentBuilder()
          .parse(inputStreamEnvio);

      if (xmlRetorno == null || xmlRetorno.length == 0) {
        return true;
      }

      ByteArrayInputStream inputStreamRetorno = new ByteArrayInputStream(xmlRetorno);

      Document documentoXMLRetorno = newSafeDocumentBuilder()
          .parse(inputStreamRetorno);

      boolean duplicidade = false;

      try {

        // Every pair is checked even after a mismatch, so each difference is logged. The result is
        // true if any pair failed.
        Iterator<?> iterator = getKeySet().iterator();

        while (iterator.hasNext()) {

          MultiKey key = ((MultiKey) iterator.next());

          String multiKeyInput1 = String.valueOf(key.getKey(0));

          String multiKeyInput2 = String.valueOf(key.getKey(1));

          Node nodeInput1 = XPathAPI.selectSingleNode(documentoEnvioXML, multiKeyInput1);

          Node nodeInput2 = XPathAPI.selectSingleNode(documentoXMLRetorno, multiKeyInput2);

          // A path missing from both documents is skipped. A path present in only one of them
          // counts as a mismatch.
          if (nodeInput1 == null) {

            if (nodeInput2 != null) {

              String mensagem = new StringBuilder(StringDecoder.decode("")).append(multiKeyInput1)
                  .append(StringDecoder.decode(""))
                  .append(!nodeInput2.getTextContent()
                      .isEmpty() ? new StringBuilder(StringDecoder.decode(""))
                          .append(nodeInput2.getTextContent()).toString()
                          : StringDecoder.decode(""))
                  .toString();

              LOGGER.error(mensagem);

              duplicidade = true;
            }
          }
          else if (nodeInput2 == null) {

            String mensagem = new StringBuilder(StringDecoder.decode("")).append(multiKeyInput2)
                .append(StringDecoder.decode(""))
                .toString();

            if (nodeInput1 != null) {

              LOGGER.error(mensagem);

              duplicidade = true;
            }
          }
          else {

            int floatError = 0;

            // Index 0 formats the returned-document text and index 1 the sent-document text. A
            // null value or a null format leaves that text unchanged.
            MultiValue formatterValues = (MultiValue) getValue(key);

            Format decimalFormat1 = null;

            Format decimalFormat2 = null;

            if (formatterValues != null) {

              decimalFormat2 = (Format) formatterValues.getValue(0);

              decimalFormat1 = (Format) formatterValues.getValue(1);
            }

            String value1 = nodeInput1.getTextContent() == null ? StringDecoder.decode("") : nodeInput1
                .getTextContent();

            String value2 = nodeInput2.getTextContent() == null ? StringDecoder.decode("") : nodeInput2
                .getTextContent();

            // Text that is not a number makes Double.parseDouble throw NumberFormatException,
            // which the catch below turns into a mismatch.
            if (decimalFormat1 != null) {
              value1 = decimalFormat1.format(Double.parseDouble(value1));
            }

            if (decimalFormat2 != null) {
              value2 = decimalFormat2.format(Double.parseDouble(value2));
            }

            if (!value1.equals(value2)) {

              String mensagem = new StringBuilder(StringDecoder.decode("")).append(multiKeyInput1)
                  .append(StringDecoder.decode("")).append(value1).append(StringDecoder.decode(""))
                  .append(multiKeyInput2).append(StringDecoder.decode("")).append(value2)
                  .toString();

              LOGGER.error(mensagem);

              duplicidade = true;

            }
          }
        }
      } catch (Exception e) {

        // Any XPath or parse failure in the loop ends the comparison as a mismatch.
        LOGGER.error(e.getMessage(), e);

        return true;
      }

      if (duplicidade) {
        return true;
      }
    }

    // Reached only when checking is off or every pair matched.
    doc.setDadosExtendidos(xmlRetorno);
    return false;

  }

  /**
   * Expects at least one such descendant. Otherwise item(0) is null and getTextContent throws
   * NullPointerException.
   */
  protected String getDataEmissaoNFSe(Element ele) {
    return ele.getElementsByTagName(StringDecoder.decode("")).item(0).getTextContent();
  }

  protected String getCodigoVerificacaoNFSe(Element ele) {
    return ele.getElementsByTagName(StringDecoder.decode("")).item(0).getTextContent();
  }

  /**
   * Gives REJEITADA when the status starts with any of four decoded prefixes or equals a fifth
   * decoded value. Every other status, including unknown ones, gives AUTORIZADA. A null status
   * throws NullPointerException.
   */
  protected DocumentoStatus retornarStatusDocumento(String status) {

    if (status.startsWith(StringDecoder.decode("")) || status
        .startsWith(StringDecoder.decode("")) || status
            .startsWith(StringDecoder.decode("")) || status
                .startsWith(StringDecoder.decode("")) || status.equals(StringDecoder.decode(""))) {
      return DocumentoStatus.REJEITADA;
    }

    return DocumentoStatus.AUTORIZADA;
  }

  /**
   * Builds one result map per document of lote, in the batch's order, for processarRetorno. When
   * the emitter has a batch-consult service, its reply replaces document, and a reply rejected by
   * isLoteProcessado raises LoteNaoProcessadoException. Each map holds either the chosen return
   * message or the issued NFSe data, plus the key, all messages and the whole reply as bytes.
   */
  @SuppressWarnings("unchecked")
  protected List<Map<String, Object>> obterRetornoDocumentos(Document document, String protocolo,
      Lote<NFSe> lote) throws Exception {

    List<Map<String, Object>> retornoList = new ArrayList<>();

    Document documentoNFSe = document;

    Emitente emitente = (Emitente) lote.getEmitente();

    Map<String, Object> map = new HashMap<>();
    map.put(StringDecoder.decode(""), StringDecoder.decode(""));
    map.put(StringDecoder.decode(""), emitente);

    String url = ServiceLocator.getInstance()
        .getURL(map);

    WsConsultaLote wsc = AbstractWsFactory.getFactory(map)
        .getWsConsultaLote(url, emitente);

    // Without a consult service, the document passed in is used as it is.
    if (wsc != null) {

      String string = wsc.consultaLote(lote);

      // A reply that lacks a decoded leading text gets one prepended before parsing.
      if (string != null && !string.startsWith(StringDecoder.decode(""))) {
        string = new StringBuilder(StringDecoder.decode(""))
            .append(string).toString();
      }

      StringBuilder builder = new StringBuilder(StringDecoder.decode("")).append(string);

      LOGGER.info(builder.toString());

      // getBytes uses the platform default charset. A null reply keeps the document passed in.
      documentoNFSe = string == null ? documentoNFSe : newSafeDocumentBuilder()
          .parse(new ByteArrayInputStream(string.getBytes()));

      // This class accepts every batch (see isLoteProcessado), so only an overriding subclass can
      // raise this.
      if (!isLoteProcessado(documentoNFSe, lote)) {
        throw new LoteNaoProcessadoException();
      }
    }

    for (NFSe nfse : lote.retornarDocumentos()) {

      Map<String, Object> retorno = new HashMap<String, Object>();

      retornoList.add(retorno);

      long numeroDocumento = nfse.getNumeroDocumento();

      LOGGER.debug(new StringBuilder(StringDecoder.decode("")).append(nfse.getNumeroDocumento())
          .toString());

      final DocumentoDAO documentoDAO = AbstractDAOFactory.getFactory()
          .getDocumentoDAO();

      // The full reply is stored on each document and saved at once, before the per-document
      // fields are read, so it persists even if later steps throw.
      nfse.setDadosRetorno(FilaScanner.extractDocument(documentoNFSe)
          .getBytes());

      LOGGER.debug(new StringBuilder(StringDecoder.decode("")).append(FilaScanner
          .extractDocument(documentoNFSe)).toString());

      documentoDAO.update(nfse);

      String numeroStr = String.valueOf(numeroDocumento);

      String numeroIncompleto = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente
          .getCodigoMunicipio()), StringDecoder.decode(""));

      // Padding is done unless the municipality property equals a decoded value, ignoring case and
      // surrounding blanks. A missing property also leads to padding.
      if (numeroIncompleto == null || !numeroIncompleto.trim()
          .equalsIgnoreCase(StringDecoder.decode(""))) {

        LOGGER.debug(StringDecoder.decode(""));

        Node numeroDigitosNode;

        // The digit count is the length of the matched node's text after trimming and a decoded
        // replaceAll. An empty result means no padding.
        if ((numeroDigitosNode = XPathAPI.selectSingleNode(documentoNFSe,
            StringDecoder.decode(""))) != null && !numeroDigitosNode
                .getTextContent().trim().replaceAll(StringDecoder.decode(""), StringDecoder.decode(""))
                .isEmpty()) {

          Integer numeroDigitos = numeroDigitosNode
              .getTextContent()
              .trim()
              .replaceAll(StringDecoder.decode(""), StringDecoder.decode("")).length();

          // The fill count is the digit count minus the number's length. For example, 6 digits and
          // number 123 give 15 - 3 = 12, which is not above 15, so 3 leading characters of a
          // decoded constant are prefixed and numeroStr becomes 6 characters long.
          int fillCount = 15 - (numeroDigitos.intValue() - numeroStr.length()) > 15 ? 15 : (numeroDigitos
              .intValue() - numeroStr.length());

          String zeroFill = StringDecoder.decode("")
              .substring(0, fillCount);

          numeroStr = new StringBuilder(String.valueOf(zeroFill)).append(numeroStr).toString();
        }

        LOGGER.info(new StringBuilder(StringDecoder.decode("")).append(numeroStr)
            .toString());
      }

      // First selects the messages tied to this document number. When none match, every element
      // with a decoded tag in the reply is used, so a batch-wide message applies to each document.
      NodeList mensagemRetornoNodeList = XPathAPI.selectNodeList(documentoNFSe,
          getMensagemRetornoXPath(numeroStr));

      LOGGER.debug(
          new StringBuilder(StringDecoder.decode("")).append(mensagemRetornoNodeList
              .getLength())
          .toString());

      if (mensagemRetornoNodeList.getLength() == 0) {

        mensagemRetornoNodeList = documentoNFSe
            .getElementsByTagName(StringDecoder.decode(""));

        LOGGER.debug(new StringBuilder(StringDecoder.decode("")).append(mensagemRetornoNodeList
            .getLength()).toString());
      }

      List<Map<String, String>> mensagemRetornoList = new ArrayList<>();

      // Each message element must contain the descendants read by getCodigoEvento and
      // getMensagemEvento.
      for (int i = 0; i < mensagemRetornoNodeList.getLength(); i++) {

        Element mensagemElement = (Element) mensagemRetornoNodeList.item(i);

        String codigo = getCodigoEvento(mensagemElement);

        String mensagem = getMensagemEvento(mensagemElement);

        Map<String, String> item = new HashMap<String, String>();

        item.put(StringDecoder.decode(""), codigo);

        item.put(StringDecoder.decode(""), mensagem);

        mensagemRetornoList.add(item);

      }

      if (!mensagemRetornoList.isEmpty()) {

        String codigo = null;

        String mensagem = null;

        // Picks a message in this order of priority: the first whose trimmed code, or that code's
        // first character, is a duplicate code; then the first whose code or first character
        // passes isCodigoErro; otherwise the first message. The stored codigo and mensagem are the
        // untrimmed map values.
        for (Map<String, String> erro : mensagemRetornoList) {

          String erroCodigo = erro.get(StringDecoder.decode("")) != null && erro
              .get(StringDecoder.decode("")).length() > 0 ? erro.get(StringDecoder.decode("")).trim() : StringDecoder
              .decode("");

          List<?> codigoList = Arrays.asList(getCodigosDuplicidade());

          if ((erroCodigo != null && !erroCodigo.trim().isEmpty()) && (codigoList.contains(erroCodigo) || codigoList
              .contains(erroCodigo.substring(0, 1)))) {

            codigo = erro.get(StringDecoder.decode(""));

            mensagem = erro.get(StringDecoder.decode(""));

            break;
          }
        }

        if (codigo == null) {

          for (Map<String, String> erro : mensagemRetornoList) {

            String erroCodigo = erro.get(StringDecoder.decode("")) != null && erro
                .get(StringDecoder.decode("")).length() > 0 ? erro.get(StringDecoder.decode("")).trim() : StringDecoder
                    .decode("");

            if ((erroCodigo != null && !erroCodigo.trim().isEmpty()) && (isCodigoErro(erroCodigo) || isCodigoErro(erroCodigo
                .substring(0, 1)))) {

              codigo = erro.get(StringDecoder.decode(""));

              mensagem = erro.get(StringDecoder.decode(""));

              break;
            }
          }
        }

        if (codigo == null) {

          codigo = mensagemRetornoList.get(0).get(StringDecoder.decode(""));

          mensagem = mensagemRetornoList.get(0).get(StringDecoder.decode(""));
        }

        // The same codigo is written under two decoded keys.
        retorno.put(StringDecoder.decode(""), codigo);

        retorno.put(StringDecoder.decode(""), codigo);

        retorno.put(StringDecoder.decode(""), mensagem);

        Date dataRecebimento = null;

        // The reception date is read from the root of the whole reply, not from the chosen
        // message. Text that DATE_FORMAT cannot parse throws ParseException, which aborts the
        // whole call.
        String dataRec = getDataRecebimento(documentoNFSe.getDocumentElement());

        if (dataRec != null && !dataRec.isEmpty()) {
          dataRecebimento = DATE_FORMAT.parse(dataRec);
        }

        if (dataRecebimento != null) {
          retorno.put(StringDecoder.decode(""), dataRecebimento);
        }
      }
      else {

        LOGGER.debug(new StringBuilder(StringDecoder.decode(""))
            .append(numeroStr)
            .append(StringDecoder.decode("")).append(FilaScanner
                .extractDocument(documentoNFSe))
            .toString());

        // Without messages, the document must appear as an issued NFSe element for its number;
        // otherwise the call fails with the reply text in the exception.
        Element nfseElement = getNFSeElement(documentoNFSe, numeroStr);

        if (nfseElement == null) {

          throw new Exception(new StringBuilder(StringDecoder.decode(""))
              .append(FilaScanner.extractDocument(documentoNFSe)).toString());
        }

        String dataEmissaoStr = getDataEmissaoNFSe(nfseElement);

        Date dataEmissao = DATE_FORMAT.parse(dataEmissaoStr);

        String codigoVerificacao = getCodigoVerificacaoNFSe(nfseElement);

        // The element is serialised using the platform default charset name, then a decoded
        // replaceAll is applied to the text.
        String xmlNFSe = FilaScanner.extractElement(nfseElement,
            Charset.defaultCharset().name());

        xmlNFSe = xmlNFSe.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));

        Node numeroSubstituidaNode = XPathAPI.selectSingleNode(nfseElement,
            StringDecoder.decode(""));

        // When this NFSe replaces an earlier one, the earlier authorised NFSe with that number for
        // the same emitter is marked SUBSTITUIDA, logged and saved at once. If no such NFSe is
        // found, nothing changes.
        if (numeroSubstituidaNode != null && numeroSubstituidaNode.getTextContent() != null && !numeroSubstituidaNode
            .getTextContent().equals(StringDecoder.decode(""))) {

          long numeroNFSeSubstituida = Long.parseLong(numeroSubstituidaNode.getTextContent());

          DAOFactory daoFactory = AbstractDAOFactory.getFactory();

          NFSe NFSeSubstituida = ((NFSeDAO) daoFactory.getDocumentoDAO()).getDocumento(numeroNFSeSubstituida, (Emitente) nfse
              .getEmitente(), DocumentoStatus.AUTORIZADA);

          if (NFSeSubstituida != null) {

            NFSeSubstituida.setStatus(DocumentoStatus.SUBSTITUIDA);

            HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();

            historicoDAO.log(NFSeSubstituida.getChave(), NFSeSubstituida.getEmitente(), new StringBuilder(
                StringDecoder.decode("")).append(nfse.getChave()).toString(), HistoricoStatus.SUCESSO);

            daoFactory.getDocumentoDAO()
                .update(NFSeSubstituida);
          }
        }

        // Three entries below get fixed decoded constants, and the NFSe XML is stored as bytes in
        // the platform default charset.
        retorno.put(StringDecoder.decode(""), dataEmissao);

        retorno.put(StringDecoder.decode(""), codigoVerificacao);

        retorno.put(StringDecoder.decode(""), StringDecoder.decode(""));

        retorno.put(StringDecoder.decode(""), StringDecoder.decode(""));

        retorno.put(StringDecoder.decode(""), StringDecoder.decode(""));

        retorno.put(StringDecoder.decode(""), xmlNFSe.getBytes());

        retorno.put(StringDecoder.decode(""), StringDecoder.decode(""));
      }

      // Written in both branches; the key lets processarRetorno find the document again.
      retorno.put(StringDecoder.decode(""), nfse.getChave());

      retorno.put(StringDecoder.decode(""), mensagemRetornoList);

      retorno.put(StringDecoder.decode(""), FilaScanner.extractDocument(documentoNFSe)
          .getBytes());
    }

    return retornoList;
  }

  /**
   * Returns the text of the first element with a decoded tag when it is not blank, without
   * trimming it. Otherwise it returns one decoded constant when the root has any element with
   * another decoded tag, and a different one when it has none; retornarStatusLote interprets these
   * values.
   */
  protected String getCodigoStatus(Document document) {
    Node codigoStatus = null;
    if (document != null) {
      if (document.getElementsByTagName(StringDecoder.decode("")) != null) {
        if (document.getElementsByTagName(StringDecoder.decode(""))
            .item(0) != null) {
          codigoStatus = document.getElementsByTagName(StringDecoder.decode(""))
              .item(0);
        }
      }
    }

    if (codigoStatus != null && !codigoStatus.getTextContent()
        .trim()
        .isEmpty()) {
      return codigoStatus.getTextContent();
    }

    int numeros = 0;

    if (document != null) {
      if (document.getDocumentElement()
          .getElementsByTagName(StringDecoder.decode("")) != null) {
        if (document.getDocumentElement()
            .getElementsByTagName(StringDecoder.decode("")).getLength() > 0) {
          numeros = document.getDocumentElement()
              .getElementsByTagName(StringDecoder.decode(""))
              .getLength();
        }
      }
    }

    if (numeros > 0) {
      return StringDecoder.decode("");
    }

    return StringDecoder.decode("");
  }

  /**
   * Returns null when there is no XML or it is 38 bytes or shorter. A SAXException or IOException
   * propagates to updateDocument.
   */
  private Document parseNFSeXml(NFSe nfse) throws SAXException, IOException {

    Document documentoNFSe = null;

    byte[] xmlNFSe = null;

    if ((xmlNFSe = nfse.getXmlDadosNFSe()) != null && xmlNFSe.length > 38) {

      ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlNFSe);

      // Serialises use of the shared builder across threads.
      synchronized (documentBuilder) {
        documentoNFSe = documentBuilder.parse(inputStream);
      }

    }

    return documentoNFSe;
  }

  /**
   * Hook for subclasses; this implementation accepts every reply.
   */
  protected boolean isLoteProcessado(Document document, Lote<NFSe> lote) {
    return true;
  }

  protected String getMensagemEvento(Element mensagemElement) {
    return mensagemElement.getElementsByTagName(StringDecoder.decode("")).item(0).getTextContent();
  }

  protected Node getChaveNFSeNode(Document document) throws TransformerException {
    return XPathAPI.selectSingleNode(document, StringDecoder.decode(""));
  }

  /**
   * getKeySet and getValue expose formatMap, so a subclass can supply different XPath pairs and
   * formats.
   */
  protected Set getKeySet() {
    return formatMap.keySet();
  }

  /**
   * Returns a new array on each call; isCodigoErro checks exact membership in it.
   */
  public String[] getCodigosErro() {
    return new String[] { StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder
        .decode(""), StringDecoder.decode("") };
  }

  /**
   * Builds the XPath by placing the document number between a decoded prefix and suffix. The first
   * matching node is cast to Element, so a match that is not an element throws ClassCastException.
   */
  protected Element getNFSeElement(Document document, String numeroStr) throws TransformerException {
    return (Element) XPathAPI.selectSingleNode(document, new StringBuilder(StringDecoder
        .decode("")).append(numeroStr)
        .append(StringDecoder.decode("")).toString());
  }

  /**
   * Gives a text for the batch status taken from retornarStatusLote. For PROCESSADO_COM_SUCESSO,
   * the texts of all matching descendants of the first decoded element are joined with no
   * separator; when that element is absent, a decoded default is returned.
   */
  protected String getMotivo(Document document) {

    LoteStatus status = retornarStatusLote(document);

    String motivo = "";
    switch (status) {

    case A_ENVIAR: {
      motivo = StringDecoder.decode("");
      break;
    }

    case RECEBIDO_COM_SUCESSO: {

      motivo = StringDecoder.decode("");
      break;
    }

    case PROCESSADO_COM_SUCESSO: {

      Element element = (Element) document.getElementsByTagName(StringDecoder.decode("")).item(0);

      if (element != null) {

        StringBuilder builder = new StringBuilder();

        NodeList mensagemRetornoNodeList = element.getElementsByTagName(StringDecoder.decode(""));

        for (int i = 0; i < mensagemRetornoNodeList.getLength(); i++) {
          builder.append(mensagemRetornoNodeList.item(i)
              .getTextContent());
        }
        return builder.toString();
      }
      return StringDecoder.decode("");
    }

    case PROCESSADO_COM_ERRO: {

      return StringDecoder.decode("");
    }

    default: {

      motivo = status.name();

      break;
    }
    }

    return motivo;
  }

  protected String getCodigoEvento(Element mensagemElement) {
    return mensagemElement.getElementsByTagName(StringDecoder.decode("")).item(0).getTextContent();
  }

  /**
   * true only for a non-blank code that equals one of getCodigosErro exactly. The code is not
   * trimmed here, so callers pass trimmed text.
   */
  protected boolean isCodigoErro(String erroCodigo) {
    boolean referenciaIncorreta = false;
    if ((erroCodigo != null && !erroCodigo.trim().isEmpty())
        && Arrays.asList(getCodigosErro()).contains(erroCodigo)) {
      referenciaIncorreta = true;
    }
    return referenciaIncorreta;
  }

  protected Node getNumeroNFSeNode(Document document) throws TransformerException {
    return XPathAPI.selectSingleNode(document, StringDecoder.decode(""));
  }

  /**
   * Like getNFSeElement, places the number between a decoded prefix and suffix.
   * obterRetornoDocumentos falls back to a tag search when this selects nothing.
   */
  protected String getMensagemRetornoXPath(String numeroStr) {
    return new StringBuilder(StringDecoder.decode("")).append(numeroStr)
        .append(StringDecoder.decode("")).toString();
  }

  /**
   * Returns null both for pairs without formats and for unknown keys.
   */
  protected Object getValue(Object multiKey) {
    return formatMap.get(multiKey);
  }

}
