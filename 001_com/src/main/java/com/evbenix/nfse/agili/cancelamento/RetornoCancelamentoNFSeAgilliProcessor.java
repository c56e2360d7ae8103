/*
 * Applies an Agili cancellation response to the stored cancellation and its NFSe. process collects
 * every MensagemRetorno code and message, decides acceptance only from a non-blank DataHora, and
 * saves the cancellation with status, SEFAZ code, reason and raw XML. It then reloads the NFSe to
 * log the messages and set it to ERRO_CANCELAMENT0 or CANCELADO, and finally reloads the
 * cancellation and runs the handler RetornoFactory returns for it. XPath errors are logged and end
 * processing; SQLException reaches the caller.
 */
package com.evbenix.nfse.agili.cancelamento;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoCancelamentoNFSeAgilliProcessor extends RetornoCancelamentoNFSeProcessor {

    private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeAgilliProcessor.class);
    /**
     * Obtained once per processor instance, when it is constructed.
     */
    private final DAOFactory<NFSe> daoFactory = AbstractDAOFactory.getFactory();

    @Override
    public void process(String chave, ParametroEmitente parametro, Document doc, Cancelamento<NFSe> cancelamento) throws SQLException {
        try {


            // Only the first DataHora below the root element is looked at.
            Node confirmacaoNode = XPathAPI.selectSingleNode(doc, "*//DataHora");

            String ultimoCodigoStatusSefaz = null;
            String ultimoMotivo = null;
            List<Map<String, String>> historicos = new ArrayList();

            // Messages are kept in document order; the last one's code and text become the
            // cancellation's SEFAZ status and reason on failure.
            NodeList eventosNFSe = XPathAPI.selectNodeList(doc, "*//MensagemRetorno");
            for (int i = 0; i < eventosNFSe.getLength(); i++) {
                Element evento = (Element) eventosNFSe.item(i);
                // A MensagemRetorno lacking a Codigo or Mensagem child gives a null node here, and
                // the NullPointerException from getTextContent is not caught.
                String codigo = XPathAPI.selectSingleNode(evento, "Codigo").getTextContent();
                String mensagem = XPathAPI.selectSingleNode(evento, "Mensagem").getTextContent();

                Map<String, String> historico = new HashMap();
                historico.put("cStat", codigo);
                historico.put("motivo", mensagem);
                historicos.add(historico);

                ultimoCodigoStatusSefaz = codigo;
                ultimoMotivo = mensagem;

            }

            // A filled DataHora element means the cancellation was accepted
            CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
            // defaultIfBlank maps null or whitespace to "", so an empty or blank DataHora means
            // error; the presence of messages does not change the outcome.
            if (confirmacaoNode != null && !StringUtils.defaultIfBlank(confirmacaoNode.getTextContent(), "").trim().isEmpty()) {
                status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
            }

            cancelamento.setStatus(status);
            // On success the fixed code 101 and fixed message replace the collected ones; on error
            // with no messages, both are null.
            cancelamento.setStatusSefaz(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoCodigoStatusSefaz : "101");
            cancelamento.setMotivo(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoMotivo : "Cancelamento de NFs-e homologado");
            cancelamento.setXmlRetorno(doc != null ? FilaScanner.extractDocument(doc).getBytes() : null);

            CancelamentoDAO<NFSe> cancelamentoDAO = daoFactory.getCancelamentoDAO();
            cancelamentoDAO.update(cancelamento);

            DocumentoDAO<NFSe> documentoDAO = daoFactory.getDocumentoDAO();
            HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();

            // If the NFSe is not found, no history or status is written for it, but the
            // cancellation has already been saved and the handler below still runs.
            NFSe documento = documentoDAO.getDocumento(cancelamento.getDocumento().getChave(), cancelamento.getEmitente());
            if (documento == null) {
                LOGGER.error("Documento " + cancelamento.getDocumento().getChave() + " não encontrado.");
            } else {

                // Every collected message is logged with ERRO status, even when the cancellation
                // was authorized.
                for (Map<String, String> historico : historicos) {
                    String log = historico.get("cStat") + " - " + historico.get("motivo");
                    historicoDAO.log(documento.getChave(), parametro.getEmitente(), log, HistoricoStatus.ERRO);
                }


                // Status is one of the two values set above, so exactly one of these branches
                // runs.
                if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_COM_ERRO) {
                    documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
                    documentoDAO.update(documento);
                }

                if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
                    // The protocol comes from the cancellation record as loaded; this method does
                    // not set it.
                    documento.setProtocoloCancelamento(cancelamento.getProtocolo());
                    documento.setStatus(DocumentoStatus.CANCELADO);
                    documentoDAO.update(documento);
                    historicoDAO.log(documento.getChave(), parametro.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
                }

            }

            // The cancellation is read back by key and issuer so the handler works on the stored
            // row rather than the in-memory object.
            RetornoFactory.getRetornoCancelamento(cancelamentoDAO.getCancelamento(cancelamento.getChave(), cancelamento.getEmitente())).run();

        } catch (TransformerException e) {
            LOGGER.error("Erro ao processar retorno do Cancelamento: " + e.getMessage(), e);
        }
    }
}
