/*
 * Interprets a municipality's reply to an NFS-e cancellation request and records the outcome.
 * process re-parses the reply, collects every MensagemRetorno code and text, and decides between
 * authorized and error from a Confirmacao element or an E79 code. It writes the status, protocol,
 * date and raw XML into the Cancelamento, updates the cancelled document and its history, or
 * raises a notification when that document is missing. Finally it rereads the cancellation and
 * runs its return. The XPath and extraction helpers are protected and can be overridden for other
 * reply layouts.
 */
package com.evbenix.nfse.monitor;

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
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;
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

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoCancelamentoNFSeProcessor extends RetornoCancelamentoProcessor<NFSe>  {

	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeProcessor.class);
	/**
	 * Taken once when the processor is constructed and shared by every process call.
	 */
	protected final DAOFactory<NFSe> daoFactory = AbstractDAOFactory.getFactory();
	
	public RetornoCancelamentoNFSeProcessor() {
		super("NFSe");
	}
	
	/**
	 * Every exception is logged and reaches the caller as the declared SQLException.
	 */
	public void process(String chave, ParametroEmitente parametro, Document doc, Cancelamento<NFSe> cancelamento) throws SQLException {
		try {
			// Entidades externas desativadas ao reler o retorno da prefeitura
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setExpandEntityReferences(false);
			// The reply is serialized and parsed again with UTF-8 on both sides, so the text
			// survives the round trip and the XPath below runs on the fresh tree.
			doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(FilaScanner.extractDocument(doc, "UTF-8").getBytes("UTF-8")));
			
			// With the Document as context, the star step is the root element, so a Confirmacao at
			// any depth under it matches; its presence alone authorizes.
			Node confirmacaoNode = XPathAPI.selectSingleNode(doc, getCampoConfirmacao());

			String ultimoCodigoStatusSefaz = null;
			String ultimoMotivo = null;
			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();
			// Each message becomes one history entry in reply order; the last code and text are
			// kept for the error case, and stay null when there are no messages.
			NodeList eventosNFSe  = XPathAPI.selectNodeList(doc,getXPathMensagensRetorno());
			for (int i = 0; i < eventosNFSe.getLength(); i++) {
				Element evento = (Element) eventosNFSe.item(i);
				String codigo 	 = getCodigoMensagem(evento);
				String mensagem = getDescricaoMensagem(evento);
				
				Map<String, String> historico = new HashMap<String, String>();
				historico.put("cStat", codigo);
				historico.put("motivo", mensagem);
				
				historicos.add(historico);
				
				ultimoCodigoStatusSefaz 	= codigo;
				ultimoMotivo				= mensagem;
			}
			
			CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			// Authorized when a Confirmacao exists or when isCancelada finds E79, case ignored, in
			// its first Codigo.
			if (confirmacaoNode != null || isCancelada(doc)){
				status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			}
			
			cancelamento.setStatus(status);
			// For an authorized result the fixed status 101 and message replace the reply's own;
			// on error they are the last MensagemRetorno values, or null when there were none.
			cancelamento.setStatusSefaz(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoCodigoStatusSefaz : "101");
			cancelamento.setMotivo(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoMotivo : "Cancelamento de NFs-e homologado");
			
	        // CodigoVerificacao becomes the protocol, as an empty string when absent; the receipt
	        // date changes only when DataHora parses.
	        String nProt     = getCodigoVerificacao(doc);
	        String dataCancelamento = getDataCancelamento(doc);
	        Date date = getDataCancelamento(dataCancelamento);
	        if (date != null) {
	        	cancelamento.setDataRecebimento(date);
	        }
			
			cancelamento.setProtocolo(nProt);
			cancelamento.setXmlRetorno(FilaScanner.extractDocument(doc).getBytes());
			
			CancelamentoDAO<NFSe> cancelamentoDAO = daoFactory.getCancelamentoDAO();
	        cancelamentoDAO.update(cancelamento);
	        
	        DocumentoDAO<NFSe> documentoDAO = daoFactory.getDocumentoDAO();
	        HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();
	        
	        // Looked up by the cancellation's key and issuer. When it is absent, only a
	        // notification with key, queue and issuer is raised and an error logged, and
	        // processing still goes on to the return below.
	        NFSe documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());
	        if (documento == null){
	        	String erro = "Documento "+cancelamento.getChave()+" não encontrado.";
	        	
	        	StringBuffer origem = new StringBuffer();
	        	origem.append("Cancelamento enviado ao sistema com as seguintes caracteristicas: <br>");
	        	origem.append("<b>CHAVE: </b>").append(cancelamento.getChave() + " &nbsp;");
	        	origem.append("<b>FILA: </b>").append(cancelamento.getFila().getCodigo() + " - " +cancelamento.getFila().getNome()  + " &nbsp;");
	        	origem.append("<b>EMITENTE: </b>").append(cancelamento.getEmitente().getCodigo() + " - " +cancelamento.getEmitente().getRazaoSocial());
	        	
	        	String correcao = "Verifique se o documento está devidamente cancelado na prefeitura. Caso não esteja, cancele o documento pelo portal da prefeitura dentro do período previsto.";
	        	SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_LOCALIZACAO_DOCUMENTO,  erro, origem.toString(), correcao);
	        	LOGGER.error(erro);
	        } else {
	        	// Every reply message is logged as ERRO history, even for an authorized
	        	// cancellation.
	        	for (Map<String, String> historico : historicos) {
	        		String log = historico.get("cStat") + " - " + historico.get("motivo");
	        		historicoDAO.log(documento.getChave(), parametro.getEmitente(), log, HistoricoStatus.ERRO);
	        	}
	        	
	    		if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_COM_ERRO){
	    			documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
	        		documentoDAO.update(documento);
	    		}
	        	
	    		if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO){
	    			documento.setProtocoloCancelamento(cancelamento.getProtocolo()); 
	        		documento.setStatus(DocumentoStatus.CANCELADO);
	        		
	        		documentoDAO.update(documento);
	        		historicoDAO.log(documento .getChave(), parametro.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
	    		}
	        }
	        
	        // Rereads the cancellation so the return runs on what the DAO holds rather than on the
	        // in-memory object.
	        cancelamento = cancelamentoDAO.getCancelamento(cancelamento.getChave(), cancelamento.getEmitente());
        	RetornoFactory.getRetornoCancelamento(cancelamento).run();
			
	        
		} catch(Exception e){ 
			LOGGER.error(e.getMessage(), e);
			throw e instanceof SQLException ? (SQLException) e : new SQLException(e.getMessage(), e);
		}
	}

	/**
	 * Reads the Mensagem child, falling back to lowercase mensagem; if neither exists,
	 * getTextContent runs on null and process rethrows the resulting exception as SQLException.
	 */
	protected String  getDescricaoMensagem(Element evento) throws TransformerException {
		return XPathAPI.selectSingleNode(evento, "Mensagem") == null ? XPathAPI.selectSingleNode(evento, "mensagem").getTextContent() : XPathAPI.selectSingleNode(evento, "Mensagem").getTextContent();
	}

	/**
	 * Same lookup as getDescricaoMensagem, for Codigo and then codigo.
	 */
	protected String getCodigoMensagem(Element evento) throws TransformerException {
		return XPathAPI.selectSingleNode(evento, "Codigo") == null ? XPathAPI.selectSingleNode(evento, "codigo").getTextContent() : XPathAPI.selectSingleNode(evento, "Codigo").getTextContent();
	}
	
	/**
	 * Evaluated with the Document as context, where the star step is the root element, so messages
	 * match at any depth under it.
	 */
	protected String getXPathMensagensRetorno() {
		return "*//MensagemRetorno";
	}
	
	protected String getCampoConfirmacao() {
		return "*//Confirmacao";
	}

	/**
	 * Relative to the root element, this path only reaches a Codigo at least two levels below it,
	 * and only the first in document order is compared; when none is found the empty string gives
	 * false.
	 */
	protected boolean isCancelada(Document doc){
		String codigo = xpath(doc.getDocumentElement(), "*//Codigo");
		return codigo.equalsIgnoreCase("E79");
	}
	
	protected String getCodigoVerificacao(Document doc) {
		return xpath(doc.getDocumentElement(),"*//CodigoVerificacao");
	}
	
	protected String getDataCancelamento(Document doc) {
		return xpath(doc.getDocumentElement(),"*//DataHora");
	}

	/**
	 * Text of the first match, with a missing node, blank text or null text all mapped to an empty
	 * string, so callers never get null.
	 */
	protected String xpath(Element root, String expressao) {
		Node node = xpathNode(root, expressao);

		return  node!=null 
				? StringUtils.defaultIfBlank(node.getTextContent(), "")
			    : "";
	}

	/**
	 * XPath errors are logged and give null, which xpath turns into an empty string.
	 */
	protected Node xpathNode(Element root, String expressao) {
		Node node = null;
	
		try {
			node = XPathAPI.selectSingleNode(root, expressao);
		} catch (DOMException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return node;
	}


	/**
	 * The cancellation time read from the reply, or null when it is absent or does not parse (the
	 * receipt date is then left unchanged).
	 */
	protected Date getDataCancelamento(String dataCancelamento) {
		Date date = null;
		try {
			if (dataCancelamento!=null && !dataCancelamento.isEmpty()) {
				// No zone is parsed: the time is read in the JVM default zone, and trailing
				// text after the seconds is ignored. A parse failure is only logged.
				DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				// java.sql.Date keeps the full millisecond value here, time of day included.
				date = new Date(DATE_FORMAT.parse(dataCancelamento).getTime());
			} else 
				LOGGER.debug("Nao foi possivel atualizar da data de retorno do Cancelamento porque o campo DataHoraCancelamento nao consta ou esta vazio no retorno enviado pela Prefeitura!");
			
		} catch (ParseException e) {
			LOGGER.error(e.getMessage());
		}
		return date;
	}
}
