/*
 * Applies a GINFES cancellation reply to the stored cancellation and its NFSe. The reply's Sucesso
 * flag decides the outcome, and the Codigo and Mensagem of every MensagemRetorno entry are
 * collected; when the cancellation failed, the last pair becomes the status code and motive. The
 * cancellation is saved together with the raw reply. The matching NFSe then gets one history line
 * per message, and its status moves to cancelled or cancellation error. The follow-up return
 * handler runs after the try block, so it also runs when XPath evaluation fails, but not when an
 * SQLException propagates.
 */
package com.evbenix.nfse.ginfes.cancelamento;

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

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoCancelamentoNFSeGinfesProcessor extends RetornoCancelamentoNFSeProcessor {
	
    private static final Logger           LOGGER     = Logger.getLogger(RetornoCancelamentoNFSeGinfesProcessor.class);

    /**
     * Created per instance from the general DAO factory and used for the cancellation, document
     * and history DAOs.
     */
    private final DAOFactory<NFSe>        daoFactory = AbstractDAOFactory.getFactory();
	
	@Override
	public void process(String chave, ParametroEmitente parameter, Document doc, Cancelamento<NFSe> cancelamento ) throws SQLException {
		try {
			// Null when the reply has no Sucesso element, which counts as failure below.
			Node confirmacaoNode = XPathAPI.selectSingleNode(doc, "*//Sucesso");

			String ultimoCodigoStatusSefaz = null;
			String ultimoMotivo = null;

			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();

            NodeList eventosNFSe = XPathAPI.selectNodeList(doc, "*//MensagemRetorno");
            for (int i = 0; i < eventosNFSe.getLength(); ++i) {
                Element evento = (Element) eventosNFSe.item(i);

                String codigo = XPathAPI.selectSingleNode(evento, "Codigo").getTextContent();
                String mensagem = XPathAPI.selectSingleNode(evento, "Mensagem").getTextContent();

                Map<String, String> historico = new HashMap<String, String>();
                historico.put("cStat", codigo);
                historico.put("motivo", mensagem);

                historicos.add(historico);

				// Overwritten on each pass, so the last message wins: with codes E1 then E2, the
				// stored status becomes E2. Both stay null when the reply has no messages.
				ultimoCodigoStatusSefaz = codigo;
				ultimoMotivo = mensagem;
			}
			CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			// Only a Sucesso text of "true", in any letter case, authorizes the cancellation;
			// anything else, including a missing element, leaves CANCELAMENTO_COM_ERRO.
			if (confirmacaoNode != null && confirmacaoNode.getTextContent().equalsIgnoreCase("true")) {
				status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			}
						
			cancelamento.setStatus(status);
			// On success, the status code and motive are fixed values, and the collected messages
			// are not used for them.
			cancelamento.setStatusSefaz(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoCodigoStatusSefaz : "101");
			cancelamento.setMotivo(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoMotivo : "Cancelamento de NFs-e homologado");
			cancelamento.setXmlRetorno(doc != null ? FilaScanner.extractDocument(doc).getBytes() : null);

            CancelamentoDAO<NFSe> cancelamentoDAO = daoFactory.getCancelamentoDAO();
            // The cancellation is saved before the document lookup, so its new status persists
            // even when the NFSe is not found.
            cancelamentoDAO.update(cancelamento);

            DocumentoDAO<NFSe> documentoDAO = daoFactory.getDocumentoDAO();
            HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();
            // The document is looked up by the cancellation's key and emitter, while the history
            // lines below are logged against the parameter's emitter.
            NFSe documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());
            if (documento == null) {
                LOGGER.error("Documento " + cancelamento.getChave() + " não encontrado.");
            } else {

                for (Map<String, String> historico : historicos) {
            		String log = historico.get("cStat") + " - " + historico.get("motivo");
            	
            		// Each reply message is logged as ERRO, even when the cancellation was
            		// authorized.
            		historicoDAO.log(documento.getChave(), parameter.getEmitente(), log, HistoricoStatus.ERRO);

                }
            	
                if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_COM_ERRO) {
                    documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
                    documentoDAO.update(documento);
                }

            	
                if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
                    // The protocol copied here is the cancellation's existing value; this method
                    // reads none from the reply.
                    documento.setProtocoloCancelamento(cancelamento.getProtocolo());

                    documento.setStatus(DocumentoStatus.CANCELADO);
                    documentoDAO.update(documento);
                    historicoDAO.log(documento.getChave(), parameter.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);     
                }
            }
            
		} catch (TransformerException e) {
			// Only the message is logged, and processing continues to the return handler below.
			LOGGER.error("Erro ao processar retorno do Cancelamento: " + e.getMessage());
		}

		RetornoFactory.getRetornoCancelamento(cancelamento).run();
	}
	
}
