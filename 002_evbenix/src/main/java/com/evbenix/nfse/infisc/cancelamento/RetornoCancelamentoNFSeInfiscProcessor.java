/*
 * Handles the city hall's reply to a cancellation. The queued reply is re-parsed, and each mot
 * element is collected as a history entry. The outcome is authorized only when a Confirmacao node
 * exists. Status, protocol, date and the raw XML are stored on the Cancelamento and persisted. The
 * cancelled NFS-e is then loaded: if absent, a notification is sent; otherwise history is logged
 * and the document status set. Finally the cancellation is reloaded and its return handler run,
 * and any exception surfaces as SQLException.
 */
package com.evbenix.nfse.infisc.cancelamento;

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

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoCancelamentoNFSeInfiscProcessor extends RetornoCancelamentoNFSeProcessor {

	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeInfiscProcessor.class);
	
	/**
	 * Fetched once when the processor is created and shared by every call to process.
	 */
	protected final DAOFactory<NFSe> daoFactory = AbstractDAOFactory.getFactory();
	
	@Override
	public void process(String chave, ParametroEmitente parametro, Document doc, Cancelamento<NFSe> cancelamento) throws SQLException {
		try {
			
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// The doc parameter is replaced: FilaScanner.extractDocument yields text that is
			// re-parsed with DOCTYPE declarations refused. getBytes uses the platform default
			// charset.
			doc = factory
					.newDocumentBuilder()
					.parse(new ByteArrayInputStream(FilaScanner.extractDocument(doc).getBytes()));
			// The path comes from getCampoConfirmacao so a subclass can change what counts as
			// confirmation.
			Node confirmacaoNode = XPathAPI.selectSingleNode(doc, getCampoConfirmacao());
			String ultimoMotivo = null;
			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();
			NodeList eventosNFSe = XPathAPI.selectNodeList(doc, "*//mot");
			for (int i = 0 ; i < eventosNFSe.getLength() ; i++){
				Element evento = (Element) eventosNFSe.item(i);
				String codigo = getCodigoEvento(evento);
				// The i-th sit is paired with the i-th mot by position, re-selecting all sit nodes
				// each pass. If there are fewer sit than mot, item(i) is null and the resulting
				// exception reaches the outer catch. getMotivo returns the mot text, so the sit
				// text does not reach the entry.
				String mensagem = getMotivo(evento, XPathAPI.selectNodeList(doc, "*//sit").item(i).getTextContent());
				Map<String, String> historico = new HashMap<String, String>();
				historico.put("cStat", codigo);
				historico.put("motivo", mensagem);
				historicos.add(historico);
				
				// After the loop this holds the text of the last mot element, or null if there
				// were none.
				ultimoMotivo = mensagem;
			}
			// Error is the default; only a Confirmacao node turns it into authorized, whatever the
			// mot entries say.
			CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			if(confirmacaoNode != null){
				status  = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			}	
			
			cancelamento.setStatus(status);
			// The same fixed code is stored for both outcomes.
			cancelamento.setStatusSefaz("101");
			// On error with no mot elements the stored motive is null.
			cancelamento.setMotivo(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoMotivo : "Cancelamento de NFs-e homologado");
			Node codigoVerificacao = XPathAPI.selectSingleNode(doc, "*//CodigoVerificacao");
			String nProt = codigoVerificacao != null ? codigoVerificacao.getTextContent() : "";
			
			Node dataHoraCancelamento = XPathAPI.selectSingleNode(doc, "*//DataHora");
			String dataCancelamento = dataHoraCancelamento != null ? dataHoraCancelamento.getTextContent() : "";
			Date date = null;
			try {
				if(dataCancelamento != null && !dataCancelamento.isEmpty() ){
					// Parsing starts at the first character and ignores trailing text, so a value
					// carrying fractions or an offset after the seconds still parses. A value that
					// does not match raises ParseException.
					final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					date = new Date(DATE_FORMAT.parse(dataCancelamento).getTime());
					cancelamento.setDataRecebimento(date);
				}else {
					LOGGER.debug("Nao foi possivel atualizar da data de retorno do Cancelamento porque o campo DataHoraCancelamento nao consta ou esta vazio no retorno enviado pela Prefeitura!");
				}
			} catch (ParseException e) {
				LOGGER.error(e.getMessage());
			}
			cancelamento.setProtocolo(nProt);
			cancelamento.setXmlRetorno(FilaScanner.extractDocument(doc).getBytes());
			
			CancelamentoDAO<NFSe> cancelamentoDAO = daoFactory.getCancelamentoDAO();
			// Persisted before the document lookup, so the outcome is saved even when the document
			// is missing.
			cancelamentoDAO.update(cancelamento);
			
			DocumentoDAO<NFSe> documentoDAO = daoFactory.getDocumentoDAO();
			HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();
			
			// Looked up by the cancellation's own key and issuer, not by the chave parameter.
			NFSe documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());

			if (documento == null) {
				
				String erro = "Documento "+cancelamento.getChave()+" não encontrado.";
				StringBuffer origem = new StringBuffer();
				origem.append("Cancelamento enviado ao sistema com as seguintes caracteristicas: <br>");
				origem.append("<b>CHAVE: </b>").append(cancelamento.getChave()+" &nbsp;");
				origem.append("<b>FILA: </b>").append(cancelamento.getFila().getCodigo()).append(" - ").append(cancelamento.getFila().getNome()).append(" &nbsp;");
				origem.append("<b>EMITENTE: </b>").append(cancelamento.getEmitente().getCodigo()).append(" - ").append(cancelamento.getEmitente().getRazaoSocial());
				String correcao = "Verifique se o documento está devidamente cancelado na prefeitura. Caso não esteja, cancele o documento pelo portal da prefeitura dentro do período previsto.";
				// The origin text is an HTML fragment listing key, queue and issuer for the
				// notification.
				SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_LOCALIZACAO_DOCUMENTO, erro, origem.toString(), correcao);
				
				LOGGER.error(erro);
			} else {
				
				for (Map<String, String> historico : historicos) {
					String log = historico.get("cStat") + " - " + historico.get("motivo");
					
					// Every mot entry is logged with ERRO status, even when the cancellation was
					// authorized, using the parameter's issuer.
					historicoDAO.log(documento.getChave(), parametro.getEmitente(), log, HistoricoStatus.ERRO);
				}
				
				// Tratando erros de cancelamento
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
			// Reloaded from the DAO so the return handler sees the persisted state rather than
			// this in-memory object.
			cancelamento = cancelamentoDAO.getCancelamento(cancelamento.getChave(),cancelamento.getEmitente());
			RetornoFactory.getRetornoCancelamento(cancelamento).run();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// A SQLException is rethrown unchanged; any other exception is wrapped to fit the
			// declared throws clause.
			throw e instanceof SQLException ? (SQLException) e : new SQLException(e.getMessage(), e);
		}
	}

	protected String getCampoConfirmacao() {
		return "*//Confirmacao";
	}
	
	protected String getCodigoEvento(Node node) {		
		if (node.getTextContent() != null) {
			String erro = node.getTextContent();
			// The code is the text before the first space, e.g. "E12 Nota cancelada" gives "E12";
			// text without a space is returned whole.
			String[] erros = erro.split(" ");
			return erros[0];
		}
		return "";
	}
	
	/**
	 * Returns the element's full text; codigoStatus does not affect the result.
	 */
	public String getMotivo(Element documentElement, String codigoStatus) {
		if (documentElement.getTextContent() != null) {
			return documentElement.getTextContent();
		}
		return "";
	}
	
}
