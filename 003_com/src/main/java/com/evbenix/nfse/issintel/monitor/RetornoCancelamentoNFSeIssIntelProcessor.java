/*
 * Handles the municipal response to an NFS-e cancellation request. The response XML is parsed
 * again and its MensagemRetorno entries are collected. Sucesso, Confirmacao and any E79 code
 * decide whether the cancellation is authorised or in error. The cancellation record is then
 * updated with status, code, reason, protocol, receipt date and raw response. The matching
 * document gets each message logged to its history and, when authorised, is marked cancelled. In
 * every case that reaches the end, the cancellation notice from RetornoFactory is run.
 */
package com.evbenix.nfse.issintel.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;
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

import java.io.ByteArrayInputStream;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoCancelamentoNFSeIssIntelProcessor extends RetornoCancelamentoNFSeProcessor {
	
	private static final Logger	LOGGER = Logger.getLogger(RetornoCancelamentoNFSeIssIntelProcessor.class);

	private DAOFactory<NFSe> daoFactory = null;

	/**
	 * The DAO factory is fetched once at construction and reused by every process call.
	 */
	public RetornoCancelamentoNFSeIssIntelProcessor() {
		this.daoFactory = AbstractDAOFactory.getFactory();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void process(String arquivo, ParametroEmitente parametro, Document xml, Cancelamento<NFSe> cancelamento) throws SQLException {
		try {
			DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = fac.newDocumentBuilder();

			// The given DOM is serialised and parsed again with a fresh builder; the XPath queries
			// below and the stored response both work on this copy.
			Document doc = builder.parse(new ByteArrayInputStream(FilaScanner.extractDocument(xml).getBytes()));

			// Set when any message carries code E79, in any letter case; it lets a Sucesso of 0
			// still count as success.
			boolean houveE79 = false;

			Node nodeConfirmacao = XPathAPI.selectSingleNode(doc, "*//Confirmacao");
			Node nodeSucesso = XPathAPI.selectSingleNode(doc, "*//Sucesso");

			String motivo = null;
			String cStat = null;
			List mensagens = new ArrayList();

			// Each message becomes a map with keys cStat and motivo, used later for the history
			// log.
			NodeList nodesMensagem = XPathAPI.selectNodeList(doc, "*//MensagemRetorno");
			for (int i = 0; i < nodesMensagem.getLength(); i++) {
				Element elementMensagem = (Element) nodesMensagem.item(i);

				// Accepts either capitalised or lowercase Codigo and Mensagem. If both casings are
				// absent, the lookup throws and the whole return fails in the catch below.
				String codigo = XPathAPI.selectSingleNode(elementMensagem, "Codigo") == null ? XPathAPI.selectSingleNode(elementMensagem, "codigo").getTextContent() : XPathAPI.selectSingleNode(elementMensagem, "Codigo").getTextContent();
				String msg = XPathAPI.selectSingleNode(elementMensagem, "Mensagem") == null ? XPathAPI.selectSingleNode(elementMensagem, "mensagem").getTextContent() : XPathAPI.selectSingleNode(elementMensagem, "Mensagem").getTextContent();

				Map map = new HashMap();

				if (codigo != null && codigo.equalsIgnoreCase("E79"))
					houveE79 = true;

				map.put("cStat", codigo);
				map.put("motivo", msg);

				mensagens.add(map);

				// cStat and motivo end up holding the last message, which is what an error status
				// reports; with no messages both stay null.
				cStat = codigo;
				motivo = msg;
			}

			// Success needs a non-empty Sucesso: any trimmed value other than 0 counts, and 0
			// counts only when E79 was seen. Example: Sucesso " 0 " with codes E12 and E79 gives
			// true, while Sucesso 0 with only E12 gives false.
			boolean sucesso = nodeSucesso != null && nodeSucesso.getTextContent() != null && !nodeSucesso.getTextContent().isEmpty() && (!nodeSucesso.getTextContent().trim().equalsIgnoreCase("0") || (nodeSucesso.getTextContent().trim().equalsIgnoreCase("0") && houveE79));

			CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			// Authorisation also needs a Confirmacao element somewhere in the response; without
			// one the status stays CANCELAMENTO_COM_ERRO.
			if (nodeConfirmacao != null && sucesso)
				status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			
			cancelamento.setStatus(status);
			// On authorisation the fixed code 101 and fixed message replace whatever the last
			// MensagemRetorno said.
			cancelamento.setStatusSefaz(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? cStat : "101");
			cancelamento.setMotivo(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? motivo : "Cancelamento de NFs-e homologado");

			Node nodeCodigoVerificacao = XPathAPI.selectSingleNode(doc, "*//CodigoVerificacao");
			// A missing CodigoVerificacao gives an empty protocol, not null.
			String codigoVerificacao = nodeCodigoVerificacao != null ? nodeCodigoVerificacao.getTextContent() : "";
			Node nodeDataCancelamento = XPathAPI.selectSingleNode(doc, "*//DataHora");
			String dataCancelamento = nodeDataCancelamento != null ? nodeDataCancelamento.getTextContent() : "";
			
			java.util.Date dataRetorno = null;

			try {
				if (dataCancelamento != null && !dataCancelamento.isEmpty()) {
					// DataHora is read as a local date and time to the second with no zone, and
					// DateFormat.parse ignores any trailing text. A layout that fails to parse
					// only logs the error and leaves the receipt date unchanged.
					DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					dataRetorno = dateFormat.parse(dataCancelamento);
					cancelamento.setDataRecebimento(new Date(dataRetorno.getTime()));
				} else {
					LOGGER.debug("Nao foi possivel atualizar da data de retorno do Cancelamento porque o campo DataHoraCancelamento nao consta ou esta vazio no retorno enviado pela Prefeitura!");
				}
			} catch (ParseException e) {
				LOGGER.error(e.getMessage());
			}

			cancelamento.setProtocolo(codigoVerificacao);
			cancelamento.setXmlRetorno(FilaScanner.extractDocument(doc).getBytes());

			// The cancellation is saved before the document is looked up, so it is stored even
			// when the document is not found.
			this.daoFactory.getCancelamentoDAO().update(cancelamento);

			DocumentoDAO dao = this.daoFactory.getDocumentoDAO();
			HistoricoDAO historicoDAO = this.daoFactory.getHistoricoDAO();

			NFSe documento = (NFSe) dao.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());
			if (documento != null) {
				// Every message is logged with status ERRO as "code - message", even when the
				// cancellation is authorised.
				for (Iterator iterator = mensagens.iterator(); iterator.hasNext(); ) {
					Map map2 = (Map) iterator.next();
					historicoDAO.log(documento.getChave(), parametro.getEmitente(), new StringBuilder(String.valueOf((String) map2.get("cStat"))).append(" - ").append((String) map2.get("motivo")).toString(), HistoricoStatus.ERRO);
				}
				// Only an authorised cancellation changes the document: it takes the verification
				// code as its cancellation protocol, becomes CANCELADO and gets a success history
				// entry.
				if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
					documento.setProtocoloCancelamento(cancelamento.getProtocolo());
					documento.setStatus(DocumentoStatus.CANCELADO);
					dao.update(documento);
					historicoDAO.log(documento.getChave(), parametro.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
				}
			} else {
				LOGGER.error(new StringBuilder("Documento ").append(cancelamento.getChave()).append(" n\u00E3o encontrado.").toString());
			}
			// Runs for both outcomes, and also when the document was not found.
			RetornoFactory.getRetornoCancelamento(cancelamento).run();
		} catch (Exception e) {
			// Failures are logged and passed on to the caller as an SQLException. Updates already
			// made, such as the cancellation record, stay in place.
			LOGGER.error(e.getMessage(), e);
			throw e instanceof SQLException ? (SQLException) e : new SQLException(e.getMessage(), e);
		}
	}

}
