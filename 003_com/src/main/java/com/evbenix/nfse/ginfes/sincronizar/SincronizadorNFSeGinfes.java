/*
 * Brings a stored NFS-e document in line with what the municipal web service reports for its key.
 * One call through WsConsultaDocumentoNFSeGinfes returns a map with a result code, a reason, a
 * receipt date, a protocol number, extended XML and the reply document. Each value that is present
 * and differs from the stored one is written onto the document with a history entry, and the
 * document is saved once if anything changed. A NfseCancelamento element in the reply then marks
 * the document cancelled, and a standalone cancellation XML goes with a Cancelamento record to the
 * cancellation-return processor before a second save. Any exception is logged and swallowed.
 */
package com.evbenix.nfse.ginfes.sincronizar;

import com.evbenix.nfse.ginfes.webservice.WsConsultaDocumentoNFSeGinfes;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Keeps no per-instance state; everything a call uses comes from its argument and the static
 * factories.
 */
public class SincronizadorNFSeGinfes implements SincronizarDocumento {

    private static final Logger LOGGER = Logger.getLogger(SincronizadorNFSeGinfes.class);

    /**
     * Expects an NFSe, because the extended-data step casts to it. Any other IDocumento throws
     * ClassCastException there and ends in the catch block. History entries written before that
     * point stay, but the field changes made on the object are not saved.
     */
    @Override
    public void sincronizar(IDocumento documento) {
        try {
            Emitente emitente = documento.getEmitente();

            // The same map serves two lookups. Here the service locator resolves the consultation
            // URL for this emitter, and later AbstractWsFactory.getFactory receives it to choose
            // the cancellation-return processor, so its entries must suit both.
            Map<String, Object> parametros = new HashMap<String, Object>();
            parametros.put("serviceName", "consultaProtocolo");
            parametros.put("emitente", emitente);
            String url = ServiceLocator.getInstance().getURL(parametros);
            WsConsultaDocumentoNFSeGinfes webService = new WsConsultaDocumentoNFSeGinfes(url, emitente);
            // Queries by the document key with the emitter's parameter. Any entry of the returned
            // map may be absent: strings fall back to an empty string below, while the date, the
            // bytes and the reply document stay null.
            Map<String, Object> retorno = webService.sendData(emitente.getParametro(), documento.getChave());
            // The reply document has two uses: the authorization status is applied only when it
            // exists, and the cancellation lookup searches it.
            Document document = (Document)retorno.get("xmlRetorno");

            // Set by any of the field updates below; it decides whether the first DAO update runs.
            boolean alterado = false;
            // An absent code becomes an empty string, so from here on emptiness alone marks a
            // missing code.
            String cStat = (retorno.get("cStat") != null ? (String)retorno.get("cStat") : "");
            // Acts only when a code arrived and it differs from the stored one, compared trimmed
            // and ignoring case. For example, stored " 100" and returned "100" count as equal, so
            // nothing is logged or changed for that field.
            if (!cStat.isEmpty() &&
                (documento.getCodigoMensagemSefaz() == null ||
                 !documento.getCodigoMensagemSefaz().trim().
                 equalsIgnoreCase(cStat.trim()))) {
                // The history text shows the previous value read from getMensagemSefaz and the new
                // code, logged with SUCESSO.
                AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(),
                                                                      emitente,
                                                                      "Sincronizado cStat - DE: " +
                                                                      documento.getMensagemSefaz() +
                                                                      " PARA: " +
                                                                      cStat,
                                                                      HistoricoStatus.SUCESSO);
                // The new code is stored before the authorization check, so it is kept even when
                // no reply document came back.
                documento.setCodigoMensagemSefaz(cStat);

                if (document != null) {
                    // "100" is the only code mapped to a status here. Any other new code changes
                    // just the stored code and leaves the status as it was.
                    if (cStat != null && cStat.trim().equalsIgnoreCase("100")) {
                        AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(),
                                                                              emitente,
                                                                              "Sincronizado Status da Nota - DE: " +
                                                                              documento.getStatus() +
                                                                              " PARA: " +
                                                                              DocumentoStatus.AUTORIZADA,
                                                                              HistoricoStatus.SUCESSO);
                        // Along with AUTORIZADA, the print count and the e-mail attempt count
                        // restart at zero.
                        documento.setStatus(DocumentoStatus.AUTORIZADA);
                                                                      documento.setQuantidadeImpressoes(0);
                                                                      documento.setTentativasEmail(0);
                    }
                }
                                                                      // Marks a change whenever the code differed, whether
                                                                      // or not the status moved.
                                                                      alterado = true;
            } else if (cStat == null || cStat.isEmpty()) {
                                                                      // Reached only when no code came back at all; an
                                                                      // unchanged non-empty code goes to neither branch. A
                                                                      // missing code is treated as the note not being
                                                                      // found. The status becomes REJEITADA, logged once
                                                                      // as a status change and once more as an error
                                                                      // entry.
                                                                      AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(),
                                                                                                                            emitente,
                                                                                                                            "Sincronizado Status da Nota - DE: " +
                                                                                                                            documento.getStatus() +
                                                                                                                            " PARA: " +
                                                                                                                            DocumentoStatus.REJEITADA,
                                                                                                                            HistoricoStatus.SUCESSO);
                                                                      documento.setStatus(DocumentoStatus.REJEITADA);
                                                                  AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(),
                                                                                                                        emitente,
                                                                                                                        "NFSe não localizada na Prefeitura",
                                                                                                                        HistoricoStatus.ERRO);
                                                                      alterado = true;
                                                                  }

            // The reason follows the same rule as the code: it is replaced only when present and
            // different after trimming, ignoring case.
            String xMotivo = (retorno.get("xMotivo") != null ? (String)retorno.get("xMotivo"): "");
                                                                              if (!xMotivo.isEmpty() &&
                                                                                  (documento.getMotivo() == null ||
                                                                                   !documento.getMotivo().trim().
                                                                                   equalsIgnoreCase(xMotivo.trim()))) {
                                                                                  AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(),
                                                                                                                                        emitente,
                                                                                                                                        "Sincronizado motivo - DE: " +
                                                                                                                                        documento.getMotivo() +
                                                                                                                                        " PARA: " +
                                                                                                                                        xMotivo,
                                                                                                                                        HistoricoStatus.SUCESSO);
                                                                                  documento.setMotivo(xMotivo);
                                                                                  alterado = true;
                                                                              }

            // A missing date leaves the stored one untouched.
            Date dhRecbto = (Date)retorno.get("dhRecbto");
                                                                                      // Compares instants in milliseconds, so a
                                                                                      // java.util.Date and a java.sql.Date holding the
                                                                                      // same moment count as equal.
                                                                                      if (dhRecbto != null &&
                                                                                          (documento.getDataRecebimento() == null ||
                                                                                           documento.getDataRecebimento().
                                                                                           getTime() !=
                                                                                           dhRecbto.getTime())) {
                                                                                          AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(),
                                                                                                                                                emitente,
                                                                                                                                                "Sincronizado Data de Recebimento - DE: " +
                                                                                                                                                documento.getDataRecebimento() +
                                                                                                                                                " PARA: " +
                                                                                                                                                dhRecbto,
                                                                                                                                                HistoricoStatus.SUCESSO);
                                                                                          // Converted to java.sql.Date with the same
                                                                                          // millisecond value before it is stored.
                                                                                          documento.setDataRecebimento(new java.sql.Date(dhRecbto.
                                                                                    getTime()));
                                                                                          alterado = true;
                                                                                      }

            // The protocol number follows the same present-and-different rule as the code and the
            // reason.
            String nProt = (retorno.get("nProt") != null ? (String)retorno.get("nProt") : "");
                                                                                      if (!nProt.isEmpty() &&
                                                                                          (documento.
                                                                                           getProtocoloRecebimento() ==
                                                                                           null ||
                                                                                           !documento.
                                                                                           getProtocoloRecebimento().
                                                                                           trim().
                                                                                           equalsIgnoreCase(nProt.trim()))) {
                                                                                          AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(),
                                                                                                                                                emitente,
                                                                                                                                                "Sincronizado Protocolo de Recebimento - DE: " +
                                                                                                                                                documento.
                                                                                                                                                getProtocoloRecebimento() +
                                                                                                                                                " PARA: " +
                                                                                                                                                nProt,
                                                                                                                                                HistoricoStatus.SUCESSO);
                                                                                          documento.
                                                                                              setProtocoloRecebimento(nProt);
                                                                                          alterado = true;
                                                                                      }

            // Raw bytes of the extended data; null skips this whole step.
            byte[] dadosExtendidos = (byte[])retorno.get("dadosExtendidos");
                                                                                              // Parsing acts as a gate: the bytes are stored only
                                                                                              // if FilaScanner.createDocument yields a document
                                                                                              // for them.
                                                                                              Document documentoExtendido =
                                                                                                  dadosExtendidos != null ?
                                                                                                  FilaScanner.createDocument(new String(dadosExtendidos)) : null;
                                                                                              // The current extended XML as text, or an empty
                                                                                              // string when none is stored. This cast assumes the
                                                                                              // document is an NFSe.
                                                                                              String xmlAtual =
            (((NFSe)documento).getXmlDadosNFSe() != null ?
             new String(((NFSe)documento).getXmlDadosNFSe()) : "");
                                                                                              // Stores the new bytes when nothing is stored yet or
                                                                                              // when the text differs at all. Unlike the string
                                                                                              // fields above, case and whitespace count here.
                                                                                              if (dadosExtendidos != null &&
                                                                                                  documentoExtendido !=
                                                                                                  null &&
                                                                                                  (xmlAtual.
                                                                                                   isEmpty() ||
                                                                                                   !xmlAtual.
                                                                                                   equals(new String(dadosExtendidos)))) {
                                                                                                  AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(),
                                                                                                                                                        emitente,
                                                                                                                                                        "Sincronizado Dados Extendidos",
                                                                                                                                                        HistoricoStatus.SUCESSO);

                                                                                                  // The full old and new XML go to the application
                                                                                                  // log, while the history entry only notes that the
                                                                                                  // sync happened.
                                                                                                  LOGGER.info("Sincronizado Dados Extendidos - DE:  \r\n" +
                                                                                                              xmlAtual +
                                                                                                              "\r\n PARA:  \r\n" +
                                                                                                              new String(dadosExtendidos));

                                                                                                  ((NFSe)documento).
                                                                                                      setXmlDadosNFSe(dadosExtendidos);
                                                                                                  alterado = true;
                                                                                              }

            // One update covers every field change above. It runs before the cancellation step, so
            // those changes are persisted even if cancellation handling fails afterwards.
            if (alterado) {
                                                                                                      AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
                                                                                                  }

            // Searches at any depth under the reply's root element. A reply without this element
            // ends the work here, and only the update above may have run.
            Element nfseCancelamento =
            (Element) XPathAPI.selectSingleNode(document, "*//NfseCancelamento");
            if (nfseCancelamento != null) {

                                                                                                          // Copia os atributos do elemento raiz do retorno para o elemento de cancelamento
                                                                                                          NamedNodeMap nm = document.getDocumentElement().getAttributes();
                                                                                                          // Copies each attribute by name and text. An
                                                                                                          // attribute the element already has under the same
                                                                                                          // name is overwritten.
                                                                                                          for (int i = 0; i < nm.getLength();
                                                                                                               i++) {
                                                                                                              Node node = nm.item(i);
                                                                                                              nfseCancelamento.setAttribute(node.getNodeName(),
                                                                                node.getTextContent());
                                                                                                          }

                                                                                                  // CANCELADO is set on the object here and persisted
                                                                                                  // by the final update.
                                                                                                  AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(),
                                                                                                                                                        emitente,
                                                                                                                                                        "Sincronizado Status da Nota - DE: " +
                                                                                                                                                        documento.getStatus() +
                                                                                                                                                        " PARA: " +
                                                                                                                                                        DocumentoStatus.CANCELADO,
                                                                                                                                                        HistoricoStatus.SUCESSO);
                                                                                                  documento.setStatus(DocumentoStatus.CANCELADO);

                                                                                                  // A fresh, empty document is built to receive the
                                                                                                  // cancellation element.
                                                                                                  DocumentBuilderFactory factory =
                                                                                                      DocumentBuilderFactory.
                                                                                                      newInstance();
                                                                                                  DocumentBuilder builder =
                                                                                                      factory.
                                                                                                      newDocumentBuilder();
                                                                                                  Document doc =
                                                                                                      builder.newDocument();
                                                                                                  // A deep copy is imported and made the root, so the
                                                                                                  // processor gets a standalone XML and the reply
                                                                                                  // document is left as it was.
                                                                                                  Element cancelFixo =
                                                                                                      (Element)doc.importNode(nfseCancelamento,
                                                                                                                              true);
                                                                                                  doc.appendChild(cancelFixo);

                                                                                                  // Reuses an existing Cancelamento for the same key
                                                                                                  // and emitter. Otherwise a new one is created below.
                                                                                                  Cancelamento cancelamento =
                                                                                                      AbstractDAOFactory.getFactory().getCancelamentoDAO().
                                                                                                      getCancelamento(documento.getChave(),
                                                                                                                      documento.
                                                                                                                      getEmitente());
                                                                                                  if (cancelamento ==
                                                                                                      null) {
                                                                                                      // The new record takes the document's key, emitter
                                                                                                      // and queue, and is linked in both directions with
                                                                                                      // the document, so the final update carries the
                                                                                                      // link.
                                                                                                      cancelamento =
                                                                                                              AbstractDAOFactory.
                                                                                                              getFactory().
                                                                                                              getCancelamentoDAO().
                                                                                                                      newInstance();
                                                                                                      cancelamento.
                                                                                                              setChave(documento.getChave());
                                                                                                      cancelamento.
                                                                                                              setEmitente(emitente);
                                                                                                      cancelamento.
                                                                                                              setDocumento(documento);
                                                                                                      cancelamento.setFila(documento.getFila());
                                                                                                      documento.
                                                                                                              setCancelamento(cancelamento);
                                                                                                  }

                                                                                                  // The processor comes from the factory chosen by the
                                                                                                  // same parameter map used for the URL lookup. It
                                                                                                  // receives the key, the emitter's parameter, the
                                                                                                  // standalone cancellation XML and the record.
                                                                                                  AbstractWsFactory.getFactory(parametros).
                                                                                                          getRetornoCancelamentoProcessor().process(documento.
                getChave(), emitente.
                getParametro(), doc, cancelamento);

                                                                                                  // The second save persists CANCELADO and any new
                                                                                                  // cancellation link. It runs whether or not any
                                                                                                  // field changed earlier.
                                                                                                  AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
                                                                                              }
        } catch (Exception e) {
                                                                                                      // Every failure, from the web call to either save,
                                                                                                      // is only logged. The caller gets no sign of it, and
                                                                                                      // history entries or saves already made stay in
                                                                                                      // place.
                                                                                                      LOGGER.error("Erro ao consultar documento para sincronizar Status da NFSe: ",
                                                                                                                   e);
                                                                                                  }
    }
}
