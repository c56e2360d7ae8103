/*
 * Queries the city service for a batch's result, turns the XML into one status map per document,
 * and applies each map to its stored document. obterRetornoDocumentos matches errors, alerts and
 * the returned NFe element to each RPS by series and number, then picks a status code for each.
 * getCodigoStatus reads the batch header of the query document and returns a code from 1 to 4,
 * which retornarStatusLote and getMotivo turn into a batch status and a message. processarRetorno
 * sets the status fields, fills the stored XML before updateDocument derives the NFSe key from it,
 * logs the histories and runs the return for the document.
 */
package com.evbenix.nfse.sp.webservice.retorno;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.ErrorMessage;
import com.evbenix.sped.util.logger.ProfilerLogger;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class RetornoRPSSPTask extends RetornoTask<NFSe> {
  /**
   * One parser is shared by all instances and never reads DOCTYPE declarations; getDocumentoNFSe
   * locks on it because a single DocumentBuilder must not run two parses at once.
   */
  private static final DocumentBuilder DOCUMENT_BUILDER;
  static {
    try {
      DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
      documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      DOCUMENT_BUILDER = documentBuilderFactory.newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      // A parser configuration failure makes the class fail to initialize, so no task can be built
      // without a working parser.
      throw new RuntimeException(e);
    }
  }

  public RetornoRPSSPTask(Integer type, boolean reprocessar) {
    super(type, reprocessar);
  }

  /**
   * Recupera o motivo do status do documento.
   * @param document um {@link Document} do lote.
   */
  protected String getMotivo(Document document) {
    // Only batch code "2" gives the pending message, and only code "3" reads error text; codes "1"
    // and "4" return an empty string.
    LoteStatus status = retornarStatusLote(document);
    if (status == LoteStatus.RECEBIDO_COM_SUCESSO) {
      return "Lote não processado ainda";
    }
    if (status == LoteStatus.RECEBIDO_COM_ERRO) {
      String str = "";
      try {
        Node node = XPathAPI.selectSingleNode(document, "*//Codigo");
        Node node2 = XPathAPI.selectSingleNode(document, "*//Descricao");
        if (node != null && node.getTextContent() != null) {
          str += "E" + node.getTextContent();
        }
        if (node2 != null && node2.getTextContent() != null) {
          // The separator is added only after a code, so Codigo 1057 with Descricao "Falha" gives
          // "E1057 - Falha", and a lone description gives just "Falha".
          str += (str.trim().isEmpty() ? "" : " - ") + node2.getTextContent();
        }
        return str;
      } catch (TransformerException e) {
        // An XPath failure is logged and produces an empty reason instead of an exception.
        LOGGER.error(e);
      }
      return "";
    } else {
      return "";
    }
  }

  /**
   * Recupera os status dos documentos do lote.
   * @param document um {@link Document} do lote.
   * @param protocoloLote o número do protocolo do lote.
   * @param lote o {@link Lote} para busca.
   */
  protected List<Map<String, Object>> obterRetornoDocumentos(Document document, String protocoloLote,
                                                             Lote<NFSe> lote) throws Exception {
    List<Map<String, Object>> retorno = new ArrayList<>();
    Map<String, Object> mapAux;
    Emitente emitente = lote.getEmitente();
    Map<String, Object> params = new HashMap<>();
    params.put("serviceName", "retRecepcao");
    params.put("emitente", emitente);
    // The endpoint is chosen from the service name "retRecepcao" and the batch's emitter, and the
    // same parameters select the web service factory.
    String url = ServiceLocator.getInstance().getURL(params);
    // consultando o lote na prefeitura
    String result = AbstractWsFactory.getFactory(params).getWsConsultaLote(url, emitente)
        .consultaLote(lote);
    LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + result);

    // parsing xml para consulta
    DocumentBuilderFactory retFactory = DocumentBuilderFactory.newInstance();
    // The service response is parsed with a fresh builder, which also refuses DOCTYPE
    // declarations, and yields a second document beside the batch document passed in.
    retFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    Document retDocument = retFactory.newDocumentBuilder()
        .parse(new ByteArrayInputStream(result.getBytes()));

    // parse dos retornos
    for (NFSe nf : (List<NFSe>) (List) lote.retornarDocumentos()) {
      // The map is added to the result before it is filled, so the list holds one map per batch
      // document in batch order; an exception for any document aborts the whole call.
      mapAux = new HashMap<>();
      retorno.add(mapAux);

      // buscando erros por série e notaFiscal
      NodeList nl = XPathAPI.selectNodeList(document,
                                            "*//Erro[ChaveRPS/SerieRPS=\"" + nf.getSerie()
                                                + "\" and ChaveRPS/NumeroRPS=\""
                                                + nf.getNumeroDocumento() + "\"]");
      // recuperando todos os erros se a lista estiver vazia
      if (nl == null || nl.getLength() == 0) {
        // When no Erro matches this RPS, every Erro in the batch document is taken, so batch-level
        // errors are copied into the history of every document.
        nl = XPathAPI.selectNodeList(document, "*//Erro");
      }

      List<Map<String, Object>> historicos = new ArrayList<>();
      // Each Erro needs a Codigo and a Descricao child; its code gets the prefix "E", and an empty
      // description is replaced by the ErrorMessage text for that code.
      for (int i = 0; i < nl.getLength(); i++) {
        Element elem = (Element) nl.item(i);
        String cod = elem.getElementsByTagName("Codigo").item(0).getTextContent();
        String des = elem.getElementsByTagName("Descricao").item(0).getTextContent();
        Map<String, Object> historicosAux = new HashMap<>();
        String code = "E" + cod;
        historicosAux.put("cStat", code);
        if (des == null || des.equals("")) {
          des = ErrorMessage.getString(code);
        }
        historicosAux.put("motivo", des);
        historicos.add(historicosAux);
      }

      // buscando alertas
      NodeList alertas = XPathAPI.selectNodeList(document, "*//Alerta");
      // Alerts are not filtered by RPS: every Alerta in the batch document goes into every
      // document's history with the prefix "A".
      for (int i = 0; i < alertas.getLength(); i++) {
        Element elem = (Element)alertas.item(i);
        String cod = elem.getElementsByTagName("Codigo").item(0).getTextContent();
        String des = elem.getElementsByTagName("Descricao").item(0).getTextContent();
        Map<String, Object> historicosAux = new HashMap<>();
        historicosAux.put("cStat", "A" + cod);
        historicosAux.put("motivo", des);
        historicos.add(historicosAux);
      }

      // verificando nfe do retorno
      Element nfe = (Element) XPathAPI.selectSingleNode(retDocument,
                                                        "*//NFe[ChaveRPS/NumeroRPS=\""
                                                            + nf.getNumeroDocumento()
                                                            + "\" and ChaveRPS/SerieRPS=\""
                                                            + nf.getSerie() + "\"]");
      // Sucesso is searched in the query response, not in the batch document; unico is true only
      // when its parent has fewer than two child nodes, whitespace text nodes included.
      Node sucessoNo = XPathAPI.selectSingleNode(retDocument, "*//Sucesso");
      Boolean sucesso = sucessoNo != null && sucessoNo.getTextContent().equalsIgnoreCase("true");
      Boolean unico = sucesso && sucessoNo.getParentNode() != null
          && sucessoNo.getParentNode().getChildNodes().getLength() < 2;
      // A successful response that is empty except for Sucesso, with no Erro anywhere and no NFe
      // for this RPS, records E999 so that the error branch below is taken instead of the
      // exception.
      if ((nl == null || nl.getLength() == 0) && nfe == null && sucesso && unico) {
        Map<String, Object> histMap = new HashMap<>();
        histMap.put("cStat", "E999");
        histMap.put("motivo", "Xml retornado pela Prefeitura fora do padrão!");
        historicos.add(histMap);
        LOGGER.error("Não foi possível efetuar retorno da Nota, pois a NFSe não foi localizada no xml da consulta do lote: "
            + lote.getNumber()
            + ". Segue abaixo xml retornado pela prefeitura: \r\n"
            + FilaScanner.extractDocument(retDocument));
      }
      // The error branch needs at least one history and either an error or no NFe, so a found NFe
      // with alerts only is still treated as issued.
      if (!historicos.isEmpty() && (nl.getLength() > 0 || nfe == null)) {
        String cStatAux = null;
        String mtvAux = null;

        // A inicial deve ser prioridade 2
        for (Map<String, Object> map : historicos) {
          // The first history whose trimmed cStat starts with E or L in either case wins;
          // histories [A203, E1057] pick E1057, and alerts only fall back to the first entry.
          String tp = map.get("cStat") != null && ((String) map.get("cStat")).length() > 0 ? ((String) map
              .get("cStat")).trim().substring(0, 1) : "";
          if (Arrays.asList("E", "e", "L", "l").contains(tp)) {
            cStatAux = (String) map.get("cStat");
            mtvAux = (String) map.get("motivo");
            break;
          }
        }

        if (cStatAux == null) {
          cStatAux = (String) historicos.get(0).get("cStat");
          mtvAux = (String) historicos.get(0).get("motivo");
        }
        mapAux.put("cStat", cStatAux);
        mapAux.put("codigoMensagem", cStatAux);
        mapAux.put("motivo", mtvAux);
      } else if (nfe != null) {
        // For an issued NFSe, DataEmissaoRPS is parsed with the inherited date format and
        // CodigoVerificacao becomes the protocol number.
        String dataEmissaoRPS = nfe.getElementsByTagName("DataEmissaoRPS").item(0).getTextContent();
        Date dtRetorno = DATE_FORMAT_yyyyMMdd.parse(dataEmissaoRPS);
        String nProt = nfe.getElementsByTagName("CodigoVerificacao").item(0).getTextContent();
        // The encoding label inside the XML text is rewritten, and the text is encoded with that
        // charset.
        String dadosExtendidos = FilaScanner.extractElement(nfe).replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
        mapAux.put("dtRetorno", dtRetorno);
        mapAux.put("numeroProtocolo", nProt);
        mapAux.put("cStat", "100");
        mapAux.put("codigoMensagem", "100");
        mapAux.put("motivo", "NFSe emitida pela Prefeitura");
        // processarRetorno copies these bytes into the document's XML only when it ends up
        // authorized.
        mapAux.put("dadosExtendidos", dadosExtendidos.getBytes("ISO-8859-1"));
      } else {
        String nfXML = null;
        try {
          nfXML = FilaScanner.extractDocument(retDocument);
        } catch (Exception e) {
          LOGGER.error(e.getMessage(), e);
        }
        // Reached when there are no histories and no matching NFe; the response text is put in the
        // message, or "null" if it could not be serialized.
        throw new Exception("XML retornado pela prefeitura fora do padrao: " + nfXML);
      }
      // Every map that is returned carries the document key and its history list, which
      // processarRetorno reads.
      mapAux.put("chave", nf.getChave());
      mapAux.put("historicos", historicos);
    }
    return retorno;
  }

  /**
   * Recupera o {@link DocumentoStatus} segundo o status da sefaz
   * @param statusSefaz dados retornados pela sefaz
   * @return um {@link DocumentoStatus}
   */
  protected DocumentoStatus retornarStatusDocumento(String statusSefaz) {
    // A203 means sent but still pending, any other code starting with "E" is a rejection, and
    // everything else, "100" and other alert codes included, counts as authorized.
    if (statusSefaz.equals("A203")) {
      return DocumentoStatus.ENVIADA_SEFAZ;
    } else if (statusSefaz.startsWith("E")) {
      return DocumentoStatus.REJEITADA;
    } else {
      return DocumentoStatus.AUTORIZADA;
    }
  }

  /**
   * Recupera o status do Lote segundo os dados retornados a partir da consulta a sefaz.
   * @param document dados da consulta a sefaz.
   */
  protected String getCodigoStatus(Document document) {
    try {
      // documentos não processados ainda, sucesso false erros e alertas nulos, sucesso false
      final Node erros = XPathAPI.selectSingleNode(document.getDocumentElement(), "Cabecalho/Erros");
      final Node alertas = XPathAPI.selectSingleNode(document.getDocumentElement(), "Cabecalho/Alertas");
      final Node sucesso = XPathAPI.selectSingleNode(document.getDocumentElement(), "Cabecalho/Sucesso");
      final Node qtdProcessados = XPathAPI.selectSingleNode(document.getDocumentElement(),
          "Cabecalho/InformacoesLote/QtdNotasProcessadas");
      // The checks run in order and the first match wins; "1" needs no Erros or Alertas, Sucesso
      // false and a count of exactly "0".
      if (erros == null && alertas == null && sucesso != null
          && sucesso.getTextContent().equalsIgnoreCase("false") && qtdProcessados != null
          && qtdProcessados.getTextContent().equals("0")) {
        return "1";
      // lote de reprovados, documentos que não puderam ser processados, contem erros ou a quantidade
      // de processados é 0 e a tag sucesso é false
      } else if (erros != null || qtdProcessados != null && qtdProcessados.getTextContent().equals("0") || sucesso != null
          && sucesso.getTextContent().equalsIgnoreCase("false") || sucesso != null
          && sucesso.getTextContent().equalsIgnoreCase("true")
          && (qtdProcessados == null || qtdProcessados.getTextContent().equals("0"))) {
        return "3";
      // situações validas de autorização, quantidade de notas processadas maior que 0 e não existem
      // erros, sucesso é true e quantidade de notas processadas é maior que 0
      } else if (erros == null && sucesso != null && sucesso.getTextContent().equalsIgnoreCase("true")
          && qtdProcessados != null && Integer.valueOf(qtdProcessados.getTextContent()) > 0) {
        return "4";
      // situação da nota enviada a sefaz, sucesso pode não existir, no lote existe somente o alerta
      // de código 203 com a mensagem de nota enviada a sefaz
      } else if (alertas != null && alertas.getChildNodes().getLength() > 0
          && XPathAPI.selectSingleNode(document, "*//Alerta[Codigo=\"203\"]") != null) {
        return "2";
      } else {
        // se chegar nesse else algo inesperado ocorreu
        return "4";
      }
    } catch (TransformerException e) {
      LOGGER.error(e.getMessage(), e);
      // An XPath failure is logged and treated as a batch with errors.
      return "3";
    }
  }

  /**
   * Recupera o {@link LoteStatus} segundo os dados retornados a partir da consulta a sefaz.
   * @param document dados da consulta a sefaz.
   */
  protected LoteStatus retornarStatusLote(Document document) {
    // getCodigoStatus returns only "1" to "4", and each has a case here.
    final int cStatus = Integer.valueOf(getCodigoStatus(document));
    LoteStatus status = null;
    switch (cStatus) {
      case 1:
        status = LoteStatus.A_ENVIAR;
        break;
      case 2:
        status = LoteStatus.RECEBIDO_COM_SUCESSO;
        break;
      case 3:
        status = LoteStatus.RECEBIDO_COM_ERRO;
        break;
      case 4:
        status = LoteStatus.PROCESSADO_COM_SUCESSO;
        break;
    }
    return status;
  }

  @Override
  protected void updateDocument(DocumentoDAO<NFSe> documentoDAO, NFSe documento) throws SQLException {
    // The NFSe number is read from the XML already stored on the document; any parse failure is
    // logged, and the update goes on without a new key or number.
    Node no = null;
    try {
      Document docNFSe = getDocumentoNFSe(documento);
      if (docNFSe != null) {
        no = XPathAPI.selectSingleNode(docNFSe, "NFe/ChaveNFe/NumeroNFe");
      }
    } catch (Throwable t) {
      LOGGER.error(t.getMessage(),t);
    }

    Emitente emitente = documento.getEmitente();
    String caracteres = "00";
    String uf = Byte.toString(emitente.getUf());
    // The UF is left-padded to two digits: 5 becomes "05" and 35 stays "35".
    uf = caracteres.substring(0, 2 - uf.length()) + uf;

    caracteres = "00000000000000";
    String cnpjEmitente = Long.toString(emitente.getCnpj());
    // The CNPJ is left-padded with zeros to 14 digits.
    cnpjEmitente =  caracteres.substring(0, 14 - cnpjEmitente.length()) + cnpjEmitente;

    // Characters 2 through 6 of the emission date's string form become a five-character part of
    // the key.
    String anoMes = String.valueOf(documento.getDataEmissao()).substring(2, 7);

    caracteres = "00000";
    String serie =  documento.getSerie();
    // The series is left-padded to five characters, and a null series becomes "00000".
    serie = serie!=null ? caracteres.substring(0, 5 - serie.length()) + serie : "00000";

    caracteres = "000000000000000";
    String natureza =  no!=null ? no.getTextContent() : null;
    // The NFSe number is left-padded to 15 digits, and stays null when the XML has no NumeroNFe.
    natureza = natureza!=null ? caracteres.substring(0, 15 - natureza.length()) + natureza : null;

    // The key is UF, date part, CNPJ, series and number, 2 + 5 + 14 + 5 + 15 = 41 characters,
    // built only when a number was found.
    String nNFSe = natureza!=null ? uf + anoMes + cnpjEmitente + serie + natureza : null;
    String chaveNFSe = nNFSe!=null ? nNFSe : null;

    Long nrNFSe = no!=null? Long.parseLong(((Element)no).getTextContent()) : null;

    // Both setters run only for found values, so a document without NFSe XML keeps its earlier key
    // and number.
    if (chaveNFSe!=null) {
      documento.setChaveNFSe(chaveNFSe);
    }
    if (nrNFSe!=null) {
      documento.setNumeroNFSe(nrNFSe);
    }

    // The base class then saves the document with the fields set here and in processarRetorno.
    super.updateDocument(documentoDAO, documento);
  }

  private Document getDocumentoNFSe(NFSe documento) throws SAXException, IOException {
    Document docNFSe = null;
    byte[] bytes = documento.getXmlDadosNFSe();
    // Arrays of 38 bytes or fewer are treated as no XML and give null, so updateDocument skips the
    // key.
    if (bytes != null && bytes.length > 38){

      ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
      synchronized (DOCUMENT_BUILDER) {
        docNFSe = DOCUMENT_BUILDER.parse(stream);
      }
    }
    return docNFSe;
  }

  /**
   * Applies one map from obterRetornoDocumentos to its document; any failure is logged and not
   * thrown, so one bad document does not stop the caller.
   */
  public void processarRetorno(DocumentoDAO<NFSe> documentoDAO, HistoricoDAO historicoDAO,
                               Lote<NFSe> lote, Emitente emitente, Map<String, Object> map) {
    try {
      // verificando qual o status retornado pela sefaz parse da saida
      String chave = (String) map.get("chave");
      String cStat = (String) map.get("cStat");
      String xMotivo = (String) map.get("motivo");
      Date dataRetorno = (Date) map.get("dtRetorno");
      String nProt = (String) map.get("numeroProtocolo");
      byte[] datas = (byte[]) map.get("dadosRetorno");
      byte[] xmls = (byte[]) map.get("dadosExtendidos");
      String codigoMensagem = (String) map.get("codigoMensagem");
      String mensagem = (String) map.get("descricaoMensagem");

      // recuperando o documento correspondente a chave de acesso
      NFSe documento = null;
      // The document is first looked up by key among the batch's own documents.
      for (NFSe doc : (List<NFSe>) (List) lote.retornarDocumentos()) {
        if (doc.getChave().equals(chave)) {
          documento = doc;
          break;
        }
      }
      if (codigoMensagem!= null && !codigoMensagem.equals("") && mensagem != null && !mensagem.equals("")) {
        // atualizando o status
        historicoDAO.log(chave, emitente, codigoMensagem + " - " + mensagem,
                         documento.getStatus().equals(DocumentoStatus.AUTORIZADA) ? HistoricoStatus.SUCESSO : HistoricoStatus.ERRO);
      }
      // recuperando o documento novamente, pois o documento pode não estar anexado ao lote
      if (documento == null || cStat == null) {
        // When the document is not in the batch, or the map has no cStat, it is loaded from the
        // database, and the method returns when it does not exist there.
        LOGGER.error("Documento nao localizado no lote, buscando na base: " + chave);
        documento = factory.getDocumentoDAO().getDocumento(chave, emitente);
        if (documento == null) {
          LOGGER.error("Documento nao localizado: " + chave);
          return;
        }
      }

      // se for uma nota duplicada deve pesquisar o resultado correto
      if (isDuplicidade(cStat)) {
        // verificando na sefaz como está o documento
        try {
          Map<String, Object> map2 = new HashMap<>();
          map2.put("serviceName", "consultaProtocolo");
          map2.put("emitente", emitente);
          String url = ServiceLocator.getInstance().getURL(map2);
          // The key is sent without a leading "NFe" or "CTe": "NFe123" is sent as "123".
          map2 = AbstractWsFactory.getFactory(map2).getWsConsultaDocumento(url, emitente)
              .sendData(emitente.getParametro(), !chave.startsWith("NFe") && !chave.startsWith("CTe") ? chave : chave.substring(3));

          if (map2 != null) {
            String cStatAux = (String) map2.get("cStat");
            xMotivo = (String) map2.get("xMotivo");
            if (map2.get("dadosExtendidos") != null) {
              xmls = (byte[]) map2.get("dadosExtendidos");
            }
            // Only results 100, 101 and 110 are used; a match in compararDocumentoEmDuplicidade
            // keeps the original cStat as a duplicate, otherwise the queried cStat is taken, and
            // the protocol is taken in both cases.
            if (cStatAux.equals("100") || cStatAux.equals("101") || cStatAux.equals("110")) {
              if (compararDocumentoEmDuplicidade(map2, documento)) {
                xMotivo = "Rejeição: Duplicidade de documento";
                LOGGER.error(xMotivo);
                historicoDAO.log(documento.getChave(), documento.getEmitente(), "Erro na comparacao do Digest Value", HistoricoStatus.ERRO);
              } else {
                historicoDAO.log(documento.getChave(), documento.getEmitente(), "Sucesso na comparacao do Digest Value", HistoricoStatus.SUCESSO);
                cStat = cStatAux;
              }
              nProt = (String) map2.get("nProt");
            }
          }
        } catch (RemoteException e) {
          // web service indisponível
          historicoDAO.log(documento.getChave(), documento.getEmitente(), "Status não verificado junto a SEFAZ", HistoricoStatus.ERRO);
          LOGGER.error("O web Service está indisponível para consulta do documento " + documento.getNumeroDocumento() + " " + lote);
          LOGGER.debug("O web Service está indisponível para consulta do documento " + documento.getNumeroDocumento() + " " + lote, e);
          // An unreachable service marks this emitter's contingency status false; other failures
          // are only logged, and the document keeps its original cStat.
          ContingenciaMonitor.getInstance(emitente).setStatus(false);
        } catch (Exception e) {
          LOGGER.error(e.getMessage(), e);
          LOGGER.debug(e.getMessage(), e);
        }
      }

      // verificando status do documento
      DocumentoStatus dstatus = retornarStatusDocumento(cStat);

      // atualizando o status
      documento.setStatus(dstatus);
      documento.setStatusSefaz(cStat);
      // A missing reason falls back to the ErrorMessage text for the final cStat.
      if (xMotivo == null) {
        xMotivo = ErrorMessage.getString(cStat);
      }
      if (xMotivo != null) {
        documento.setMotivo(xMotivo);
      }
      if (dataRetorno != null) {
        documento.setDataRecebimento(dataRetorno);
      }
      // The protocol is set even when null, so it replaces any earlier value.
      documento.setProtocoloRecebimento(nProt);
      if (datas != null) {
        documento.setDadosRetorno(datas);
      }
      if (codigoMensagem != null) {
        documento.setCodigoMensagemSefaz(codigoMensagem);
      }
      if (mensagem != null) {
        documento.setMensagemSefaz(mensagem);
      }
      // The XML must be stored before updateDocument runs, since updateDocument parses it to build
      // the NFSe key and number.
      if (xmls != null && documento.getStatus() == DocumentoStatus.AUTORIZADA) {
        documento.setXmlDadosNFSe(xmls);
      }

      // atualiza status para reprocessamento
      atualizarReprocessamento(documento, nProt);
      // atualiza o documento
      updateDocument(documentoDAO, documento);

      // Every history entry, alerts included, is logged as an error; only the final reason line
      // can be logged as success.
      for (Map<String, Object> historico : (List<Map<String, Object>>) map.get("historicos")) {
        historicoDAO.log(chave, emitente, (String) historico.get("cStat") + " - " + (String) historico.get("motivo"),
                         HistoricoStatus.ERRO);
      }
      historicoDAO.log(chave, emitente, xMotivo, dstatus == DocumentoStatus.AUTORIZADA ? HistoricoStatus.SUCESSO : HistoricoStatus.ERRO);

      long time = System.currentTimeMillis();
      // The return for the document is built and run in this thread, and its time is traced.
      RetornoFactory.getRetornoDocumento(documento, true).run();
      ProfilerLogger.trace("Tempo para gerar o retorno para o erp: " + (System.currentTimeMillis() - time));
    } catch (Throwable e) {
      LOGGER.error(e.getMessage(), e);
    }
  }
}
