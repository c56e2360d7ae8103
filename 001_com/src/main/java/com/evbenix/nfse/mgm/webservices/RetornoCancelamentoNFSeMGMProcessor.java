/*
 * Settles a cancellation by querying the prefeitura's consultation service for the document's
 * current status. A CANCELADO status marks the cancellation authorised with code 101; any other
 * status marks it failed with E00 and queues a history entry. The cancellation is then saved. The
 * matching NFSe is updated and logged, or a notification is raised if it cannot be found, and the
 * outcome is passed to retornarAoERP.
 */
package com.evbenix.nfse.mgm.webservices;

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
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Classe que processa o retorno do cancelamento efetuado pela prefeitura
 * 
 */

public class RetornoCancelamentoNFSeMGMProcessor extends RetornoCancelamentoNFSeProcessor {
	
	/** Logger */
	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeMGMProcessor.class);
	
	/**
	 * Override
	 */
	public void process(String chave, ParametroEmitente parametro, Document doc, Cancelamento<NFSe> cancelamento) throws SQLException {
		
		// Any exception, including SQLException, is logged and passed on to the caller as an
		// SQLException.
		try {
			// Collects error entries for the document history; they are written later, and only if
			// the NFSe is found.
			List<Map<String, String>> historicos = new ArrayList<Map<String,String>>();
			
			
			Map<String, Object> contexto = new HashMap<String, Object>();
            contexto.put("serviceName", "consultaProtocolo");
            contexto.put("emitente", parametro.getEmitente());
            // The service locator resolves the consultation endpoint from the service name and the
            // emitter in this context map.
            String url = ServiceLocator.getInstance().getURL(contexto);
            WSConsultaDocumento wsConsultaDocumento  = AbstractWsFactory.getFactory(contexto).getWsConsultaDocumento(url, parametro.getEmitente());
            
			// Without a consultation service the method returns at once, so the cancellation is
			// neither saved nor sent back to the ERP.
			if (wsConsultaDocumento==null) {
				return;
			}
			
			// Queried by the key of the document attached to the cancellation; a null reply skips
			// both branches, so the cancellation is saved and returned unchanged.
			Map<String, Object> retorno = wsConsultaDocumento.sendData(parametro, cancelamento.getDocumento().getChave());
			if(retorno!=null) {
				DocumentoStatus documentoStatus = (DocumentoStatus) retorno.get("statusDocumento");
				// Any other status, null included, goes to the error branch.
				if(documentoStatus==DocumentoStatus.CANCELADO) {
					cancelamento.setStatus(CancelamentoStatus.CANCELAMENTO_AUTORIZADO);
					// The code 101 and the motive are fixed values here, not taken from the reply.
					cancelamento.setStatusSefaz("101");
					cancelamento.setMotivo("Cancelamento de NFs-e homologado");
					cancelamento.setDataRecebimento((Date)retorno.get("dataHoraCancelamento"));
					// A missing return XML leaves it unset.
					if (retorno.get("xmlRetornoCancelamento")!=null) {
						cancelamento.setXmlRetorno(((String)retorno.get("xmlRetornoCancelamento")).getBytes());
					}
				}else {
					// The map is added to the list before it is filled; the same code and motive
					// are mirrored onto the cancellation below.
					Map<String, String> mapa = new HashMap<String, String>();
				    historicos.add(mapa);
				    mapa.put("cStat", "E00");
				    mapa.put("motivo", "Ocorreu um erro desconhecido ao validar o cancelamento!");
				    
				    cancelamento.setStatus(CancelamentoStatus.CANCELAMENTO_COM_ERRO);
					cancelamento.setStatusSefaz("E00");
				    cancelamento.setMotivo("Ocorreu um erro desconhecido ao validar o cancelamento!");
				    
				    if (retorno.get("xmlRetornoCancelamento")!=null) {
				    	cancelamento.setXmlRetorno(((String)retorno.get("xmlRetornoCancelamento")).getBytes());
				    }
				}
			}
			
			// Atualizando o cancelamento
			CancelamentoDAO<NFSe> cancelamentoDAO = daoFactory.getCancelamentoDAO();
			// Saved before the document lookup, so the cancellation state persists even if the
			// NFSe is missing.
			cancelamentoDAO.update(cancelamento);
			
			// DAOs de documento e histórico
			DocumentoDAO<NFSe> documentoDAO = daoFactory.getDocumentoDAO();
			HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();
			
			// Busco o documento associado ao cancelamento para atualizar seus status
			NFSe documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());
			// Looked up by the cancellation's own key and emitter; a miss raises a user
			// notification and a log entry, but the method still continues to retornarAoERP.
			if (documento == null) {
				String erro = "Documento " + cancelamento.getChave() + " não encontrado."; 
				
				StringBuffer origem = new StringBuffer();
				origem.append("Cancelamento enviado ao sistema com as seguintes caracteristicas: <br>");
				origem.append("<b>CHAVE: </b>").append(cancelamento.getChave() + " &nbsp;");
				origem.append("<b>FILA: </b>").append(cancelamento.getFila().getCodigo()).append(" - ").append(cancelamento.getFila().getNome()).append(" &nbsp;");
				origem.append("<b>EMITENTE: </b>").append(cancelamento.getEmitente().getCodigo()).append(" - ").append(cancelamento.getEmitente().getRazaoSocial());
				
				String correcao = "Verifique se o documento está devidamente cancelado na prefeitura. Caso não esteja, cancele o documento pelo portal da prefeitura dentro do período previsto.";
				
				SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_LOCALIZACAO_DOCUMENTO, erro, origem.toString(), correcao);
				LOGGER.error(erro);
				
			} else {
				// Atualiza históricos
				for (Map<String, String> historico : historicos) {
					String log = historico.get("cStat") + " - " + historico.get("motivo");
					// Each entry is logged as "code - motive" with ERRO status, e.g. "E00 -
					// Ocorreu um erro desconhecido ao validar o cancelamento!".
					historicoDAO.log(documento.getChave(), parametro.getEmitente(), log, HistoricoStatus.ERRO);
				}
				
				// The two status checks are exclusive; a cancellation left in any other status,
				// such as after a null reply, does not change the document.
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
			
			// Runs whether or not the document was found, so it may receive a null documento.
			retornarAoERP(cancelamento, documento);
			
		} catch (Exception e) {
			LOGGER.error("Erro ao efeturar processamento do retorno do cancelamento > MGM", e);
			throw e instanceof SQLException ? (SQLException) e : new SQLException(e.getMessage(), e);
		}
		
	}		
	
}
