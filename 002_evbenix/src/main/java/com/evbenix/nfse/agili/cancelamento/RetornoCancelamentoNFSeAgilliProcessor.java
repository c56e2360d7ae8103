/*
 * Handles the municipal response to an NFS-e cancellation request and records the outcome. A
 * non-blank DataHora element decides success, and every MensagemRetorno entry is collected as a
 * code and a message. The cancellation record is updated first, then the matching stored document
 * gets its status and history entries. Finally, the retorno handler built from the cancellation is
 * run, even when XPath evaluation fails.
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

public class RetornoCancelamentoNFSeAgilliProcessor  extends RetornoCancelamentoNFSeProcessor {

	private final static Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeAgilliProcessor.class);
    /**
     * Obtained once per processor instance and used to reach the cancellation, document and
     * history DAOs.
     */
    private final DAOFactory<NFSe> daoFactory = AbstractDAOFactory.getFactory();
    
	@Override
	public void process(String chave, ParametroEmitente parametro,Document doc, Cancelamento<NFSe> cancelamento) throws SQLException {
		try { 
		    final Node confirmacaoNode = XPathAPI.selectSingleNode(doc, "*//DataHora");
			
		    String ultimoCodigoStatusSefaz = null;
	        String ultimoMotivo = null;
	        List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();
	        
        
			// Entries are kept in response order, so after the loop ultimoCodigoStatusSefaz and
			// ultimoMotivo hold the last entry's values, or stay null when there are no entries.
			NodeList eventosNFSe = XPathAPI.selectNodeList(doc, "*//MensagemRetorno");
			for (int i = 0; i < eventosNFSe.getLength(); i++) {
				Element evento = (Element) eventosNFSe.item(i);
				String codigo = XPathAPI.selectSingleNode(evento, "Codigo").getTextContent();
				String mensagem = XPathAPI.selectSingleNode(evento, "Mensagem").getTextContent();
				
				Map<String, String> historico = new HashMap<String, String>();
	            historico.put("cStat", codigo);
	            historico.put("motivo", mensagem);
				historicos.add(historico);
				ultimoCodigoStatusSefaz = codigo;
				
				ultimoMotivo = mensagem;
			}
			
			// Starts as an error; only a DataHora whose text is non-blank after trimming switches
			// it to authorized, whatever messages are also present.
			CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			if (confirmacaoNode != null && !StringUtils.defaultIfBlank(confirmacaoNode.getTextContent(), "").trim().isEmpty()) {
				status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			}
            
			cancelamento.setStatus(status);
            // For example, with messages E1 and E2 and no DataHora, E2's code and message are
            // stored; when authorized, the fixed "101" and its text are stored instead of any
            // message.
            cancelamento.setStatusSefaz(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO? ultimoCodigoStatusSefaz : "101");
            cancelamento.setMotivo(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO? ultimoMotivo : "Cancelamento de NFs-e homologado");
            cancelamento.setXmlRetorno((doc != null ? FilaScanner.extractDocument(doc).getBytes() : null));

            final CancelamentoDAO<NFSe> cancelamentoDAO = daoFactory.getCancelamentoDAO();
            
			// The cancellation is persisted before the document lookup, so its new status is saved
			// even when the document is not found.
			cancelamentoDAO.update(cancelamento);
			
			DocumentoDAO<NFSe> documentoDAO = daoFactory.getDocumentoDAO();
			HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();
			
			NFSe documento = documentoDAO.getDocumento(cancelamento.getDocumento().getChave(), cancelamento.getEmitente());
			if (documento == null) {
                LOGGER.error("Documento " + cancelamento.getDocumento().getChave() + " não encontrado.");
            } else {
            	// Each collected message is logged as an ERRO history entry, also when the
            	// cancellation was authorized.
            	for(Map<String, String> historico : historicos) {
            		String log = historico.get("cStat")+" - "+historico.get("motivo");
            		
            		historicoDAO.log(documento.getChave(), parametro.getEmitente(), log, HistoricoStatus.ERRO);
            	}
            	
            	// Only the error case sets ERRO_CANCELAMENT0; the protocol is copied and the
            	// status set to CANCELADO only in the authorized case.
            	if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_COM_ERRO) {
                    documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
                	documentoDAO.update(documento);
                }
            	
            	if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
                    documento.setProtocoloCancelamento(cancelamento.getProtocolo());
                	documento.setStatus(DocumentoStatus.CANCELADO);
                	documentoDAO.update(documento);
                	historicoDAO.log(documento.getChave(), parametro.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
                }
            	
            }
			
		} catch (TransformerException te) {
			LOGGER.error("Erro ao processar retorno do Cancelamento: " + te.getMessage());
		}  
        RetornoFactory.getRetornoCancelamento(cancelamento).run();
		
	}

}
