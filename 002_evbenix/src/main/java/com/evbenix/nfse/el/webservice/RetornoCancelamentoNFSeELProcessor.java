/*
 * Reads a city hall's reply to an NFS-e cancellation and records the outcome. It parses the reply
 * again with external entities turned off and decides the outcome from the nfeRpsNotaFiscal
 * situation. Each "mensagens" element becomes a code and message pair. It then stores the
 * Cancelamento, updates the linked NFSe and its history, reloads the cancellation and runs its
 * return handler. Any exception at any step is only logged, and the steps after it are skipped.
 */
package com.evbenix.nfse.el.webservice;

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

import java.io.ByteArrayInputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Classe responsável por fazer o processamento do arquivo XML de retorno do
 * cancelamento de uma NFS-e.
 */
public class RetornoCancelamentoNFSeELProcessor extends RetornoCancelamentoNFSeProcessor {

	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeELProcessor.class);

	/**
	 * The incoming doc is turned into text by FilaScanner.extractDocument and parsed into a new
	 * DOM; every later lookup and the stored XML use that copy.
	 */
	public void process(String chave, ParametroEmitente parametro, Document doc, Cancelamento<NFSe> cancelamento) {
		try {

			// Entidades externas desabilitadas na leitura do XML de retorno
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			doc = factory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(FilaScanner.extractDocument(doc).getBytes()));

			Node elNfseCancelada = XPathAPI.selectSingleNode(doc, "*//nfeRpsNotaFiscal");
			CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			if (elNfseCancelada != null) {
				// The situation is read from the element's last child, and only the exact text "C"
				// counts as an authorized cancellation.
				String situacao = elNfseCancelada.getLastChild().getTextContent();
				if (situacao.equals("C")) {
					status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
				}
			}

			Element evento;
			String codigo;
			String mensagem;

			String ultimoCodigoStatusSefaz = null;
			String ultimoMotivo = null;

			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();

			// Every message is kept in order for the history, and the last one also supplies the
			// error code and reason; with no messages both stay null.
			NodeList eventosNFSe = XPathAPI.selectNodeList(doc, "*//mensagens");
			for (int i = 0; i < eventosNFSe.getLength(); i++) {
				evento = (Element) eventosNFSe.item(i);
				codigo = this.getCodigoEvento(evento, i);
				mensagem = this.getMensagemEvento(evento, i);
				HashMap<String, String> historico = new HashMap<String, String>();
				historico.put("cStat", codigo);
				historico.put("motivo", mensagem);
				historicos.add(historico);

				ultimoCodigoStatusSefaz = codigo;
				ultimoMotivo = mensagem;
			}

			cancelamento.setStatus(status);
			// On error the SEFAZ status and reason come from the last message (null when there
			// were none); on success they are the fixed "101" and the fixed homologation text.
			cancelamento.setStatusSefaz((status == CancelamentoStatus.CANCELAMENTO_COM_ERRO) ? ultimoCodigoStatusSefaz
					: "101");
			cancelamento.setMotivo((status == CancelamentoStatus.CANCELAMENTO_COM_ERRO) ? ultimoMotivo
					: "Cancelamento de NFs-e homologado");

			Node codigoVerificacao = XPathAPI.selectSingleNode(doc, "*//idNota");
			String nProt = codigoVerificacao != null ? codigoVerificacao.getTextContent() : "";
			Node dataHoraCancelamento = XPathAPI.selectSingleNode(doc, "*//DataHora");
			String dataCancelamento = dataHoraCancelamento != null ? dataHoraCancelamento.getTextContent() : "";
			java.sql.Date date = null;
			try {
				if (dataCancelamento != null && !dataCancelamento.isEmpty()) {
					// SimpleDateFormat.parse reads from the start of the text and ignores anything
					// after the seconds; a ParseException is only logged, and the receipt date is
					// left unset.
					final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					date = new java.sql.Date(DATE_FORMAT.parse(dataCancelamento).getTime());
					cancelamento.setDataRecebimento(date);
				} else {
					LOGGER.debug("Nao foi possivel atualizar da data de retorno do Cancelamento porque o campo DataHoraCancelamento nao consta ou esta vazio no retorno enviado pela Prefeitura!");
				}
			} catch (ParseException e) {
				LOGGER.error(e.getMessage());
			}
			// The cancellation is stored before the document is handled, so the outcome is saved
			// even when the NFSe cannot be found.
			cancelamento.setProtocolo(nProt);
			cancelamento.setXmlRetorno(FilaScanner.extractDocument(doc).getBytes());
			CancelamentoDAO<NFSe> cancelamentoDAO = daoFactory.getCancelamentoDAO();
			cancelamentoDAO.update(cancelamento);

			DocumentoDAO<NFSe> documentoDAO = daoFactory.getDocumentoDAO();
			HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();

			NFSe documento = cancelamento.getDocumento();

			// With no linked document, an error notification is sent with an HTML-formatted
			// origin, and no document or history change is made.
			if (documento == null) {
				String erro = "Documento " + cancelamento.getChave() + " não encontrado.";

				StringBuffer origem = new StringBuffer();
				origem.append("Cancelamento enviado ao sistema com as seguintes caracteristicas: <br>");
				origem.append("<b>CHAVE: </b>").append(cancelamento.getChave() + " &nbsp;");
				origem.append("<b>FILA: </b>").append(cancelamento.getFila().getCodigo()).append(" - ")
						.append(cancelamento.getFila().getNome()).append(" &nbsp;");
				origem.append("<b>EMITENTE: </b>").append(cancelamento.getEmitente().getCodigo()).append(" - ")
						.append(cancelamento.getEmitente().getRazaoSocial());

				String correcao = "Verifique se o documento está devidamente cancelado na prefeitura. "
						+ "Caso não esteja, cancele o documento pelo portal da prefeitura dentro do período previsto.";

				SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_LOCALIZACAO_DOCUMENTO, erro, origem.toString(),
						correcao);

				LOGGER.error(erro);
			} else {
				// Every message is written to history with ERRO status, even when the cancellation
				// was authorized.
				for (Map<String, String> historico : historicos) {
					String log = historico.get("cStat") + " - " + historico.get("motivo");
					historicoDAO.log(documento.getChave(), parametro.getEmitente(), log, HistoricoStatus.ERRO);
				}

				if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_COM_ERRO) {
					documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
					documentoDAO.update(documento);
				}

				if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
					documento.setProtocoloCancelamento(cancelamento.getProtocolo());
					documento.setStatus(DocumentoStatus.CANCELADO);
					documentoDAO.update(documento);
					historicoDAO.log(documento.getChave(), parametro.getEmitente(),
							"Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
				}
			}

			// The cancellation is reloaded by key and emitter, so the return handler gets the
			// stored state rather than the object changed in memory.
			cancelamento = cancelamentoDAO.getCancelamento(cancelamento.getChave(),
					cancelamento.getEmitente());

			RetornoFactory.getRetornoCancelamento(cancelamento).run();
		} catch (Exception e1) {
			LOGGER.error(e1.getMessage(), e1);
		}
	}

	/**
	 * Returns the first four characters of the trimmed text, so "E123 - texto" gives "E123". It
	 * returns null for blank text or a null element. Text shorter than four characters makes
	 * substring throw, and process catches and logs that exception.
	 */
	protected String getCodigoEvento(Element evento, int indexItem) {
		String codigo = null;
		if (evento != null) {
			codigo = evento.getTextContent();
			if (codigo == null || codigo.trim().isEmpty()) {
				return null;
			}
			codigo = codigo.trim().substring(0, 4);

		}

		return codigo;
	}

	protected String getMensagemEvento(Element evento, int indexItem) {
		String mensagem = null;
		if (evento != null) {
			mensagem = evento.getTextContent();
			if (mensagem == null || mensagem.trim().isEmpty()) {
				return null;
			}
			// Drops the first seven characters, e.g. "E123 - texto" becomes "texto". Returns null
			// for blank text and "" when no element is given.
			mensagem = mensagem.trim().substring(7);
		}

		return mensagem != null ? mensagem.trim() : "";
	}

}
