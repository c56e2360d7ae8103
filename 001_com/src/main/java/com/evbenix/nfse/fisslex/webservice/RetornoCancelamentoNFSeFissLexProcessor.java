/*
 * Turns a city's reply to an NFS-e cancellation request into stored results. It re-parses the
 * reply, collects each MensagemRetorno code and message pair, and treats the cancellation as
 * authorized when a Confirmacao node exists or the first Codigo is E79. It saves that outcome on
 * the Cancelamento through the DAO, then loads the matching document. It writes each collected
 * message to the history and marks the document CANCELADO when authorized. retornarAoERP runs
 * last, and any failure is logged and surfaces as an SQLException.
 */
package com.evbenix.nfse.fisslex.webservice;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.model.NFSe;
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
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;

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

public class RetornoCancelamentoNFSeFissLexProcessor extends RetornoCancelamentoProcessor<NFSe> {

	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeFissLexProcessor.class);
	private final DAOFactory<NFSe> daoFactory;
	
	public RetornoCancelamentoNFSeFissLexProcessor() {
		super("NFSe");
		daoFactory = AbstractDAOFactory.getFactory();
	}
	
	@Override
	public void process(String chave, ParametroEmitente parametro, Document doc, Cancelamento<NFSe> cancelamento) throws SQLException {
		try {
			// The extracted document text is parsed again from its UTF-8 bytes, so every XPath
			// query below runs against that parsed copy and not against the received doc.
			Document parsedDoc = XMLUtils.parse(new ByteArrayInputStream(FilaScanner.extractDocument(doc, "UTF-8").getBytes("UTF-8")));
			Node confirmacaoNode = XPathAPI.selectSingleNode(parsedDoc, "*//Confirmacao");
			Element evento;
			String cStat,ultimoCodigoStatusSefaz=null,xMotivo,ultimoMotivo=null;
			Map<String,String> historico;
			List<Map<String,String>> historicos = new ArrayList<Map<String, String>>();
			//Retorno de Eventos
			NodeList eventosNFSe = XPathAPI.selectNodeList(parsedDoc, "*//MensagemRetorno");
			for (int i = 0; i < eventosNFSe.getLength(); i++) {
				evento = (Element)eventosNFSe.item(i);
				// The capitalized tag is tried first and the lowercase one is the fallback; if
				// neither exists, getTextContent on null throws, and the outer catch rethrows that
				// as an SQLException.
				cStat = XPathAPI.selectSingleNode(evento, "Codigo") == null? 
								XPathAPI.selectSingleNode(evento, "codigo").getTextContent() : 
								XPathAPI.selectSingleNode(evento, "Codigo").getTextContent();
				xMotivo = XPathAPI.selectSingleNode(evento, "Mensagem") == null? 
								XPathAPI.selectSingleNode(evento, "mensagem").getTextContent() : 
								XPathAPI.selectSingleNode(evento, "Mensagem").getTextContent();
				historico = new HashMap<String, String>();
				historico.put("cStat", cStat);
				historico.put("motivo", xMotivo);
				historicos.add(historico);
				// Only the last message is kept for the error status; with no MensagemRetorno both
				// values stay null, and an error outcome then stores null code and reason.
				ultimoCodigoStatusSefaz = cStat;
				ultimoMotivo = xMotivo;
			}
			CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			// This is the first Codigo anywhere in the reply, which can be one inside a
			// MensagemRetorno; only a trimmed, case-insensitive E79 sets nfseCancelada.
			Node nohCodigo = XPathAPI.selectSingleNode(parsedDoc, "*//Codigo");
			boolean nfseCancelada = false;
			
			//Codigo E79 indica que a NFS-e ja estava cancelada
			if(nohCodigo != null && nohCodigo.getTextContent() != null && !nohCodigo.getTextContent().isEmpty()) {
				if(nohCodigo.getTextContent().trim().equalsIgnoreCase("E79")) {
					nfseCancelada = true;
				}
			}
			
			if(confirmacaoNode != null || nfseCancelada)
				status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;			
			cancelamento.setStatus(status);
			// An authorized outcome always gets the fixed code 101 and fixed text, replacing any
			// messages; an error outcome keeps the last message collected.
			cancelamento.setStatusSefaz((status==CancelamentoStatus.CANCELAMENTO_COM_ERRO)?ultimoCodigoStatusSefaz:"101");
			cancelamento.setMotivo((status==CancelamentoStatus.CANCELAMENTO_COM_ERRO)?ultimoMotivo:"Cancelamento de NFs-e homologado");

			Node codigoVerificacao = XPathAPI.selectSingleNode(parsedDoc, "*//CodigoVerificacao");
			// A missing CodigoVerificacao leaves the protocol as an empty string, not null.
			String nProt = (codigoVerificacao != null) ? codigoVerificacao.getTextContent() : "";
			Date date = null;
			String dataCancelamento;
			Node dataHoraCancelamento = XPathAPI.selectSingleNode(parsedDoc, "*//DataHoraCancelamento");
			dataCancelamento = ((dataHoraCancelamento != null) ? dataHoraCancelamento.getTextContent() : "");
			try {
				if(dataCancelamento != null && !dataCancelamento.isEmpty()){
					// The pattern has no time zone, so the value is read in the JVM default zone;
					// a ParseException is only logged and leaves the receipt date as it was.
					DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					date = new Date(DATE_FORMAT.parse(dataCancelamento).getTime());
					cancelamento.setDataRecebimento(date);
				}
				else{
					LOGGER.debug("Nao foi possivel atualizar da data de retorno do Cancelamento porque o campo DataHoraCancelamento nao consta ou esta vazio no retorno enviado pela Prefeitura!");
				}
			} catch (ParseException e) {
				LOGGER.error(e.getMessage());
			}
			cancelamento.setProtocolo(nProt);
			// getBytes without a charset encodes with the platform default.
			cancelamento.setXmlRetorno(FilaScanner.extractDocument(parsedDoc).getBytes());
			CancelamentoDAO<NFSe> cancelamentoDAO = this.daoFactory.getCancelamentoDAO();
			// The cancellation is saved before the document lookup, so it is stored even when the
			// document is not found.
			cancelamentoDAO.update(cancelamento);
			DocumentoDAO<NFSe> documentoDAO = this.daoFactory.getDocumentoDAO();
			HistoricoDAO hstDAO = this.daoFactory.getHistoricoDAO();
			NFSe documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());
			if(documento == null){
				LOGGER.error("Documento " + cancelamento.getChave() + " não encontrado.");
			} else {
				for (Map<String, String> hist : historicos) {
					String log = hist.get("cStat")+ " - "
							+ hist.get("motivo") ;
					// Every collected message is logged as ERRO, even when the cancellation ends
					// up authorized, as with E79.
					hstDAO.log(documento.getChave(), parametro.getEmitente(), log, HistoricoStatus.ERRO);
				}

				if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
					documento.setProtocoloCancelamento(cancelamento.getProtocolo());
					documento.setStatus(DocumentoStatus.CANCELADO);
					documentoDAO.update(documento);
					hstDAO.log(documento.getChave(), parametro.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
				}

			}
			// Runs whether or not the document was found, so documento may be null here.
			retornarAoERP(cancelamento, documento);
		} catch (Exception e1) {
			LOGGER.error(e1.getMessage(), e1);
			// SQLExceptions pass through unchanged; every other exception is wrapped so callers
			// see only SQLException.
			if (e1 instanceof SQLException) {
				throw (SQLException) e1;
			}
			throw new SQLException(e1.getMessage(), e1);
		}
	}
}
