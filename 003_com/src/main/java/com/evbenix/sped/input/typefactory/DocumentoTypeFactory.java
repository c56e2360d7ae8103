/*
 * Base for document factories. It reads the key, issue date, emission type and Emitente from the
 * input XML, validates and signs documents, and turns a parsed document into a persisted
 * IDocumento. innerPersist is the main path: it reads those fields, enforces the SCAN rule for
 * series 900 to 999, lets the subclass create the document, fills it in, and optionally builds
 * return data. It then sets e-mail and return counters, calls persistir, and for dispatched
 * documents logs history and runs the return job. The type registry and Emitente cache are static
 * and shared by all subclasses.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.Main;
import com.evbenix.sped.contingencia.ContingenciaSCANMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.SistemaStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.signature.DocumentSignature;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

public abstract class DocumentoTypeFactory implements TypeFactory {

  private static Logger logger = Logger.getLogger(DocumentoTypeFactory.class);

  /**
   * getTypeFor upper-cases the key while setTypeFor stores it as given, so only keys registered in
   * upper case can be found.
   */
  protected static final Map<String, Type> MAP = new HashMap<String, Type>();

  /**
   * Keys are identifier plus number (identifier X with number 123 gives X123) or the number alone.
   * Entries are added only while holding this map's lock.
   */
  protected static final Map<String, Emitente> EMITENTE_CACHE = new HashMap<String, Emitente>();

  public abstract IDocumento newInstance();

  /**
   * Reads an attribute, named via StringDecoder, of the first element named by getInfNodeName.
   * Returns null when the document, element or attribute is missing; tmpPrincipal is not used.
   */
  @Override
  public String getChave(Document inputDocument, Document tmpPrincipal) {
    if(inputDocument != null){
      NodeList documentoNodeList = inputDocument.getElementsByTagName(getInfNodeName());
      if(documentoNodeList != null && documentoNodeList.getLength() > 0){
        Node attrValue = documentoNodeList.item(0).getAttributes().getNamedItem(StringDecoder.decode(""));
        if(attrValue != null){
          return attrValue.getTextContent();
        }
      }
    }
    return null;
  }

  /**
   * Sets e-mail attempts to 0 when getDadosEmail yields a non-empty list and to 5 otherwise. Any
   * exception is only logged.
   */
  protected void tratarDestinatarioEmail(IDocumento documento){
    try {
      List<?> emails;
      if(((emails = getDadosEmail(documento.getDocumentoExtendido())) != null) && (emails.size() > 0)){
        documento.setTentativasEmail(0);
      } else {
        documento.setTentativasEmail(5);
      }
    } catch (Exception e){
      logger.error(e.getMessage(), e);
    }
  }

  protected abstract String getInfNodeName();

  protected abstract EnDocumentType getDocumentType();

  protected abstract IDocumento localizarDocumento(String chaveAcesso, Emitente emitente) throws SQLException;

  protected abstract IDocumento criarDocumento(String chaveAcesso, Emitente emitente, Document document,
      Document tmpPrincipal, DocumentoStatus documentoStatus);

  /**
   * Returns the text of the first element with the StringDecoder tag name, or null when there is
   * none.
   */
  protected String getDataEmissao(Document document, Document tmpPrincipal){
    Node dataNode = document.getElementsByTagName(StringDecoder.decode("")).item(0);
    if(dataNode != null){
      return dataNode.getTextContent();
    }
    return null;
  }

  public abstract String export(byte[] dados);

  @Override
  public void setTypeFor(String key, Type type) {
    MAP.put(key, type);
  }

  @Override
  public Type getTypeFor(String key) {
    return MAP.get(key.toUpperCase());
  }

  /**
   * Serializes the DOM with an identity transformer into a byte buffer and passes that stream to
   * XMLParser.parse with the document type; messages go to erro. A transform failure is logged and
   * counts as invalid.
   */
  protected boolean validate(ParametroEmitente parametro, Document doc, EnDocumentType type, StringBuffer erro){
    boolean valido;
    try
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      StreamResult result = new StreamResult(out);
      TransformerFactory transFactory = TransformerFactory.newInstance();
      Transformer transformer = transFactory.newTransformer();
      DOMSource source = new DOMSource(doc);
      transformer.transform(source, result);

      valido = XMLParser.parse(parametro, type, new ByteArrayInputStream(out.toByteArray()), erro);
    } catch (TransformerException t){
      logger.error(StringDecoder.decode(""), t);
      valido = false;
    }
    return valido;
  }

  public abstract Document geraDocumentoRetorno(IDocumento documento) throws ParserConfigurationException;

  public abstract DadosDistribuicao geraDocumentoDistribuicao(IDocumento documento);

  @Override
  public boolean validate(ParametroEmitente parametro, Document doc, StringBuffer erros){
    return validate(parametro, doc, getDocumentType(), erros);
  }

  /**
   * Delegates to DocumentSignature, passing getInfNodeName with the provider and output stream.
   */
  @Override
  public void singn(Document inputDocument, IEmitenteProvider provider, OutputStream out)
      throws com.evbenix.sped.exception.ParseException {
    DocumentSignature.assinarDocumento(provider, inputDocument, out, getInfNodeName());
  }

  /**
   * Takes the first element with a StringDecoder tag, cleans its number child with a regex replace
   * and parses it as a Long; the identifier child is optional. With both present, the composite
   * key is tried first. Otherwise, or when that finds nothing or fails, getEmitenteByCNPJ is used
   * with the number-only key. Returns null when the element or number is missing.
   */
  @Override
  public Emitente getEmitente(Document inputDocument, Document tmpPrincipal) {
    Emitente emitente = null;
    Element emitenteElement;
    if(inputDocument != null
        && (emitenteElement = (Element) inputDocument.getElementsByTagName(StringDecoder.decode("")).item(0)) != null){
      Node numeroNode = emitenteElement.getElementsByTagName(StringDecoder.decode("")).item(0);
      Node identificadorNode = emitenteElement.getElementsByTagName(StringDecoder.decode("")).item(0);

      if(numeroNode != null){

        String numeroDocumentoStr = numeroNode.getTextContent();
        String identificadorStr = (identificadorNode == null ? null : identificadorNode.getTextContent());
        numeroDocumentoStr = (numeroDocumentoStr != null ? numeroDocumentoStr.replaceAll(StringDecoder.decode(""), StringDecoder.decode("")) : null);
        // An empty number after cleaning becomes null instead of being parsed.
        Long numeroDocumento = (numeroDocumentoStr != null) && !numeroDocumentoStr.isEmpty() ? Long.parseLong(numeroDocumentoStr) : null;
        EmitenteDAO emitenteDAO;
        if((numeroDocumento != null) && (identificadorStr != null) && (!identificadorStr.isEmpty())){
          synchronized(identificadorStr){
            try {
              synchronized(EMITENTE_CACHE){
                if(!EMITENTE_CACHE.containsKey(identificadorStr + numeroDocumentoStr)){
                  Emitente tmpEmitente;
                  emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
                  tmpEmitente = emitenteDAO.getEmitente(identificadorStr, numeroDocumento);
                  // Only non-null results are cached here, so a miss is queried again on the next
                  // call.
                  if(tmpEmitente != null){
                    EMITENTE_CACHE.put(identificadorStr + numeroDocumentoStr, tmpEmitente);
                  }
                }
                if(EMITENTE_CACHE.containsKey(identificadorStr + numeroDocumentoStr)){
                  return EMITENTE_CACHE.get(identificadorStr + numeroDocumentoStr);
                }
              }
            } catch (Exception e) {
              // Errors are only logged, and control falls through to the number-only lookup.
              logger.error(StringDecoder.decode(""), e);
            }
          }
        }
        // Sem emitente pelo identificador, busca apenas pelo numero
        if((numeroDocumentoStr != null) && !numeroDocumentoStr.isEmpty()){
          try {
            synchronized(EMITENTE_CACHE){
              if(!EMITENTE_CACHE.containsKey(numeroDocumentoStr)){
                emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
                // The result is stored even when null, so later calls for that number skip the
                // query and return null.
                EMITENTE_CACHE.put(numeroDocumentoStr, emitenteDAO.getEmitenteByCNPJ(numeroDocumento));
              }
            }
            return EMITENTE_CACHE.get(numeroDocumentoStr);
          } catch (SQLException e) {
            logger.error(StringDecoder.decode(""), e);
          }
        }
      }
    }
    return emitente;
  }

  protected Integer getTipoEmissao(Document document) {
    // Throws when the tag is absent or its text is not an integer.
    return Integer.parseInt(document.getElementsByTagName(StringDecoder.decode("")).item(0).getTextContent());
  }

  protected void innerPersist(Document inputDocument, Document tmpPrincipal, Emitente emitente, Fila fila, long numeroDocumento, boolean despachar, String erros) throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException {

    String chaveAcesso = getChave(inputDocument, tmpPrincipal);
    String dataEmissao = getDataEmissao(inputDocument, tmpPrincipal);
    String serie = getSerie(inputDocument, tmpPrincipal);
    Integer tipoEmissao = getTipoEmissao(inputDocument);

    // A non-numeric series is treated as 0, which skips the SCAN checks below.
    int numeroSerie;
    try {
      numeroSerie = Integer.parseInt(serie);
    } catch (NumberFormatException e1) {
      numeroSerie = 0;
    }

    // For example, serie "901" fails with 1501 if the Emitente has SCAN disabled, or with 1502 if
    // the monitor for its environment is missing or not ONLINE.
    if((numeroSerie >= 900) && (numeroSerie <= 999)){

      if(!emitente.getParametro().isScan()){
        throw new ScanNaoHabilitadoException(1501, StringDecoder.decode(""));
      }
      ContingenciaSCANMonitor scan = Main.getSCANMonitor(emitente.getParametro().getTipoAmbiente());
      if((scan == null)
          || (scan.getStatus() != SistemaStatus.ONLINE)){
        throw new ScanNaoHabilitadoException(1502, StringDecoder.decode(""));
      }
    }

    IDocumento documento = this.getDocumentoCriado(chaveAcesso, emitente, inputDocument, tmpPrincipal, despachar);
    // Emission type 1 gives send type 'N'; every other value gives 'C'.
    if(tipoEmissao == 1){
      documento.setTipoEnvio('N');
    } else {
      documento.setTipoEnvio('C');
    }

    Date dataEmissaoString = null;
    try{
      // A date that does not match the StringDecoder pattern aborts with a RuntimeException before
      // anything is saved.
      dataEmissaoString = new SimpleDateFormat(StringDecoder.decode("")).parse(dataEmissao);
    } catch (ParseException e){
      throw new RuntimeException(e);
    }

    documento.setSerie(serie);
    documento.setNumeroDocumento(numeroDocumento);
    documento.setDataEmissao(dataEmissaoString);
    documento.setStatusSefaz(despachar ? StringDecoder.decode("") : StringDecoder.decode(""));
    documento.setFila(fila);

    // Return data is built now for dispatched documents. A failure is logged, and persistence
    // still goes ahead without it.
    if(despachar){
      try {

        documento.setDataRecebimento(new Date(System.currentTimeMillis()));
        documento.setMotivo(erros);
        final Document output = geraDocumentoRetorno(documento);
        documento.setDadosRetorno(FilaScanner.extractDocument(output).getBytes());

      } catch (Exception e) {
        logger.error(e.getMessage(), e);
      }
    }

    tratarDestinatarioEmail(documento);

    ParametroEmitente paramEmitente;
    // Return attempts are reset to 0 only when the parameter's integration form matches a
    // StringDecoder value, ignoring case.
    if(((paramEmitente = documento.getEmitente().getParametro()) != null)
        && (paramEmitente.getFormaIntegracao().equalsIgnoreCase(StringDecoder.decode("")))){
      documento.setTentativasRetorno(0);
    }

    // The document is saved before history is logged and the return job runs, so an exception here
    // stops both.
    persistir(documento);

    HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
    // Dispatched documents get an ERRO history entry with the error text, and their return job
    // runs on this thread.
    if(despachar){
      historicoDAO.log(chaveAcesso, emitente, StringDecoder.decode(""), erros, HistoricoStatus.ERRO);

      RetornoFactory.getRetornoDocumento(documento, false).run();
    }
  }

  public abstract void persistir(IDocumento documento) throws SQLException, DocumentoAutorizadoException;

  protected abstract void adicionarDocumentosAuxiliares(Document inputDocument, IDocumento documento);

  @Override
  public String getURLErro(ParametroEmitente parametroEmitente) {
    return parametroEmitente.getUrlErroGeracaoArquivoEnvio();
  }

  /**
   * despachar true creates the document as ERRO_GERACAO, false as RECEBIDA.
   */
  protected IDocumento getDocumentoCriado(String chaveAcesso, Emitente emitente, Document inputDocument, Document tmpPrincipal, Boolean despachar){
    return this.criarDocumento(chaveAcesso, emitente, inputDocument, tmpPrincipal, despachar ? DocumentoStatus.ERRO_GERACAO : DocumentoStatus.RECEBIDA);
  }

  /**
   * Passes the document to the DAO's updateTipoImpressao; SQL errors propagate to the caller.
   */
  public void updateTipoImpressao(IDocumento documento) throws SQLException {
    AbstractDAOFactory.getFactory().getDocumentoDAO().updateTipoImpressao(documento);
  }
}
