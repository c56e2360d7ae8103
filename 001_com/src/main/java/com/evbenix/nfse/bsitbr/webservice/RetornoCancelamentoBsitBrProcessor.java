/*
 * Processes a municipality's reply to an NFSe cancellation. When the reply holds a
 * CancelarRpsResposta element, processarRetorno handles it; otherwise the parent's generic NFSe
 * handling is used. processarRetorno collects each MensagemRetorno, decides the status, and stores
 * the date, protocol and raw XML. It then updates the NFSe and its history, saves the cancellation
 * and returns it to the ERP. gravarHistoricoCancelamento fills the message list and the status
 * that atualizarNfse reads, so it must run first.
 */
package com.evbenix.nfse.bsitbr.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

public class RetornoCancelamentoBsitBrProcessor extends RetornoCancelamentoNFSeProcessor {

	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoBsitBrProcessor.class);

	private static final Charset CHARSET = Charset.forName("UTF-8");

	/**
	 * The DAO factory is fetched once per processor instance and serves documents, histories and
	 * cancellations.
	 */
	private final DAOFactory<NFSe> daoFactory = (DAOFactory<NFSe>) AbstractDAOFactory.getFactory();

	@Override
	public void process(String chave, ParametroEmitente parametro, Document documento, Cancelamento<NFSe> cancelamento)
			throws SQLException {

		try {
			// local-name() matches the element whatever namespace or prefix the reply uses.
			NodeList nodeCancelarRps = XPathAPI.selectNodeList(documento, "//*[local-name()='CancelarRpsResposta']");

			if (nodeCancelarRps == null || nodeCancelarRps.item(0) == null) {

				super.process(chave, parametro, documento, cancelamento);

			} else{
				
				processarRetorno(documento, cancelamento, parametro.getEmitente());
			}

		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		} catch (Exception e) {
			// Other failures are rethrown as SQLException. A failure partway through leaves the
			// earlier in-memory and database changes as they are.
			LOGGER.error(e.getMessage(), e);
			throw new SQLException(e.getMessage(), e);
		}
	}

	private void processarRetorno(Document documento, Cancelamento<NFSe> cancelamento, Emitente emitente)
			throws UnsupportedEncodingException, SQLException, TransformerException {

		List<Map<String, String>> historicos = new ArrayList<>();

		gravarHistoricoCancelamento(documento, cancelamento, historicos);

		String dataCancelamento = getDataCancelamento(documento);

		try {
			// A missing or empty cancellation date leaves the reception date as it was.
			if (dataCancelamento != null && !dataCancelamento.isEmpty()) {

				// parse reads only the leading date and time, so trailing text such as a fraction
				// or an offset is ignored and the local time zone applies. A ParseException is
				// only logged.
				DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				Date date = new Date(DATE_FORMAT.parse(dataCancelamento).getTime());

				cancelamento.setDataRecebimento(date);
			} else {
				LOGGER.debug("Nao foi possivel atualizar da data de retorno do"
						+ " Cancelamento porque o campo DataHoraCancelamento"
						+ " nao consta ou esta vazio no retorno enviado pela Prefeitura!");
			}
		} catch (ParseException e) {
			LOGGER.error(e.getMessage());
		}

		cancelamento.setProtocolo(getCodigoVerificacao(documento));
		// The whole reply is stored as UTF-8 bytes.
		cancelamento.setXmlRetorno(FilaScanner.extractDocument(documento).getBytes(CHARSET.name()));

		// atualizarNfse may set the cancellation's document, which retornarAoERP reads after the
		// cancellation row is updated.
		atualizarNfse(cancelamento, emitente, historicos);

		CancelamentoDAO<NFSe> cancelamentoDAO = daoFactory.getCancelamentoDAO();
		cancelamentoDAO.update(cancelamento);

		retornarAoERP(cancelamento, (NFSe) cancelamento.getDocumento());
	}

	private void gravarHistoricoCancelamento(Document documento, Cancelamento<NFSe> cancelamento,
			List<Map<String, String>> historicos) throws TransformerException {
		
		Node confirmacaoNode = XPathAPI.selectSingleNode(documento, getCampoConfirmacao());

		String cStat = null;
		String xMotivo = null;

		// Only MensagemRetorno elements without a namespace, found anywhere below the root
		// element, match this path.
		NodeList eventosNFSe = XPathAPI.selectNodeList(documento, "*//MensagemRetorno");

		for (int i = 0; i < eventosNFSe.getLength(); i++) {
			Element evento = (Element) eventosNFSe.item(i);

			// Either Codigo or codigo is accepted. A message with neither leads to a
			// NullPointerException, which process rethrows as an SQLException.
			String codigo = XPathAPI.selectSingleNode(evento, "Codigo") == null
					? XPathAPI.selectSingleNode(evento, "codigo").getTextContent()
					: XPathAPI.selectSingleNode(evento, "Codigo").getTextContent();
			
			String mensagem = XPathAPI.selectSingleNode(evento, "Mensagem") == null
					? XPathAPI.selectSingleNode(evento, "mensagem").getTextContent()
					: XPathAPI.selectSingleNode(evento, "Mensagem").getTextContent();
			
			Map<String, String> historico = new HashMap<>();
			historico.put("cStat", codigo);
			historico.put("motivo", mensagem);

			historicos.add(historico);
			// Only the last message is kept as cStat and xMotivo. With messages E1 and E2 the
			// cancellation gets E2, while both go into the history list.
			cStat = codigo;
			xMotivo = mensagem;
		}

		CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
		
		// A confirmation node or isCancelada(documento) marks the cancellation as authorised;
		// otherwise it stays an error.
		if (confirmacaoNode != null) {
			status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
		} else if (isCancelada(documento)) {
			status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
		}

		cancelamento.setStatus(status);
		// An authorised cancellation gets status 101 and a fixed motive. An error reply with no
		// messages gets null for both.
		cancelamento.setStatusSefaz((status == CancelamentoStatus.CANCELAMENTO_COM_ERRO) ? cStat : "101");
		cancelamento.setMotivo((status == CancelamentoStatus.CANCELAMENTO_COM_ERRO) ? xMotivo
				: "Cancelamento de RPs homologado");
		
	}

	private void atualizarNfse(Cancelamento<NFSe> cancelamento, Emitente emitente,
			List<Map<String, String>> historicos) throws SQLException {

		DocumentoDAO<NFSe> documentoDAO = daoFactory.getDocumentoDAO();
		HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();

		NFSe documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());

		// When the NFSe is not found, a notification is raised and nothing is written, and the
		// cancellation keeps whatever document it already held.
		if (documento == null) {
			
			String erro = "Documento " + cancelamento.getChave() + " não encontrado.";

			StringBuilder origem = new StringBuilder();
			origem.append("Cancelamento enviado ao sistema com as seguintes caracteristicas: <br>");
			origem.append("<b>CHAVE: </b>").append(cancelamento.getChave() + " &nbsp;");
			origem.append("<b>FILA: </b>").append(cancelamento.getFila().getCodigo())
					.append(" - ").append(cancelamento.getFila().getNome()).append(" &nbsp;");
			origem.append("<b>EMITENTE: </b>")
					.append(cancelamento.getEmitente().getCodigo()).append(" - ")
					.append(cancelamento.getEmitente().getRazaoSocial());

			String correcao = "Verifique se o documento está devidamente cancelado na prefeitura."
					+ " Caso não esteja, cancele o documento pelo portal da prefeitura"
					+ " dentro do período previsto.";

			SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_LOCALIZACAO_DOCUMENTO, erro, origem.toString(), correcao);

			LOGGER.error(erro);

		} else {

			// A null NFSe number is set to 0 before the document is updated.
			if (documento.getNumeroNFSe() == null) {
				documento.setNumeroNFSe(0L);
			}

			// Every returned message is logged as ERRO, even when the cancellation is authorised.
			for (Map<String, String> historico : historicos) {
				String log = historico.get("cStat") + " - " + historico.get("motivo");

				historicoDAO.log(documento.getChave(), emitente, log, HistoricoStatus.ERRO);
			}

			if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_COM_ERRO) {
				documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
				documentoDAO.update(documento);
			} else if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
				// The protocol set earlier from getCodigoVerificacao becomes the document's
				// cancellation protocol.
				documento.setProtocoloCancelamento(cancelamento.getProtocolo());
				documento.setStatus(DocumentoStatus.CANCELADO);
				documentoDAO.update(documento);
				historicoDAO.log(documento.getChave(), emitente, "Cancelamento de RPS homologado",
						HistoricoStatus.SUCESSO);
			}

			cancelamento.setDocumento(documento);
		}

	}
}
