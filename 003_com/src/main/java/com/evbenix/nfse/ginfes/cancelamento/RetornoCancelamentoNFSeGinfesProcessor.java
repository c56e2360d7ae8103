/*
 * Applies a Ginfes cancellation response to the stored cancellation and NFS-e. process reads every
 * MensagemRetorno code and message and the Sucesso flag, decides the status, and saves the
 * cancellation with the response XML. It then logs the error messages into the NFS-e history and,
 * on success, marks the NFS-e cancelled. The follow-up action from RetornoFactory runs afterwards
 * in every case, including when the XPath evaluation failed.
 */
package com.evbenix.nfse.ginfes.cancelamento;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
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

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Classe responsavel pelo processamento do retorno do cancelamento de NFS-e do Ginfes.
 */
public class RetornoCancelamentoNFSeGinfesProcessor extends RetornoCancelamentoNFSeProcessor {

    private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeGinfesProcessor.class);
    /**
     * DAO factory captured when the processor is constructed; it supplies the cancellation,
     * document and history DAOs.
     */
    private final DAOFactory<NFSe> daoFactory = AbstractDAOFactory.getFactory();

    /**
     * Atraves do retorno efetua o cancelamento de acordo com o documento.
     * 
     * @param nomeArquivo
     *            nome do arquivo
     * @param parametroEmitente
     *            parametros do emitente utilizados para o cancelamento
     * @param xml
     *            retorno originado da comunicacao com o webservice de cancelamento
     * @param cancelamento
     *            cancelamento a ser atualizado
     * @throws SQLException
     *             em caso de erros ao atualizar o cancelamento na base de dados
     */
    @Override
    public void process(String nomeArquivo, ParametroEmitente parametroEmitente, Document xml, Cancelamento<NFSe> cancelamento) throws SQLException {
        try {
            Node sucesso = XPathAPI.selectSingleNode(xml, "*//Sucesso");
            String cStat = null, motivo = null;
            List<Map<String, String>> erros = new ArrayList<Map<String, String>>();
            NodeList nodeList = XPathAPI.selectNodeList(xml, "*//MensagemRetorno");
            // Every message is kept for the history log, but cStat and motivo end up holding the
            // last one: with codes E1 then E2, the cancellation records E2 and its message.
            for (int i = 0; i < nodeList.getLength(); i++) {
                Element mensagem = (Element) nodeList.item(i);
                String codigo = XPathAPI.selectSingleNode(mensagem, "Codigo").getTextContent();
                String mensagemErro = XPathAPI.selectSingleNode(mensagem, "Mensagem").getTextContent();

                Map<String, String> err = new HashMap<String, String>();
                err.put("cStat", codigo);
                err.put("motivo", mensagemErro);
                erros.add(err);
                cStat = codigo;
                motivo = mensagemErro;
            }

            CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
            // Authorized only when a Sucesso node exists and its text is "true" in any letter
            // case; with no Sucesso and no messages the status is an error with a null code and
            // reason.
            if (sucesso != null && sucesso.getTextContent().equalsIgnoreCase("true"))
                status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
            cancelamento.setStatus(status);
            // On success a fixed code 101 and a fixed message replace the values from the
            // response.
            cancelamento.setStatusSefaz(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? cStat : "101");
            cancelamento.setMotivo(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? motivo : "Cancelamento de NFs-e homologado");
            cancelamento.setXmlRetorno((xml != null) ? FilaScanner.extractDocument(xml).getBytes() : null);
            // The cancellation is saved before the NFS-e is looked up, so its new status persists
            // even when the document is not found.
            daoFactory.getCancelamentoDAO().update(cancelamento);

            DocumentoDAO documentoDAO = daoFactory.getDocumentoDAO();
            HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();
            NFSe nfse = (NFSe) documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());
            if (nfse == null) {
                LOGGER.error("Documento " + cancelamento.getChave() + " não encontrado.");
            } else {
                for (Map<String, String> erro : erros) {
                    // Each history entry is written as "code - message", such as "E2 - texto",
                    // with ERRO status, and this happens even when the cancellation was
                    // authorized.
                    String statusSefaz = erro.get("cStat") + " - " + erro.get("motivo");
                    historicoDAO.log(nfse.getChave(), parametroEmitente.getEmitente(), statusSefaz, HistoricoStatus.ERRO);
                }
                if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
                    // Only an authorized cancellation copies its protocol onto the NFS-e and marks
                    // the NFS-e CANCELADO.
                    nfse.setProtocoloCancelamento(cancelamento.getProtocolo());
                    nfse.setStatus(DocumentoStatus.CANCELADO);
                    documentoDAO.update(nfse);
                    historicoDAO.log(nfse.getChave(), parametroEmitente.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
                }
            }
        } catch (TransformerException e) {
            // Abandons the remaining steps without rethrowing, so the cancellation can be left
            // unsaved while the follow-up action below still runs.
            LOGGER.error("Erro ao processar retorno do Cancelamento: " + e.getMessage());
        }

        // Efetua acao no caso de status de cancelamento
        RetornoFactory.getRetornoCancelamento(cancelamento).run();
    }

}
