/*
 * Interprets the municipality's reply to an NFS-e cancellation, decides whether it was authorised,
 * and persists the outcome. process re-parses the reply and collects each non-OK MensagemRetorno
 * as a code/message pair. It then sets status, Sefaz code, motive, protocol and receipt date on
 * the Cancelamento and saves it. Next it loads the matching NFSe, writes history entries and moves
 * the document to CANCELADO or ERRO_CANCELAMENT0, and finally calls retornarAoERP.
 */
package com.evbenix.nfse.thema.monitor;

import com.evbenix.commons.xml.XMLUtils;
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

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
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

public class RetornoCancelamentoNFSeThemaProcessor extends RetornoCancelamentoNFSeProcessor {

	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeThemaProcessor.class);

	/**
	 * Obtained once in the constructor and reused for the cancellation, document and history DAOs
	 * on every process call.
	 */
	private DAOFactory<NFSe> daoFactory = null;

	public RetornoCancelamentoNFSeThemaProcessor() {
		this.daoFactory = AbstractDAOFactory.getFactory();

	}

	@Override
	public void process(String chave, ParametroEmitente parametro, Document doc, Cancelamento<NFSe> cancelamento) throws SQLException {

		try {

			// The reply is serialised with FilaScanner.extractDocument and parsed again from UTF-8
			// bytes, so the XPath queries below run on a fresh Document.
			Document parsedDoc = XMLUtils.parse(new ByteArrayInputStream(FilaScanner.extractDocument(doc, "UTF-8").getBytes(StandardCharsets.UTF_8)));
			Node confirmacaoNode = XPathAPI.selectSingleNode(parsedDoc , "*//Confirmacao");
			String ultimoCodigoStatusSefaz = null, ultimoMotivo = null;
			List<Map<String, String>> historicos = new ArrayList<>();
			NodeList eventosNFSe = XPathAPI.selectNodeList(parsedDoc, "*//MensagemRetorno");

			// Declared outside the loop and never reset, so a MensagemRetorno without Codigo
			// reuses the previous entry's code. After the loop it holds the last code seen, which
			// is then compared with E505.
			String codigo = "";
			for (int i = 0; i < eventosNFSe.getLength(); i++) {
				Element evento = (Element) eventosNFSe.item(i);
				
				if (XPathAPI.selectSingleNode(evento, "Codigo") != null) {
					codigo = XPathAPI.selectSingleNode(evento, "Codigo").getTextContent();
				}
				// Mensagem is tried first, then lower-case mensagem. If an entry has neither,
				// getTextContent on null throws NullPointerException, and the whole reply ends in
				// the SQLException below.
				String mensagem = XPathAPI.selectSingleNode(evento, "Mensagem") == null
						? XPathAPI.selectSingleNode(evento, "mensagem").getTextContent()
						: XPathAPI.selectSingleNode(evento, "Mensagem").getTextContent();
				// An entry is kept unless both fields are empty or the message is exactly OK. The
				// last kept pair becomes the Sefaz code and motive used when the cancellation
				// fails.
				if ((!codigo.isEmpty() || !mensagem.isEmpty()) && !"OK".equals(mensagem)) {
					Map<String, String> historico = new HashMap<>();
					historico.put("cStat", codigo);
					historico.put("motivo", mensagem);
					historicos.add(historico);
					ultimoCodigoStatusSefaz = codigo;
					ultimoMotivo = mensagem;
				}
			}

			CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			// Only the first Mensagem in document order is checked, and surrounding spaces are
			// trimmed before the E79 prefix test.
			Node nohMensagem = XPathAPI.selectSingleNode(parsedDoc , "*//Mensagem");
			boolean nfseCancelada = false;
			if (nohMensagem != null && nohMensagem.getTextContent() != null && !nohMensagem
					.getTextContent().isEmpty() && nohMensagem.getTextContent().trim().startsWith("E79")) {
				nfseCancelada = true;
			}
			
			// && binds before ||, so the cancellation is authorised when Confirmacao exists and
			// the last code is not E505, or when the E79 check matched. Example: Confirmacao
			// present, last code E505 and no E79 message gives CANCELAMENTO_COM_ERRO.
			if ((confirmacaoNode != null && !"E505".equals(codigo) || nfseCancelada)) {
				status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			}
			cancelamento.setStatus(status);
			cancelamento
					.setStatusSefaz(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoCodigoStatusSefaz : "101");
			cancelamento.setMotivo(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoMotivo : "Cancelamento de NFs-e homologado");

			Node codigoVerificacao = XPathAPI.selectSingleNode(parsedDoc ,"*//CodigoVerificacao");
			String nProt = codigoVerificacao != null ? codigoVerificacao
					.getTextContent() : "";
					Node dataHoraCancelamento = XPathAPI.selectSingleNode(parsedDoc ,"*//DataHoraCancelamento");
					String dataCancelamento = dataHoraCancelamento != null ? dataHoraCancelamento
							.getTextContent() : "";
							Date date = null;
							try {
								// Text that does not match yyyy-MM-dd'T'HH:mm:ss is only logged,
								// and dataRecebimento keeps its earlier value.
								if(dataCancelamento != null && !dataCancelamento.isEmpty()) {
									DateFormat DATE_FORMAT = new SimpleDateFormat(
											"yyyy-MM-dd'T'HH:mm:ss");
									date = new Date(DATE_FORMAT.parse(dataCancelamento).getTime());
									//setando a data de retorno do sefaz como data de recebimento p/ controle com o status de cancelamento
									cancelamento.setDataRecebimento(date);
								} else
									LOGGER.debug("Nao foi possivel atualizar da data de retorno do Cancelamento porque o campo DataHoraCancelamento nao consta ou esta vazio no retorno enviado pela Prefeitura!");
							} catch (ParseException e) {
								LOGGER.error(e.getMessage());
							}
							cancelamento.setProtocolo(nProt);
							cancelamento.setXmlRetorno(FilaScanner.extractDocument(parsedDoc).getBytes());

							CancelamentoDAO<NFSe> cancelamentoDAO = daoFactory.getCancelamentoDAO();
							// The cancellation is stored before the document is looked up, so it
							// is saved even when no NFSe matches the key.
							cancelamentoDAO.update(cancelamento);

							DocumentoDAO<NFSe> documentoDAO = daoFactory.getDocumentoDAO();
							HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();

							NFSe documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());

							if (documento == null) {
								LOGGER.error("Documento " + cancelamento.getChave() + " não encontrado.");
							} else {
								// Every kept message is logged with status ERRO, even when the
								// cancellation ends up authorised.
								for (Map<String, String> historico : historicos) {
									String log = historico.get("cStat") + " - " + historico.get("motivo");
									historicoDAO.log(documento.getChave(), parametro.getEmitente(), log, HistoricoStatus.ERRO);
								}

								// atualizando o status do documento
								if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_COM_ERRO) {
									documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
									documentoDAO.update(documento);
									cancelamento.setDocumento(documento);
								}

								if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
									documento.setProtocoloCancelamento(cancelamento.getProtocolo());
									documento.setStatus(DocumentoStatus.CANCELADO);
									documentoDAO.update(documento);
									historicoDAO.log(documento.getChave(), parametro.getEmitente(),
											"Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
								}
							}
							// Called whether or not the document was found, so documento may be
							// null here.
							this.retornarAoERP(cancelamento, documento);

		} catch (Exception e1) {
			// Every exception is logged here, then passed on to the caller as an SQLException.
			LOGGER.error(e1.getMessage(), e1);
			if (e1 instanceof SQLException) {
				throw (SQLException) e1;
			}
			throw new SQLException(e1.getMessage(), e1);
		}

	}
}
