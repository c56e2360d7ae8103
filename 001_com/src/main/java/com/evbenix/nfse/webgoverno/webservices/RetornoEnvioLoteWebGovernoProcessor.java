/*
 * Handles the provider's response to a lot submission. It classifies the response as success or
 * error from its Codigo element, stores the outcome on the lot, and then updates each document in
 * the lot. On success each document is queried again, marked authorized, and synchronized. On
 * error it is either synchronized, when the provider reports it as already registered, or marked
 * rejected. Every document is then persisted and its return notification runs.
 */
package com.evbenix.nfse.webgoverno.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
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
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.util.ServiceLocator;
import com.evbenix.sped.ws.documento.DocumentoWSImpl;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoEnvioLoteWebGovernoProcessor extends RetornoEnvioLoteRPsProcessor {

    private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteWebGovernoProcessor.class);

    /**
     * Only two codes count as success: "ARQUIVO ENVIADO COM SUCESSO" (case-insensitive) or exactly
     * "E10". Anything else, such as "E4", is an error.
     */
    protected LoteStatus getCodigoStatusLote(final Element documentElement) {
        LoteStatus status = LoteStatus.RECEBIDO_COM_ERRO;
        // A missing or blank code becomes "E999", which falls through to RECEBIDO_COM_ERRO.
        String codigo = StringUtils.defaultIfBlank(getString(documentElement, "Codigo"), "E999");

        if (codigo.equalsIgnoreCase("ARQUIVO ENVIADO COM SUCESSO") || codigo.equals("E10")) {
            status = LoteStatus.RECEBIDO_COM_SUCESSO;
        }

        return status;
    }


    @Override
    public void process(Emitente emitente, int loteNumber, final Document document, final DAOFactory<NFSe> factory) throws Exception {

        LoteStatus codigoStatus = getCodigoStatusLote((Element) document.getFirstChild());
        DocumentoDAO<NFSe> nfeDAO = factory.getDocumentoDAO();
        LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
        Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, loteNumber);
        lote.setEmitente(emitente);
        HistoricoDAO historicoDAO = factory.getHistoricoDAO();
        // The lot is marked processed even when the provider rejected it. The outcome is kept in
        // statusSefaz and motivo.
        lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
        // The default status text is the string form of the classified status. On error it is
        // overwritten below with the raw Codigo text when one exists.
        lote.setStatusSefaz(String.valueOf(codigoStatus));
        String motivo = null;
        String status = null;

        if (codigoStatus.equals(LoteStatus.RECEBIDO_COM_ERRO)) {
            // XPath "//Codigo" takes the first Codigo in document order, so only the first error
            // code and message are kept.
            Node codigo = XPathAPI.selectSingleNode(document, "//Codigo");
            if (codigo != null) {
                status = codigo.getTextContent();
                lote.setStatusSefaz(status);
            }

            Node mensagem = XPathAPI.selectSingleNode(document, "//Mensagem");
            if (mensagem != null) {
                motivo = mensagem.getTextContent();
            }

        } else {
            // A success on "ARQUIVO ENVIADO COM SUCESSO" leaves motivo null. Only "E10" sets a
            // reason, taken from Mensagem or the fixed text.
            Node codigo = XPathAPI.selectSingleNode(document, "//Codigo");
            if (codigo != null && codigo.getTextContent().equals("E10")) {
                Node mensagem = XPathAPI.selectSingleNode(document, "//Mensagem");
                if (mensagem != null) {
                    motivo = mensagem.getTextContent() + " - será realizado sincronismo da nota.";
                } else {
                    motivo = "Nota autorizada pela prefeitura.";
                }
            }

        }

        lote.setMotivo(motivo);
        loteDAO.update(lote);
        // The update is saved before the documents are handled, so the lot outcome persists even
        // if every document fails.
        List<NFSe> documentos = lote.retornarDocumentos();

        for (NFSe documento : documentos) {
            // Each document has its own try block, so an exception is logged and the loop goes on
            // to the next document.
            try {

                if (codigoStatus.equals(LoteStatus.RECEBIDO_COM_SUCESSO)) {
                    historicoDAO.log(documento.getChave(), emitente, lote.getMotivo(),
                            HistoricoStatus.SUCESSO);

                    Map<String, Object> contexto = new HashMap<>();
                    contexto.put("serviceName", "consultaProtocolo");
                    contexto.put("emitente", emitente);
                    // The service lookup is keyed by the service name consultaProtocolo and the
                    // issuer.
                    String url = ServiceLocator.getInstance().getURL(contexto);
                    WSConsultaDocumento wsConsultaDocumento = AbstractWsFactory.getFactory(contexto).getWsConsultaDocumento(url, emitente);
                    // When no document-query service is available, the whole method returns. This
                    // and every later document are then left without update or notification.
                    if (wsConsultaDocumento == null) return;

                    Map<String, Object> retorno = wsConsultaDocumento.sendData(emitente.getParametro(),
                            documento.getChave());

                    // A null reply skips the authorization fields. The document is still logged,
                    // persisted and notified with its previous status.
                    if (retorno != null) {
                        Date dataRecebimento = (Date) retorno.get("dataHoraRecebimento");
                        if (dataRecebimento != null) {
                            documento.setDataRecebimento(dataRecebimento);
                        }

                        String protocoloRecebimento = (String) retorno.get("protocoloRecebimento");
                        if (protocoloRecebimento != null) {
                            documento.setProtocoloRecebimento(protocoloRecebimento);
                        }

                        documento.setStatus(DocumentoStatus.AUTORIZADA);
                        documento.setQuantidadeImpressoes(0);
                        documento.setTentativasEmail(0);
                        documento.setStatusSefaz("100");
                        documento.setCodigoMensagemSefaz("100");
                        documento.setMotivo("NFSe emitida pela prefeitura!");

                        String xmlRetorno = (String) retorno.get("xmlRetorno");
                        if (xmlRetorno != null) {
                            Document docRetorno = FilaScanner.createDocument(xmlRetorno);

                            if (docRetorno != null) {
                                documento.setXmlDadosNFSe(xmlRetorno.getBytes());
                                Node link = XPathAPI.selectSingleNode(docRetorno, "//Link");
                                // The print URL is set only when the Link element exists and has
                                // non-blank text.
                                if (link != null && !StringUtils.defaultIfBlank(link.getTextContent(), "").isEmpty()) {
                                    documento.setUrlImp(link.getTextContent());
                                }

                            }
                        }

                        Long numeroNFSe = (Long) retorno.get("numeroNFSe");

                        if (numeroNFSe != null) {
                            documento.setNumeroNFSe((Long) retorno.get("numeroNFSe"));
                        }

                        // The NFSe key is rebuilt from the receipt date and NFSe number. Those may
                        // be the document's earlier values when the reply lacked them.
                        documento.setChaveNFSe(Util.getChave(documento.getEmitente(), documento.getDataRecebimento(), documento.getSerie(), documento.getNumeroNFSe()));

                        new DocumentoWSImpl().sincronizar(documento);

                    }

                    // The second history entry records the final code and reason. For example,
                    // after authorization it reads "100 - NFSe emitida pela prefeitura!".
                    historicoDAO.log(documento.getChave(), emitente, documento.getCodigoMensagemSefaz() + " - " + documento.getMotivo(),
                            HistoricoStatus.SUCESSO);


                } else {

                    // A "já cadastrado neste contribuinte!" message means the provider already has
                    // the document. It is synchronized instead of being rejected.
                    if (motivo != null && motivo.contains("já cadastrado neste contribuinte!")) {

                        new DocumentoWSImpl().sincronizarDocumento(documento.getChave(), documento.getEmitente().getCodigo());

                    } else {
                        documento.setStatusSefaz("E00");
                        documento.setStatus(DocumentoStatus.REJEITADA);

                        historicoDAO.log(documento.getChave(), emitente, codigoStatus + " - " + motivo,
                                HistoricoStatus.ERRO);
                    }
                }

                // Every document that reaches this point is persisted, whether it was authorized,
                // rejected or synchronized.
                nfeDAO.update(documento);

                // The return notification runs synchronously in this thread, after the document is
                // saved.
                RetornoFactory.getRetornoDocumento(documento, false).run();

            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);

            }
        }
    }
}
