/*
 * Applies a municipality's reply to an NFS-e cancellation request. process decides whether the
 * cancellation was accepted, stores the outcome on the cancellation record, updates the matching
 * document and its history, and passes the result to retornarAoERP. It parses the reply and
 * gathers every MensagemRetorno as a code and message pair. The request counts as authorized when
 * a Confirmacao element exists or isCancelada recognizes the reply code. The protected helpers
 * hold the XPath expressions and can be overridden; xpath and xpathNode turn lookup failures into
 * empty text or null.
 */
package com.evbenix.nfse.tecnos.webservices;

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

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoCancelamentoNFSeTecnosProcessor extends RetornoCancelamentoProcessor<NFSe>
{
	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeTecnosProcessor.class);
	/**
	 * Obtained once per processor instance and used for the cancellation, document and history
	 * DAOs.
	 */
	protected final DAOFactory<NFSe> daoFactory = AbstractDAOFactory.<NFSe>getFactory();
	public RetornoCancelamentoNFSeTecnosProcessor()
	{
		super("NFSe");		
	}
	
	/**
	 * Database exceptions are logged and rethrown to the caller. Every other exception is logged
	 * and passed on to the caller as an SQLException. In either case retornarAoERP is skipped.
	 */
	public void process(String chave, ParametroEmitente parametro, Document doc, Cancelamento<NFSe> cancelamento) throws SQLException
	{
		try
		{
			// The reply is extracted to text and parsed again, so all XPath lookups run on a fresh
			// document.
			Document parsedDoc = XMLUtils.parse(new ByteArrayInputStream(FilaScanner.extractDocument(doc).getBytes()));
			
			Node confirmacaoNode = XPathAPI.selectSingleNode(parsedDoc, this.getCampoConfirmacao());
			String ultimoCodigoStatusSefaz = null;
			String ultimoMotivo = null;
			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();
			
			NodeList eventosNFSe = XPathAPI.selectNodeList(parsedDoc, "*//MensagemRetorno");
			for(int i = 0; i < eventosNFSe.getLength(); i++)
			{
				// Empty MensagemRetorno elements are skipped and add no history entry.
				if(eventosNFSe.item(i) != null && eventosNFSe.item(i).getFirstChild() != null)
				{
					Element evento = (Element)eventosNFSe.item(i);
					// Codigo is matched by local name at any depth, so a namespace prefix on the
					// element does not matter.
					String codigo = XPathAPI.selectSingleNode(evento, ".//*[local-name()='Codigo']") == null ? XPathAPI
							.selectSingleNode(evento, ".//*[local-name()='Codigo']").getTextContent() : XPathAPI
							.selectSingleNode(evento, ".//*[local-name()='Codigo']").getTextContent();
					// The message comes from Mensagem, falling back to a lowercase mensagem
					// element when the capitalized one is absent.
					String mensagem = XPathAPI.selectSingleNode(evento, ".//*[local-name()='Mensagem']") == null ? XPathAPI
							.selectSingleNode(evento, ".//*[local-name()='mensagem']").getTextContent() : XPathAPI
							.selectSingleNode(evento, ".//*[local-name()='Mensagem']").getTextContent();
					
					Map<String, String> historico = new HashMap<String, String>();
					historico.put("cStat", codigo);
					historico.put("motivo", mensagem);
					historicos.add(historico);
	
					// Overwritten on each pass, so after the loop these hold the last message in
					// document order; they become the error status and motive.
					ultimoCodigoStatusSefaz = codigo;
					ultimoMotivo = mensagem;
				}
			}
	
			CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			// Example: a reply with a Confirmacao element gives CANCELAMENTO_AUTORIZADO, status
			// 101 and the fixed homologation motive. A reply with only MensagemRetorno codes gives
			// CANCELAMENTO_COM_ERRO with the last code and message, or null for both when there
			// were none.
			if(confirmacaoNode != null || isCancelada(parsedDoc)) 
			{
				status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			}
			cancelamento.setStatus(status);
			cancelamento.setStatusSefaz(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO?ultimoCodigoStatusSefaz:"101");
			cancelamento.setMotivo(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO?ultimoMotivo:"Cancelamento de NFs-e homologado");
			
			String nProt = this.getCodigoVerificacao(parsedDoc);
			String dataCancelamento = this.getDataCancelamento(parsedDoc);
			Date date = null;
			try
			{
				// An empty or missing DataHora leaves the receipt date unset; a value that does
				// not match the pattern is logged and likewise leaves it unset without stopping
				// the process.
				if(dataCancelamento!=null && !dataCancelamento.isEmpty())
				{
					DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	  	            date = new java.sql.Date(DATE_FORMAT.parse(dataCancelamento).getTime() );
	  	        	cancelamento.setDataRecebimento(date);
				}
				else
				{
					//Indica que a data do cancelamento não consta ou esta vazia no retorno enviado pela Prefeitura
					LOGGER.debug("Nao foi possivel atualizar da data de retorno do Cancelamento porque o campo DataHoraCancelamento nao consta ou esta vazio no retorno enviado pela Prefeitura!");
				}
			}
			catch (ParseException e)
			{
				LOGGER.error(e.getMessage());
			}
			
			// Empty text when the reply has no CodigoVerificacao, because xpath never returns
			// null.
			cancelamento.setProtocolo(nProt);
			// The stored reply is the re-serialized parsed document, not the input document
			// itself.
			cancelamento.setXmlRetorno(FilaScanner.extractDocument(parsedDoc).getBytes());
	
			CancelamentoDAO<NFSe> cancelamentoDAO = this.daoFactory.getCancelamentoDAO();
			// The cancellation is saved before the document lookup, so its outcome is persisted
			// even when the document is missing.
			cancelamentoDAO.update(cancelamento);
			
			DocumentoDAO<NFSe> documentoDAO = this.daoFactory.getDocumentoDAO();
			HistoricoDAO historicoDAO = this.daoFactory.getHistoricoDAO();
			NFSe documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());
	
			// A missing document triggers a notification with the key, fila and emitter plus a
			// correction hint; no history or document status is written.
			if(documento == null) 
			{
				String erro = "Documento "+cancelamento.getChave()+" não encontrado.";
				StringBuffer origem = new StringBuffer();
				origem.append("Cancelamento enviado ao sistema com as seguintes caracteristicas: <br>");
				origem.append("<b>CHAVE: </b>").append((cancelamento.getChave() +" &nbsp;"));
				origem.append("<b>FILA: </b>").append(cancelamento.getFila().getCodigo()).append(" - ").append(cancelamento.getFila().getNome()).append(" &nbsp;");
				origem.append("<b>EMITENTE: </b>").append(cancelamento.getEmitente().getCodigo()).append(" - ").append(cancelamento.getEmitente().getRazaoSocial());
				
				String correcao = "Verifique se o documento está devidamente cancelado na prefeitura. Caso não esteja, cancele o documento pelo portal da prefeitura dentro do período previsto.";
				SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_LOCALIZACAO_DOCUMENTO, erro, origem.toString(), correcao);
				LOGGER.error(erro);
			}
			else
			{
				for(Map<String, String> historico : historicos)
				{
					String log = historico.get("cStat") + " - " + historico.get("motivo");
					// Every collected message is logged as an error, even when the cancellation
					// was authorized.
					historicoDAO.log(documento.getChave(), parametro.getEmitente(), log, HistoricoStatus.ERRO);
				}
	
				// The two statuses exclude each other, so at most one of these document updates
				// runs per reply.
				if(cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_COM_ERRO) {
					documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
					documentoDAO.update(documento);
				}
	
				if(cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) 
				{
					documento.setProtocoloCancelamento(cancelamento.getProtocolo());
					documento.setStatus(DocumentoStatus.CANCELADO);
					documentoDAO.update(documento);
					historicoDAO.log(documento.getChave(), parametro.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
				}
			}
	
			// Reached in both branches, so retornarAoERP also receives a null document when the
			// lookup failed.
			this.retornarAoERP(cancelamento, documento);
		} 
		catch (SQLException e1)
		{
			LOGGER.error(e1.getMessage(), e1);
			throw e1;
		}
		catch (Exception e1)
		{
			LOGGER.error(e1.getMessage(), e1);
			throw new SQLException(e1.getMessage(), e1);
		}
	}
	
	protected String getCampoConfirmacao()
	{
		return "*//Confirmacao";
	}
	
	protected boolean isCancelada(org.w3c.dom.Document doc)
	{
		// Only the first Codigo found is compared; a missing one yields empty text, so the check
		// returns false instead of throwing.
		String codigo = xpath(doc.getDocumentElement(), "*//Codigo");
		return codigo.equalsIgnoreCase("E0078");
	}
	
	protected String getCodigoVerificacao(org.w3c.dom.Document doc)
	{
		return xpath(doc.getDocumentElement(), "*//CodigoVerificacao");
	}
	
	protected String getDataCancelamento(org.w3c.dom.Document doc)
	{
		return xpath(doc.getDocumentElement(), "*//DataHora");
	}
	
	/**
	 * Blank text is turned into empty text, so callers never receive null.
	 */
	protected String xpath(Element root, String expressao)
	{
		Node node = this.xpathNode(root, expressao);

		String retorno;
		if (node != null)
			retorno = StringUtils.defaultIfBlank(node.getTextContent(), "");
		else
			retorno = "";
		return retorno;
	}
	
	/**
	 * XPath or DOM errors are logged and reported as null, the same as no match.
	 */
	protected Node xpathNode(Element root, String expressao)
	{
		Node node = null;
		try
		{
			node = XPathAPI.selectSingleNode(root, expressao);
		}
		catch (DOMException e)
		{
			LOGGER.error(e.getMessage(), e);
		}
		catch (TransformerException e)
		{
			LOGGER.error(e.getMessage(), e);
		}
		return node;
	}
}
