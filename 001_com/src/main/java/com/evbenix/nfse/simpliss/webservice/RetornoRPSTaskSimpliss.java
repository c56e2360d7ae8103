/*
 * Turns Simpliss batch-query replies into per-document result maps and batch statuses for the RPS
 * return monitor. obterRetornoDocumentos queries the batch and parses the reply. For each NFSe it
 * then either picks a status message from the MensagemRetorno entries or, when there are none,
 * reads the issued CompNfse and marks any replaced note as SUBSTITUIDA. A code counts as an error
 * when its first character is in getCodigosErro. That test drives retornarStatusDocumento, the
 * message choice and getCodigoErro. The XPath overrides try Simpliss paths first and fall back to
 * the superclass lookups.
 */
package com.evbenix.nfse.simpliss.webservice;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class RetornoRPSTaskSimpliss extends RetornoRPSTask {
   private static final Logger LOGGER = Logger.getLogger(RetornoRPSTaskSimpliss.class);

   public RetornoRPSTaskSimpliss(Integer tipoAmbiente, boolean scan) {
            super(tipoAmbiente, scan);
   }

   /**
    * Maps a code by its first character: "E160" gives REJEITADA, while "100", null or a blank
    * string give AUTORIZADA.
    */
   protected DocumentoStatus retornarStatusDocumento(String codigo) {
      if (isCodigoErro(codigo)) {
            return DocumentoStatus.REJEITADA;
      } else {
            return DocumentoStatus.AUTORIZADA;
      }
   }

   /**
    * Null or blank input is never an error. Otherwise only the first character is compared,
    * case-sensitively, which is why both cases of each letter are listed.
    */
   protected boolean isCodigoErro(String cStat) {
      if (cStat != null && !cStat.trim().isEmpty()) {
            List<String> codigosErro = Arrays.asList(this.getCodigosErro());
            if (codigosErro.contains(cStat.substring(0, 1))) {
               return true;
            }
      }

      return false;
   }

   // Codigos iniciados por uma destas letras indicam erro
   public String[] getCodigosErro() {
      return new String[]{"E", "e", "L", "l", "A", "a"};
   }

   /**
    * Builds one map per NFSe, in the order of lote.retornarDocumentos, with keys such as cStat,
    * codigoMensagem, motivo, chave, historicos and dadosRetorno. docXmlParam is the response the
    * caller already holds; doc is the fresh batch-query reply.
    */
   public List<Map<String, Object>> obterRetornoDocumentos(Document docXmlParam, String moduleName, Lote<NFSe> lote) throws Exception {
      List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
      Document doc = null;
      Emitente emitente = lote.getEmitente();
      // The same context selects both the endpoint URL and the web-service factory, so serviceName
      // and emitente must be set before either lookup.
      Map<String, Object> contexto = new HashMap<String, Object>();
      contexto.put("serviceName", "consultaLote");
      contexto.put("emitente", emitente);
      String url = ServiceLocator.getInstance().getURL(contexto);
      WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url, emitente);
      if (wsConsultaLoteRPs != null) {
         String consultaLote = wsConsultaLoteRPs.consultaLote(lote);
         // Only a reply beginning exactly with "<?xml version" keeps its own declaration; any
         // other non-null reply gets an ISO-8859-1 declaration prepended.
         if (consultaLote != null && !consultaLote.startsWith("<?xml version")) {
               consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + consultaLote;
         }

         LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);
         DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
         // External general and parameter entities are switched off and entity references are not
         // expanded, so parsing the reply does not load outside content.
         builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         builderFactory.setExpandEntityReferences(false);
         doc = builderFactory.newDocumentBuilder().parse(new InputSource(new StringReader(consultaLote)));
      }

      List<NFSe> documentos = lote.retornarDocumentos();

      for (NFSe nfse : documentos) {
            Map<String, Object> dados = new HashMap<String, Object>();
            ret.add(dados);
            long numeroDocumento = nfse.getNumeroDocumento();
            DocumentoDAO<IDocumento> documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
            // The query reply is stored on the document and persisted through the DAO before any
            // message handling.
            nfse.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
            documentoDao.update(nfse);
            Map<String, String> historico = null;
            List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();
            Element evento = (Element)XPathAPI.selectSingleNode(doc, "*//MensagemRetorno");
            if (evento != null) {
               String codigo = this.getCodigoEvento(evento);
               String mensagem = this.getMensagemEvento(evento);
               historico = new HashMap<String, String>();
               historico.put("cStat", codigo);
               historico.put("motivo", mensagem);
               historicos.add(historico);
            }

            // Messages from docXmlParam are appended after those of the query reply. A Correcao
            // child adds a further entry under the same code.
            evento = (Element)XPathAPI.selectSingleNode(docXmlParam, "*//MensagemRetorno");
            if (evento != null) {
               String codigo = this.getCodigoEvento(evento);
               String mensagem = this.getMensagemEvento(evento);
               historico = new HashMap<String, String>();
               historico.put("cStat", codigo);
               historico.put("motivo", mensagem);
               historicos.add(historico);
               NodeList lista = evento.getElementsByTagName("Correcao");
               if (lista != null && lista.getLength() > 0) {
                  historico = new HashMap<String, String>();
                  historico.put("cStat", codigo);
                  historico.put("motivo", lista.item(0).getTextContent());
                  historicos.add(historico);
               }
            }

            // Message choice runs in order: a code listed by getCodigosDuplicidade wins, then the
            // first entry with an error code, then the first entry of all. Example: entries
            // ("100","ok") and ("E10","falha") with no duplicate match yield cStat "E10".
            if (!historicos.isEmpty()) {
               String cStat = null;
               String motivo = null;
               Iterator<Map<String, String>> iterator = historicos.iterator();

               while(iterator.hasNext()) {
                  Map<String, String> primeiraMensagem = iterator.next();
                  // A null or empty code becomes "" and any other is trimmed before matching, but
                  // the untrimmed value is what gets stored.
                  String cstat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim() : "";
                  List<String> codigosDup = Arrays.asList(this.getCodigosDuplicidade());
                  if (codigosDup.contains(cstat)) {
                     cStat = primeiraMensagem.get("cStat");
                     motivo = primeiraMensagem.get("motivo");
                     break;
                  }
               }

               if (cStat == null) {
                  iterator = historicos.iterator();

                  // procura a primeira mensagem com codigo de erro
                  buscaErro:
                  {
                     Map<String, String> primeiraMensagem;
                     do {
                        if (!iterator.hasNext()) {
                           cStat = null;
                           break buscaErro;
                        }

                        primeiraMensagem = iterator.next();
                        cStat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim() : "";
                     } while(!this.isCodigoErro(cStat));

                     // When an error entry is found, the document's return data set earlier is
                     // replaced in memory by the extract of docXmlParam.
                     nfse.setDadosRetorno(FilaScanner.extractDocument(docXmlParam).getBytes());
                     cStat = primeiraMensagem.get("cStat");
                     motivo = primeiraMensagem.get("motivo");
                  }
               }

               // Reached when neither a duplicate nor an error code matched: the first collected
               // entry is used.
               if (cStat == null) {
                  cStat = historicos.get(0).get("cStat");
                  motivo = historicos.get(0).get("motivo");
               }

               dados.put("cStat", cStat);
               dados.put("codigoMensagem", cStat);
               dados.put("motivo", motivo);
               // dtRetorno comes from getDataRecebimento on the query reply's root and is stored
               // only when that text is non-empty.
               String dataEmissaoTxt = this.getDataRecebimento(doc.getDocumentElement());
               Date dataEmissao = dataEmissaoTxt != null && !dataEmissaoTxt.isEmpty() ? this.getDateFormat().parse(dataEmissaoTxt) : null;
               if (dataEmissao != null) {
                  dados.put("dtRetorno", dataEmissao);
               }
            } else {
               // Without messages, the reply must hold a CompNfse whose RPS number matches this
               // document; otherwise the whole call fails with the reply text in the exception.
               Element nfseElement = this.getNFSeElement(doc, String.valueOf(numeroDocumento));
               if (nfseElement == null) {
                  throw new Exception("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(doc));
               }

               String dataEmissaoTxt = this.getDataEmissaoNFSe(nfseElement);
               Date dataEmissao = this.getDateFormat().parse(dataEmissaoTxt);
               String codigoVerificacao = this.getCodigoVerificacaoNFSe(nfseElement);
               // The CompNfse element is serialized as ISO-8859-1 and later stored as those bytes
               // under dadosExtendidos.
               String dadosExtendidos = FilaScanner.extractElement(nfseElement, "ISO-8859-1");
               // Case-insensitive and applied to the whole text. The declaration already says
               // ISO-8859-1, so only a "utf-8" in the content changes.
               dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
               Node elNroNFSeSubs = XPathAPI.selectSingleNode(nfseElement, "*//NfseSubstituida");
               // A non-empty NfseSubstituida must be a plain number, since Long.parseLong throws
               // on anything else. Only an AUTORIZADA note of the same emitente with that number
               // is marked SUBSTITUIDA, logged and saved.
               if (elNroNFSeSubs != null && elNroNFSeSubs.getTextContent() != null && !elNroNFSeSubs.getTextContent().equals("")) {
                  long nroNFSeSubs = Long.parseLong(elNroNFSeSubs.getTextContent());
                  DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
                  NFSeDAO nfseDAO = (NFSeDAO)factory.getDocumentoDAO();
                  NFSe nfseSubs = nfseDAO.getDocumento(nroNFSeSubs, nfse.getEmitente(), new DocumentoStatus[]{DocumentoStatus.AUTORIZADA});
                  if (nfseSubs != null) {
                     nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
                     factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(), "NFSe foi substituida pelo documento " + nfse.getChave(), HistoricoStatus.SUCESSO);
                     factory.getDocumentoDAO().update(nfseSubs);
                  }
               }

               // This branch always reports code "100"; dtRetorno is the emission date and
               // numeroProtocolo the verification code.
               dados.put("dtRetorno", dataEmissao);
               dados.put("numeroProtocolo", codigoVerificacao);
               dados.put("cStat", "100");
               dados.put("codigoMensagem", "100");
               dados.put("motivo", "NFSe emitida pela Prefeitura");
               dados.put("dadosExtendidos", dadosExtendidos.getBytes("ISO-8859-1"));
               dados.put("codigoMensagem", "100");
            }

            // dadosRetorno in the map always holds docXmlParam, whichever branch ran, while
            // historicos may be empty.
            dados.put("chave", nfse.getChave());
            dados.put("historicos", historicos);
            dados.put("dadosRetorno", FilaScanner.extractDocument(docXmlParam).getBytes());
      }

      return ret;
   }

   /**
    * The leading "*" starts the search below the root element. It matches a CompNfse whose
    * IdentificacaoRps/Numero equals the RPS number, e.g. "1234", inserted into the XPath text as
    * is. When none matches, the superclass lookup is tried.
    */
   @Override
   protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
      Element result = (Element)XPathAPI.selectSingleNode(doc, "*//CompNfse[tcCompNfse/Nfse/InfNfse/IdentificacaoRps/Numero='" + numeroDocumento + "']");
      if (result == null) {
            result = super.getNFSeElement(doc, numeroDocumento);
      }

      return result;
   }

   /**
    * The absolute path matches only when CompNfse is the root of the stored data; otherwise the
    * superclass node is returned.
    */
   @Override
   protected Node getNumeroNFSeNode(Document dadosExtendidos) throws TransformerException {
      Node result = XPathAPI.selectSingleNode(dadosExtendidos, "/CompNfse/tcCompNfse/Nfse/InfNfse/Numero");
      if (result == null) {
            result = super.getNumeroNFSeNode(dadosExtendidos);
      }

      return result;
   }

   /**
    * Returns the InfNfse element under a CompNfse root, or the superclass node when that path is
    * absent.
    */
   @Override
   protected Node getChaveNFSeNode(Document dadosExtendidos) throws TransformerException {
      Node result = XPathAPI.selectSingleNode(dadosExtendidos, "/CompNfse/tcCompNfse/Nfse/InfNfse");
      if (result == null) {
            result = super.getChaveNFSeNode(dadosExtendidos);
      }

      return result;
   }

   /**
    * Worked cases: a null or blank code, or the literal "erro", gives PROCESSADO_COM_ERRO. "abc"
    * is rewritten to "3" and also gives PROCESSADO_COM_ERRO. "4" gives PROCESSADO_COM_SUCESSO and
    * "7" gives null. A digit string beyond int range makes Integer.valueOf throw
    * NumberFormatException.
    */
   protected LoteStatus retornarStatusLote(Document doc) {
      String codigoStatus = this.getCodigoStatus(doc);
      if (StringUtils.defaultIfBlank(codigoStatus, "erro").equals("erro")) {
            return LoteStatus.PROCESSADO_COM_ERRO;
      } else {
            if (!StringUtils.isNumeric(codigoStatus)) {
               codigoStatus = "3";
            }

            int situacao = Integer.valueOf(codigoStatus);
            LoteStatus status = null;
            switch(situacao) {
            case 1:
                  status = LoteStatus.A_ENVIAR;
                  break;
            case 2:
                  status = LoteStatus.RECEBIDO_COM_SUCESSO;
                  break;
            case 3:
                  status = LoteStatus.PROCESSADO_COM_ERRO;
                  break;
            case 4:
                  status = LoteStatus.PROCESSADO_COM_SUCESSO;
                  break;
            default:
                  status = null;
            }

            return status;
      }
   }

   /**
    * Scans every element named Codigo in any namespace, in document order, and returns the first
    * error code. It returns "" when none qualifies or none exists.
    */
   protected String getCodigoErro(Document document) {
      String codigoErro = "";
      NodeList selectNodeList = TypeUtils.xpathNodeList(document, "//*[local-name()='Codigo']");

      for(int i = 0; i < selectNodeList.getLength(); ++i) {
            String codigo = selectNodeList.item(i).getTextContent();
            if (this.isCodigoErro(codigo)) {
               codigoErro = codigo;
               break;
            }
      }

      return codigoErro;
   }

   /**
    * Applies only when retornarStatusLote gives PROCESSADO_COM_ERRO and at least one
    * MensagemRetorno exists. It concatenates, per index, the i-th Mensagem and any Correcao, with
    * no separator between messages. Example: messages "A" and "B" with correction "C" on the
    * second give "AB Correção: C. ". Any other case uses the superclass text.
    */
   @Override
   protected String getMotivo(Document retDocument) {
      LoteStatus status = this.retornarStatusLote(retDocument);
      if (status == LoteStatus.PROCESSADO_COM_ERRO) {
            NodeList listaMensagemRetorno = retDocument.getElementsByTagName("MensagemRetorno");
            if (listaMensagemRetorno != null && listaMensagemRetorno.getLength() > 0) {
               StringBuilder message = new StringBuilder();

               for(int i = 0; i < listaMensagemRetorno.getLength(); ++i) {
                  message.append(TypeUtils.getElementValue(retDocument.getDocumentElement(), "Mensagem", i));
                  String correcao = TypeUtils.getElementValue(retDocument.getDocumentElement(), "Correcao", i);
                  message.append(StringUtils.isBlank(correcao) ? "" : " Correção: " + correcao + ". ");
               }

               return message.toString();
            }
      }

      return super.getMotivo(retDocument);
   }
}
