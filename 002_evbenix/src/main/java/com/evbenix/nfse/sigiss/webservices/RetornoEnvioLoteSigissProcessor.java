/*
 * Applies a SigISS batch-send reply to the batch and to every note in it. getResultadoStatus reads
 * RetornoNota/Resultado. A value of 1 authorizes each note with number, protocol, print link and a
 * built key. Any other value rejects each note and logs every item error. The batch is always
 * marked as processed successfully, only its motivo varies, and each note is saved and its return
 * run before the batch itself is saved.
 */
package com.evbenix.nfse.sigiss.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoEnvioLoteSigissProcessor extends RetornoEnvioLoteRPsProcessor {

  @Override
  public void process(Emitente emitente, int loteNumber, Document doc, DAOFactory<NFSe> daoFactory) throws Exception {

    // A missing Resultado tag or an XPath error gives 0.
    int codigoProcessamento = this.getResultadoStatus(doc);
    // criando os DAO
    DocumentoDAO<NFSe> nfeDAO = daoFactory.getDocumentoDAO();
    LoteDAO<NFSe> loteDAO = daoFactory.getLoteDAO();

    // salvando no lote o resultado do retorno de envio do mesmo
    Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, loteNumber);

    lote.setEmitente(emitente);
    lote.setStatusSefaz(Integer.toString(codigoProcessamento));

    HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();
    lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
    String motivo = "Nota autorizada pela prefeitura.";

    // Only 0 switches the batch motivo to the error text; every other value keeps the default.
    if (codigoProcessamento == 0) {

      motivo = "Nota contem erros";
    }

    lote.setMotivo(motivo);

    lote.setXmlRecibo(FilaScanner.extractDocument(doc).getBytes());

    // obtendo os documentos deste lote
    List<NFSe> documentos = lote.retornarDocumentos();

    // obtendo o status de cada documento enviado
    for (NFSe documento : documentos) {
      documento.setStatusSefaz(Integer.toString(codigoProcessamento));
      documento.setMotivo(motivo);
      // Each note stores the whole reply, so every note in the batch shares the same XML and
      // status code.
      documento.setXmlDadosNFSe(FilaScanner.extractDocument(doc).getBytes());

      if (codigoProcessamento == 1) {
        documento.setStatus(DocumentoStatus.AUTORIZADA);
        documento.setNumeroNFSe(getNumeroNFSe(doc));
        documento.setProtocoloRecebimento(getProtocolo(doc));
        documento.setDataRecebimento(new Date());
        // The key is built from the Nota value in the reply, e.g. Nota 42 fills the 15-digit part
        // as "000000000000042".
        documento.setChaveNFSe(getChaveNFSe(emitente, Long.toString(this.getNumeroNFSe(doc))));
        documento.setUrlImp(getUrlImp(doc));
        historicoDAO.log(documento.getChave(), emitente, String.format("Documento autorizado pela prefeitura no lote %1s", loteNumber), HistoricoStatus.SUCESSO);
      } else {
        String motivoErroDocumento = null;
        documento.setStatus(DocumentoStatus.REJEITADA);

        // --- Busca erros do XML de retorno
        NodeList listaErros = XPathAPI.selectNodeList(doc, "//item");
        if (listaErros != null && listaErros.getLength() > 0) {

          for (int i = 0; i < listaErros.getLength(); i++) {
            Node item = listaErros.item(i);
            Node id = XPathAPI.selectSingleNode(item, "id");
            Node descricaoProcesso = XPathAPI.selectSingleNode(item, "DescricaoProcesso");
            Node descricaoErro = XPathAPI.selectSingleNode(item, "DescricaoErro");

            // Each item is expected to carry id, DescricaoProcesso and DescricaoErro children,
            // since their text is read without a null check.
            historicoDAO.log(documento.getChave(), emitente, id.getTextContent() + " - " + descricaoProcesso.getTextContent() + " - " + descricaoErro.getTextContent(),
                HistoricoStatus.ERRO);
            // Messages are joined with " - ", e.g. errors A and B give "A - B"; with no items the
            // motivo set above stays.
            if (motivoErroDocumento != null) {
              motivoErroDocumento = motivoErroDocumento + " - " + descricaoErro.getTextContent();
            } else {
              motivoErroDocumento = descricaoErro.getTextContent();
            }
          }
          documento.setMotivo(motivoErroDocumento);
        }
      }

      nfeDAO.update(documento);
      // The note's return runs right after its update, one note at a time.
      RetornoFactory.getRetornoDocumento(documento, false).run();
    }
    loteDAO.update(lote);
  }

  /**
   * Builds a 41-character key: UF padded to 2, current date as yy-MM, CNPJ padded to 14, serie
   * padded to 5 and number padded to 15. Example: UF 5, CNPJ 123 and number 42 give "05", the
   * date, "00000000000123", "0NFSe", "000000000000042". A null emitente gives "", and a value
   * longer than its width makes substring throw.
   */
  private String getChaveNFSe(Emitente emitente, String numeroNota) {

    if (emitente != null) {
      String codigoUnico = null;

      // UF Emitente - 00
      String uf = Byte.toString(emitente.getUf());
      uf = "00".substring(0, 2 - uf.length()) + uf;

      // CNPJ Emitente - 00000000000000
      String cnpj = Long.toString(emitente.getCnpj());
      cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;

      // DataEmissao - AA-MM
      String dataEmissao = new SimpleDateFormat("yy'-'MM").format(new Date());

      // Serie - 00000
      String serie = "NFSe";
      // serie is set just above, so this always yields "0NFSe".
      serie = serie != null ? "00000".substring(0, 5 - serie.length()) + serie : "00000";

      // Numero Nota - 000000000000000
      numeroNota = "000000000000000".substring(0, 15 - numeroNota.length()) + numeroNota;

      codigoUnico = uf + dataEmissao + cnpj + serie + numeroNota;

      return codigoUnico;
    }
    return "";
  }

  protected Long getNumeroNFSe(Document doc) throws TransformerException {
    // A missing Nota gives 0, and non-numeric text makes parseLong throw.
    Node nodeNumeroNFSe = XPathAPI.selectSingleNode(doc, "*//Nota");
    long retorno = 0l;
    if (nodeNumeroNFSe != null) {
      retorno = Long.parseLong(nodeNumeroNFSe.getTextContent());
    }
    return retorno;
  }

  @Override
  protected int getResultadoStatus(Document doc) throws TransformerException {
    try {
      // Verifica o Status de Retorno - Aprovada / Rejeitada
      Node cStat = XPathAPI.selectSingleNode(doc.getDocumentElement().getFirstChild(), "RetornoNota/Resultado"); // Padrão SigISS

      if (cStat == null) {
        return 0;
      }

      // Non-numeric text throws NumberFormatException, which the catch below does not handle.
      return Integer.parseInt(cStat.getTextContent());
    } catch (TransformerException te) {
      LOGGER.error("Erro ao obter tag RetornoNota padr\u00e3o SigISS", te);
      return 0;
    }
  }

  @Override
  protected String getMotivoStatus(int cStat) {
    String motivo = "Nota n\u00e3o autorizada pela prefeitura.";

    if (cStat != 0) {
      motivo = "Nota autorizada pela prefeitura.";
    }
    return motivo;
  }

  @Override
  protected String getProtocolo(Document doc) throws TransformerException {
    // Null when no matching node is found, which leaves the note's protocol unset.
    Node nProt = XPathAPI.selectSingleNode(doc, "*//autenticidade ");
    if (nProt != null) {
      return nProt.getTextContent();
    }
    return null;
  }

  protected String getUrlImp(Document doc) throws TransformerException {
    // Null when the reply has no LinkImpressao element.
    Node linkImpressao = XPathAPI.selectSingleNode(doc, "*//LinkImpressao");
    if (linkImpressao != null) {
      return linkImpressao.getTextContent();
    }
    return null;
  }

}
