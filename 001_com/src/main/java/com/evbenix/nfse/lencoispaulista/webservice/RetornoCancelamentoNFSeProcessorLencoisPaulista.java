/*
 * Handles the prefeitura's reply to an NFS-e cancellation. It re-parses the reply, collects each
 * Erro as a code and message pair, and decides the outcome: authorized when a Cancelamento element
 * exists or the first Codigo is 523, otherwise an error. Outcome, protocol, date and reply XML are
 * saved on the cancellation. Then the matching document and its history are updated; on success it
 * becomes CANCELADO, and if it is missing a notification is raised. The result then goes back to
 * the ERP.
 */
package com.evbenix.nfse.lencoispaulista.webservice;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.io.ByteArrayInputStream;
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

public class RetornoCancelamentoNFSeProcessorLencoisPaulista extends RetornoCancelamentoNFSeProcessor {
	
	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeProcessorLencoisPaulista.class);

	@Override
	public void process(String chave, ParametroEmitente parametro, Document doc, Cancelamento<NFSe> cancelamento) throws SQLException {
		
		try {
		
			// The reply text taken from doc is parsed again as UTF-8 into the document that every
			// query below reads.
			Document parsedDoc = XMLUtils.parse(new ByteArrayInputStream(FilaScanner.extractDocument(doc, "UTF-8").getBytes("UTF-8")));
			
			Node confirmacaoNode = XPathAPI.selectSingleNode(parsedDoc, "*//Cancelamento");
			
			String ultimoCodigoStatusSefaz = null;
			String ultimoMotivo = null;
			
			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();
			 // Each Erro, in document order, becomes one history entry; the last one's code and
			 // message become the failure status and reason.
			 NodeList eventosNFSe = XPathAPI.selectNodeList(parsedDoc, "*//Erro");
			 for (int i = 0; i < eventosNFSe.getLength(); i++) {
				 
				Element evento = (Element) eventosNFSe.item(i);
				
				// An Erro missing Codigo or Descricao throws here, and processing ends in the
				// SQLException below.
				String codigo = XPathAPI.selectSingleNode(evento, "Codigo").getTextContent();
				String mensagem = XPathAPI.selectSingleNode(evento, "Descricao").getTextContent();
				
				Map<String, String> historico = new HashMap<String, String>();
				historico.put("cStat", codigo);
				historico.put("motivo", mensagem);
				
				historicos.add(historico);
				
				ultimoCodigoStatusSefaz = codigo;
				ultimoMotivo = mensagem;				
			}
			 
			CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			
			// Codigo 523 no retorno indica que a NFS-e ja consta como cancelada
			Node nohCodigo = XPathAPI.selectSingleNode(parsedDoc, "*//Codigo");
			boolean nfseCancelada = false;
			// Only the first Codigo in document order is checked, after trimming: an Erro whose
			// Codigo is " 523 " makes the cancellation authorized even with no Cancelamento
			// element.
			if (nohCodigo != null && nohCodigo.getTextContent() != null && !nohCodigo.getTextContent().isEmpty()
					&& nohCodigo.getTextContent().trim().equalsIgnoreCase("523")) {
				nfseCancelada = true;
			}
			
			if (confirmacaoNode != null || nfseCancelada) {
				status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			}
			
			cancelamento.setStatus(status);
			// On error the status code and reason come from the last Erro and stay null when there
			// was none; on success they are fixed to 101 and the homologation message.
			cancelamento.setStatusSefaz(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoCodigoStatusSefaz : "101");
			cancelamento.setMotivo(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoMotivo : "Cancelamento de NFs-e homologado");
			
			Node codigoVerificacao = XPathAPI.selectSingleNode(parsedDoc, "*//CodigoVerificacao");
			// The protocol is the CodigoVerificacao text, or an empty string when it is absent.
			String nProt = codigoVerificacao != null ? codigoVerificacao.getTextContent() : "";
		
			Node dataHoraCancelamento = null;
			
			// DataGeracao is only looked for under the Cancelamento element, at least two levels
			// down, so an outcome decided by code 523 alone never gets a date.
			if(confirmacaoNode != null)
				dataHoraCancelamento = XPathAPI.selectSingleNode(confirmacaoNode, "*//DataGeracao");
							
			String dataCancelamento = dataHoraCancelamento != null ? dataHoraCancelamento.getTextContent() : "";
			
	
			Date date = null;
			
			try {
				if(dataCancelamento != null && !dataCancelamento.isEmpty()) {
					DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
					// Only the leading yyyy-MM-dd part is read; trailing text such as a time is
					// ignored and the time of day is dropped.
					date = new Date(DATE_FORMAT.parse(dataCancelamento).getTime());
					cancelamento.setDataRecebimento(date);
				}else {
					LOGGER.debug("Nao foi possivel atualizar da data de retorno do Cancelamento porque o "
							+ "campo DataHoraCancelamento nao consta ou esta vazio no retorno enviado pela Prefeitura!");
				}
				
			} catch (ParseException e) {
				// A bad date is only logged; dataRecebimento keeps its previous value and
				// processing continues.
				LOGGER.error(e.getMessage());
			}
			cancelamento.setProtocolo(nProt);
			// The stored reply is the re-parsed document, encoded with the platform default
			// charset.
			cancelamento.setXmlRetorno(FilaScanner.extractDocument(parsedDoc).getBytes());
	
			CancelamentoDAO<NFSe> cancelamentoDAO = daoFactory.getCancelamentoDAO();
			// The cancellation is saved before the document lookup, so it is stored even when the
			// document is missing.
			cancelamentoDAO.update(cancelamento);
	
			DocumentoDAO<NFSe> documentoDAO = daoFactory.getDocumentoDAO();
			HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();
	
	
			NFSe documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());
	
			if (documento == null) {
				String erro = "Documento " + cancelamento.getChave() + " não encontrado.";
	
				StringBuffer origem = new StringBuffer();
				origem.append("Cancelamento enviado ao sistema com as seguintes caracteristicas: <br>");
				origem.append("<b>CHAVE: </b>").append(cancelamento.getChave() + " &nbsp;");
				origem.append("<b>FILA: </b>").append(cancelamento.getFila().getCodigo()).append(" - ").append(cancelamento.getFila().getNome()).append(" &nbsp;");
				origem.append("<b>EMITENTE: </b>").append(cancelamento.getEmitente().getCodigo()).append(" - ").append(cancelamento.getEmitente().getRazaoSocial());
	
				String correcao = "Verifique se o documento está devidamente cancelado na prefeitura. Caso não esteja, cancele o documento pelo portal da prefeitura dentro do período previsto.";
	
				// With no document, only the notification and log happen here, and retornarAoERP
				// below still runs with a null document.
				SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_LOCALIZACAO_DOCUMENTO, erro, origem.toString(), correcao);
				
				LOGGER.error(erro);
			} else {
				
				for (Map<String, String> historico : historicos) {
					String log = historico.get("cStat") + " - " + historico.get("motivo");
					// Every collected Erro is logged as an error entry, also when code 523 made
					// the cancellation authorized.
					historicoDAO.log(documento.getChave(), parametro.getEmitente(), log, HistoricoStatus.ERRO);
				}
				
				//Definindo status 
				if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_COM_ERRO) {
					documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
					documentoDAO.update(documento);
				}
	
				if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
	
					//Atualizando o proximo numero de lote do emitente
					NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
					LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
	
					Emitente emitente = documento.getEmitente();
	
					// The value read from getNextLoteNumber is written back for the emitente,
					// through a DAO factory obtained separately from daoFactory.
					loteDAO.setNextLoteNumber(loteDAO.getNextLoteNumber(emitente), emitente);
	
					documento.setProtocoloCancelamento(cancelamento.getProtocolo());
					documento.setStatus(DocumentoStatus.CANCELADO);
					documentoDAO.update(documento);
	
					historicoDAO.log(documento.getChave(), parametro.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
				}
			}
			
			retornarAoERP(cancelamento, documento);
			
		} catch (Exception e) {
			// Failures are logged and passed on to the caller as an SQLException.
			LOGGER.error(e.getMessage(),e);
			// An SQLException is rethrown as it is; anything else is wrapped with its message and
			// cause.
			throw e instanceof SQLException ? (SQLException) e : new SQLException(e.getMessage(), e);
		}
	}

}
