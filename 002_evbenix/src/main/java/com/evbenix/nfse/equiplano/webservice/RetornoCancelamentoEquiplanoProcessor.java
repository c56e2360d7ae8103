/*
 * Interprets an Equiplano cancellation response and stores the outcome. It decides between
 * authorized and error from a sucesso flag or from the error codes. It then saves the cancellation
 * and updates the matching document and its history. Finally it reloads the cancellation and runs
 * the registered return handler for it. Any failure reaches the caller as an SQLException.
 */
package com.evbenix.nfse.equiplano.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;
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
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.sql.Date;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoCancelamentoEquiplanoProcessor extends RetornoCancelamentoNFSeProcessor {
    /**
     * The logger category is the parent class, so messages from this class appear under
     * RetornoCancelamentoNFSeProcessor.
     */
    private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeProcessor.class);

    @Override
    public void process(String chave, ParametroEmitente parametro, Document doc, Cancelamento<NFSe> cancelamento) throws SQLException {
        try {

            // The status starts as an error. It becomes authorized only when sucesso is "true" or
            // when some error carries code 8009.
            CancelamentoStatus status            = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
            String     ultimoCodigoStatusSefaz   = null;
            String     ultimoMotivo              = null;

            List<Map<String,String>> historicos = new ArrayList<Map<String,String>>();

            Node confirmacaoNode = XPathAPI.selectSingleNode(doc, "*//sucesso");

            if (confirmacaoNode != null && "true".equalsIgnoreCase(confirmacaoNode.getTextContent())){

                status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;

            }else{

                // For each erro element, a missing cdMensagem or dsMensagem child is recorded as
                // an empty string rather than skipped.
                NodeList listaErros = XPathAPI.selectNodeList(doc, "*//erro");

                for (int i = 0; i < listaErros.getLength(); i++) {

                    Element erro = (Element) listaErros.item(i);

                    Node codigo = XPathAPI.selectSingleNode(erro, "cdMensagem");
                    Node mensagem = XPathAPI.selectSingleNode(erro, "dsMensagem");

                    Map<String,String> historico = new HashMap<String,String>();
                    historico.put("cStat", (codigo!=null?codigo.getTextContent():""));
                    historico.put("motivo", (mensagem!=null?mensagem.getTextContent():""));

                    historicos.add(historico);

                    // These values are overwritten on every iteration, so the last error in
                    // document order supplies the stored code and reason.
                    ultimoCodigoStatusSefaz = (codigo!=null?codigo.getTextContent():"");
                    ultimoMotivo = (mensagem!=null?mensagem.getTextContent():"");

                    //  O código 8009 também é tratado como cancelamento autorizado
                    if ("8009".equals(ultimoCodigoStatusSefaz)){
                        status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
                    }

                }
            }

            cancelamento.setStatus(status);
            // When the status is authorized, the stored code is always "101" and the reason is
            // fixed. For example, the errors [A, 8009] store "101", not "8009". When the status is
            // an error but no erro elements exist, both values are null.
            cancelamento.setStatusSefaz(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoCodigoStatusSefaz : "101");
            cancelamento.setMotivo(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoMotivo : "Cancelamento de NFs-e homologado" );

            Node dataHoraCancelamento = XPathAPI.selectSingleNode(doc, "*//dtCancelamento");
            String dataCancelamento = dataHoraCancelamento != null ? dataHoraCancelamento.getTextContent() : "";


            java.sql.Date date = null;
            try {
                // The text must match yyyy-MM-dd'T'HH:mm:ss. A parse failure is only logged, and
                // the reception date is left unchanged.
                if (dataCancelamento != null && !dataCancelamento.isEmpty()) {
                    final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    date = new java.sql.Date(DATE_FORMAT.parse(dataCancelamento).getTime());

                    cancelamento.setDataRecebimento(date);
                } else {
                    LOGGER.debug("Nao foi possivel atualizar da data de retorno do Cancelamento porque o campo DataHoraCancelamento nao consta ou esta vazio no retorno enviado pela Prefeitura!");
                }
            } catch (ParseException e) {
                LOGGER.error(e.getMessage());
            }

            cancelamento.setXmlRetorno(FilaScanner.extractDocument(doc).getBytes());

            CancelamentoDAO<NFSe> cancelamentoDAO = daoFactory.getCancelamentoDAO();
            // The cancellation is persisted before the document lookup, so its status is saved
            // even when the document cannot be found.
            cancelamentoDAO.update(cancelamento);

            DocumentoDAO<NFSe>    documentoDAO    = daoFactory.getDocumentoDAO();
            HistoricoDAO             historicoDAO = daoFactory.getHistoricoDAO();

            NFSe documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());

            // A missing document produces a notification and a log entry but no exception, so
            // processing continues to the reload and the return handler.
            if (documento == null){

                String erro              = "Documento " + cancelamento.getChave() + " não encontrado.";
                StringBuffer origem      = new StringBuffer();
                origem.append("Cancelamento enviado ao sistema com as seguintes caracteristicas: <br>");
                origem.append("<b>CHAVE: </b>").append(cancelamento.getChave() + " &nbsp;");
                origem.append("<b>FILA: </b>").append(cancelamento.getFila().getCodigo()).append(" - ").append(cancelamento.getFila().getNome()).append(" &nbsp;");
                origem.append("<b>EMITENTE: </b>").append(cancelamento.getEmitente().getCodigo()).append(" - ").append(cancelamento.getEmitente().getRazaoSocial());
                String correcao          = "Verifique se o documento está devidamente cancelado na prefeitura. Caso não esteja, cancele o documento pelo portal da prefeitura dentro do período previsto.";

                SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_LOCALIZACAO_DOCUMENTO, erro, origem.toString(), correcao);

                LOGGER.error(erro);

            }else{
                // Every collected error is logged with HistoricoStatus.ERRO, including when code
                // 8009 made the cancellation authorized.
                for (Map<String,String> historico: historicos){
                    String log = historico.get("cStat") + " - " + historico.get("motivo");
                    historicoDAO.log(documento.getChave(), parametro.getEmitente(), log, HistoricoStatus.ERRO);
                }
            }

            if (documento != null && cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_COM_ERRO){
                documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
                documentoDAO.update(documento);
            }

            if (documento != null && cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO){
                // The protocol is copied from the in-memory cancellation object, not from the
                // response parsed here.
                documento.setProtocoloCancelamento(cancelamento.getProtocolo());
                documento.setStatus(DocumentoStatus.CANCELADO);
                documentoDAO.update(documento);

                historicoDAO.log(documento.getChave(), parametro.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
            }

            // The cancellation is reloaded from the database, so the return handler sees the
            // persisted record rather than the in-memory one.
            cancelamento = cancelamentoDAO.getCancelamento(cancelamento.getChave(), cancelamento.getEmitente());

            RetornoFactory.getRetornoCancelamento(cancelamento).run();

        } catch (Exception e) {
            // Every exception, including SQLException, is logged here and passed on to the caller
            // as an SQLException.
            LOGGER.error(e.getMessage(), e);
            throw e instanceof SQLException ? (SQLException) e : new SQLException(e.getMessage(), e);
        }
    }
}
