/*
 * Applies an IPM cancellation response. The code text decides success or error. On success it
 * takes the verifier as the protocol and keeps the cleaned HTML. On error it splits the code text
 * into a status and a reason. It then saves the cancellation, updates the NFSe and its history
 * when the document is found, and finally runs the cancellation callback.
 */
package com.evbenix.nfse.ipm.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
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
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RetornoCancelamentoNFSeIPMProcessor extends
        RetornoCancelamentoProcessor<NFSe> {

    private static Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeIPMProcessor.class);
    
    /**
     * Fetched once when the processor is created and reused for every process call.
     */
    private final DAOFactory<NFSe> daoFactory = AbstractDAOFactory.getFactory();

    public RetornoCancelamentoNFSeIPMProcessor() {
        super("NFSe");
    }

    public void process(final String metodo,
            final ParametroEmitente parametroEmitente,
            final Document documentoXml, 
            final Cancelamento<NFSe> cancelamento) throws SQLException {
        // Every exception is logged and passed on to the caller as an SQLException, and any step
        // after the throw, including the callback, is skipped.
        try {
            // These defaults hold whenever the response cannot be parsed: status is error, and the
            // status code and reason stay empty.
            String statusSefaz = "";
            String motivo = "";
            String codigo_html = null;
            CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;

            Element el_codigo = (Element) XPathAPI.selectSingleNode(documentoXml, "retorno/mensagem/codigo");
            // Success needs the exact text "00001 - Sucesso". A missing node or any other text
            // takes the error path.
            if (el_codigo != null && el_codigo.getTextContent().equals("00001 - Sucesso")) {
                status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;

                el_codigo = (Element) XPathAPI.selectSingleNode(documentoXml, "retorno/cod_verificador_autenticidade");
                // The protocol is replaced only by a non-empty verifier; otherwise the earlier
                // protocol is kept.
                cancelamento.setProtocolo(el_codigo != null && !el_codigo.getTextContent().equals("") ? el_codigo.getTextContent() : cancelamento.getProtocolo());

                Element codigohtml = (Element) XPathAPI.selectSingleNode(documentoXml, "retorno/codigo_html");
                // A missing codigo_html node raises NullPointerException here, which is handled
                // like every other exception in this method.
                codigo_html = codigohtml.getTextContent();
                codigo_html = Util.cleanHTML(codigo_html);

            } else {

                String txt_error = (el_codigo == null ? "" : el_codigo.getTextContent());
                // "00123 - Nota inexistente" gives status "00123" and reason "Nota inexistente".
                // With no hyphen, both stay empty. With more hyphens, the reason keeps only the
                // text before the second one.
                String[] arr_info = txt_error.split("-");
                if (arr_info.length > 1) {
                    statusSefaz = arr_info[0].trim();
                    motivo = arr_info[1].trim();
                }
            }

            cancelamento.setStatus(status);
            // On success the status is fixed to "101" and the reason to the approval message,
            // whatever the response says.
            cancelamento.setStatusSefaz((status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? statusSefaz : "101"));
            cancelamento.setMotivo((status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? motivo : "Cancelamento de NFs-e homologado"));
            byte[] xmlRetorno = (documentoXml != null ? FilaScanner.extractDocument(documentoXml).getBytes() : null);
            cancelamento.setXmlRetorno(xmlRetorno);

            // The cancellation is saved before the document is looked up, so it is stored even
            // when the NFSe cannot be found.
            daoFactory.getCancelamentoDAO().update(cancelamento);

            DocumentoDAO docDAO = daoFactory.getDocumentoDAO();
            HistoricoDAO histDAO = daoFactory.getHistoricoDAO();

            NFSe documento = (NFSe) docDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());
            // A missing document is only logged, and the callback below still runs.
            if (documento == null) {
                LOGGER.error("Documento " + cancelamento.getChave() + " n\u00e3o encontrado.");
            } else {
                if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
                    documento.setProtocoloCancelamento(cancelamento.getProtocolo());
                    documento.setStatus(DocumentoStatus.CANCELADO);

                    // HTML is kept as extended data only when it is not empty, encoded with the
                    // platform default charset.
                    if (codigo_html != null && !codigo_html.equals("")) {
                        byte[] codigo_html_file = codigo_html.getBytes();
                        documento.setDadosExtendidos(codigo_html_file);
                    }

                    docDAO.update(documento);
                    histDAO.log(documento.getChave(),
                            parametroEmitente.getEmitente(),
                            "Cancelamento de NFs-e homologado",
                            HistoricoStatus.SUCESSO);

                } else {
                    // Gives, for example, "00123 - Nota inexistente", or just " - " when the code
                    // text had no hyphen.
                    String mensagem = cancelamento.getStatusSefaz() + " - " + cancelamento.getMotivo();
                    histDAO.log(documento.getChave(), parametroEmitente.getEmitente(), mensagem, HistoricoStatus.ERRO);
                }
            }

            // The callback runs on the current thread after all database updates are done.
            Runnable retorno = RetornoFactory.getRetornoCancelamento(cancelamento);
            retorno.run();

        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw e instanceof SQLException ? (SQLException) e : new SQLException(e.getMessage(), e);
        }
    }
}
