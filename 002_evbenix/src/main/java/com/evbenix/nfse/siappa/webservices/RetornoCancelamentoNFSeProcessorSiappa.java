/*
 * Records the municipality's reply to a cancellation request. The status comes from
 * ws_002_out_status_retorno, and the code and message from ws_002_out_codigo_retorno and
 * ws_002_out_msg_retorno. The Cancelamento and its document are updated and a history entry is
 * logged. Then the cancellation is reloaded from the DAO and its return task is run, whether or
 * not the update succeeded.
 */
package com.evbenix.nfse.siappa.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;

import java.sql.SQLException;
import java.util.Date;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RetornoCancelamentoNFSeProcessorSiappa extends RetornoCancelamentoNFSeProcessor
{
    private static Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeProcessorSiappa.class);

    public void process(String chave, ParametroEmitente parametro, Document doc, Cancelamento<NFSe> cancelamento) throws SQLException
    {
        // Computed outside the try because getStatusCancelamento handles its own XPath errors.
        CancelamentoStatus statusDocumento = getStatusCancelamento(doc);

        try
        {
            // If either node is absent, the null result throws here. Nothing is then updated, but
            // the reload and return task below still run.
            String codigo = XPathAPI.selectSingleNode(doc, "//ws_002_out_codigo_retorno").getTextContent();
            String descricao = XPathAPI.selectSingleNode(doc, "//ws_002_out_msg_retorno").getTextContent();

            // On success the stored SEFAZ status is always "101", whatever code came back, and the
            // history text is the message alone.
            if (statusDocumento == CancelamentoStatus.CANCELAMENTO_AUTORIZADO)
            {
                cancelamento.setStatus(statusDocumento);
                cancelamento.setStatusSefaz("101");
                cancelamento.setMotivo(descricao);
                cancelamento.setDataRecebimento(new Date());
                cancelamento.setXmlRetorno(FilaScanner.extractDocument(doc).getBytes());

                AbstractDAOFactory.getFactory().getCancelamentoDAO().update(cancelamento);

                IDocumento documento = cancelamento.getDocumento();

                documento.setStatus(DocumentoStatus.CANCELADO);

                AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
                AbstractDAOFactory.getFactory().getHistoricoDAO().log(cancelamento.getDocumento().getChave(), cancelamento.getEmitente(), descricao, HistoricoStatus.SUCESSO);
            }
            else
            {
                // On failure the returned code is stored and the document gets ERRO_CANCELAMENT0.
                // The history text joins code and message, e.g. "5 - motivo".
                cancelamento.setStatus(statusDocumento);
                cancelamento.setStatusSefaz(codigo);
                cancelamento.setMotivo(descricao);
                cancelamento.setDataRecebimento(new Date());
                cancelamento.setXmlRetorno(FilaScanner.extractDocument(doc).getBytes());

                AbstractDAOFactory.getFactory().getCancelamentoDAO().update(cancelamento);

                IDocumento documento = cancelamento.getDocumento();
                documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);

                AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
                AbstractDAOFactory.getFactory().getHistoricoDAO().log(cancelamento.getDocumento().getChave(), cancelamento.getEmitente(), codigo + " - " + descricao, HistoricoStatus.ERRO);
            }
        }
        catch (Exception e)
        {
            // Any exception in this block, DAO errors included, is logged and not rethrown.
            LOGGER.error("Erro ao processar o retorno do cancelamento padrão Siappa", e);
        }

        // Reloading gives the return task the stored state, which is the pre-call state if the
        // block above failed.
        cancelamento = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(cancelamento.getChave(), cancelamento.getEmitente());
        RetornoFactory.getRetornoCancelamento(cancelamento).run();
    }

    private CancelamentoStatus getStatusCancelamento(Document document)
    {
        try
        {
            // Only the exact text "N" means error. A missing node, any other text such as "n" or
            // "S", or an XPath failure all count as authorized.
            Node status = XPathAPI.selectSingleNode(document, "//ws_002_out_status_retorno");
            if ((status != null) && (status.getTextContent().equals("N")))
            {
                return CancelamentoStatus.CANCELAMENTO_COM_ERRO;
            }
        }
        catch (TransformerException e)
        {
            Logger.getLogger(getClass()).error("Erro ao obter status do documento da prefeitura", e);
        }

        return CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
    }
}
