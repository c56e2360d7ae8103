/*
 * Reads a Tecnosis response to an RPS batch query by overriding hooks of RetornoRPSAbrasf202Task.
 * isLoteProcessado checks whether the returned message code marks the batch as still in
 * processing. retornarStatusLote chains three steps: getCodigoStatus picks a text code from the
 * elements present, getCodigoEstado turns it into a number, and getEstadoLote maps that number to
 * a LoteStatus. The task also supplies the date pattern and the unescaped print URL.
 */
package com.evbenix.nfse.tecnosis.monitor;

import com.evbenix.nfse.abrasf202.retorno.RetornoRPSAbrasf202Task;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;

public class NFSeTecnosisRetornoRPSTask extends RetornoRPSAbrasf202Task {

  /**
   * "erro" is a non-numeric sentinel, so getCodigoEstado always routes it to the error code 3.
   */
  private static final String LOTE_NAO_PROCESSADO = "erro";
  private static final String LOTE_EM_PROCESSAMENTO = "2";
  private static final String LOTE_PROCESSADO_ERRO = "3";
  private static final String LOTE_PROCESSADO_SUCESSO = "4";

  private static final String NOME_NFSE = "CompNfse";
  private static final String NOME_LISTA_MENSAGEM = "ListaMensagemRetorno";
  private static final String NOME_CODIGO = "Codigo";
  private static final String NOME_URL_IMPRESSAO = "PrintServiceURLNFSe";

  private static final String DATE_FORMAT_TECNOSIS = "dd/MM/yyyy HH:mm:ss";
  
  public NFSeTecnosisRetornoRPSTask(Integer tipoAmbiente, boolean scan) {
    super(tipoAmbiente, scan);
  }

  @Override
  protected boolean isLoteProcessado(Document xml, Lote<NFSe> lote) {
    // Only a Codigo of "2" under ListaMensagemRetorno marks the batch as not yet processed. Any
    // other value counts as processed.
    boolean ret = true;
    String codigo = TypeUtils.getElementValue(TypeUtils.getElement(xml, NOME_LISTA_MENSAGEM),
        NOME_CODIGO);
    if (LOTE_EM_PROCESSAMENTO.equals(codigo)) {
      ret = false;
    }
    return ret;
  }

  @Override
  protected String getCodigoStatus(Document document) {
    String status;
    // CompNfse takes priority. A response carrying both an NFSe and a message list still yields
    // "4".
    if (StringUtils.isNotBlank(TypeUtils.getElementValue(document.getDocumentElement(), NOME_NFSE))) {
      status = LOTE_PROCESSADO_SUCESSO;
    } else if (StringUtils.isNotBlank(TypeUtils.getElementValue(document.getDocumentElement(),
        NOME_LISTA_MENSAGEM))) {
      status = LOTE_PROCESSADO_ERRO;
    } else {
      status = LOTE_NAO_PROCESSADO;
    }
    return status;
  }

  @Override
  protected LoteStatus retornarStatusLote(Document documento, Lote<NFSe> lote) {
    // For example, a response with CompNfse gives "4", then 4, then PROCESSADO_COM_SUCESSO. A
    // response with neither element gives "erro", then 3, then PROCESSADO_COM_ERRO.
    String estadoDocumento = getCodigoStatus(documento);
    int codigoEstado = getCodigoEstado(estadoDocumento);
    return getEstadoLote(codigoEstado);
  }

  @Override
  protected DateFormat getDateFormat() {
    // A new SimpleDateFormat is built on every call because the class is not thread-safe and must
    // not be shared. The pattern reads day/month/year with 24-hour time down to seconds.
    return new SimpleDateFormat(DATE_FORMAT_TECNOSIS, Locale.getDefault());
  }

  @Override
  protected String getUrlImpressao(Document document, Integer tipoAmbiente, Emitente emitente) {
    // The print URL text is unescaped, so entities such as &amp; come back as plain characters.
    return StringEscapeUtils.unescapeXml(TypeUtils.getElementValue(document.getDocumentElement(),
        NOME_URL_IMPRESSAO));
  }

  /**
   * Retorna o codigo do estado utilizado pela aplicacao a partir do codigo de status do documento.
   * 
   * @param estadoDocumento codigo de status do documento.
   * @return codigo do estado utilizado pela aplicacao.
   */
  private int getCodigoEstado(String estadoDocumento) {
    int codigoEstado;
    // defaultIfBlank maps null or blank to "erro", and isNumeric rejects text such as "x1". Both
    // cases give 3, so Integer.valueOf only ever receives digit strings.
    if (LOTE_NAO_PROCESSADO.equals(StringUtils.defaultIfBlank(estadoDocumento, LOTE_NAO_PROCESSADO))
        || !StringUtils.isNumeric(estadoDocumento)) {
      codigoEstado = Integer.valueOf(LOTE_PROCESSADO_ERRO);
    } else {
      codigoEstado = Integer.valueOf(estadoDocumento);
    }
    return codigoEstado;
  }

  /**
   * Retorna o estado do lote a partir do codigo do estado.
   * 
   * @param codigoEstado codigo do estado.
   * @return estado do lote.
   */
  private LoteStatus getEstadoLote(int codigoEstado) {
    LoteStatus estadoLote;
    // 1 maps to A_ENVIAR, 2 to RECEBIDO_COM_SUCESSO and 4 to PROCESSADO_COM_SUCESSO. Every other
    // number, including 3, falls to PROCESSADO_COM_ERRO.
    switch (codigoEstado) {
    case 1:
      estadoLote = LoteStatus.A_ENVIAR;
      break;
    case 2:
      estadoLote = LoteStatus.RECEBIDO_COM_SUCESSO;
      break;
    case 4:
      estadoLote = LoteStatus.PROCESSADO_COM_SUCESSO;
      break;
    default:
      estadoLote = LoteStatus.PROCESSADO_COM_ERRO;
      break;
    }
    return estadoLote;
  }
}
