/*
 * Handles the service's reply to an NFS-e cancellation request. The XML is extracted from the
 * incoming document and parsed again. getCodigoStatus classifies it as "101" or "E999", and
 * getMotivo turns that code into a message. process writes the outcome onto the cancellation
 * record and saves it. It then moves the matching stored document to cancelled or
 * cancellation-error and writes a history entry. Finally it reloads the cancellation and runs its
 * return handler.
 */
package com.evbenix.nfse.giap.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;

import java.io.ByteArrayInputStream;
import java.sql.SQLException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RetornoCancelamentoNFSeGiap  extends RetornoCancelamentoProcessor<NFSe>{

	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeGiap.class);
	
	/**
	 * Taken from AbstractDAOFactory once at construction; it supplies the cancellation, document
	 * and history DAOs used on each call.
	 */
	private final DAOFactory<NFSe> daoFactory;
	
	public RetornoCancelamentoNFSeGiap() {
		super(Produto.NFSe.getModuleName());
		this.daoFactory = AbstractDAOFactory.getFactory();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void process(String chave, ParametroEmitente parametroEmitente, Document document, Cancelamento<NFSe> cancelamento)	throws SQLException {
		
		Document doc;
		
		try {
			// The payload is extracted as text and parsed into a new DOM, so the XPath queries
			// below run against that document's root.
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(FilaScanner.extractDocument(document).getBytes()));
			
			// Authorized is the default; only the "E999" code switches to error, so any other code
			// counts as success.
			CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			
			String codigoStatus = getCodigoStatus(doc);
			String motivo = getMotivo(doc, codigoStatus);
			String mensagemErro = "";
			
			if (codigoStatus == "E999"){
				status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
				mensagemErro = motivo;
			}
			
			cancelamento.setStatus(status);
			cancelamento.setStatusSefaz(status == (CancelamentoStatus.CANCELAMENTO_COM_ERRO) ? "E999" : "c");
			cancelamento.setMotivo(status == (CancelamentoStatus.CANCELAMENTO_COM_ERRO) ? mensagemErro : "Cancelamento de NFs-e homologado");
			cancelamento.setXmlRetorno(FilaScanner.extractDocument(doc).getBytes());
			
			CancelamentoDAO<NFSe> cancelamentoDAO = daoFactory.getCancelamentoDAO();
			cancelamentoDAO.update(cancelamento);
			
			DocumentoDAO<NFSe> documentoDAO = daoFactory.getDocumentoDAO();
			HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();
			
			// The document is looked up after the cancellation has already been saved. If it is
			// missing, that is only logged and the cancellation update stands.
			NFSe documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());
			
			if (documento == null)
				LOGGER.error("Documento " + cancelamento.getChave() + " não encontrado.");
			else if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO){
				
				documento.setStatus(DocumentoStatus.CANCELADO);
				documentoDAO.update(documento);
				
				historicoDAO.log(documento.getChave(), parametroEmitente.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
				
			} else{
				
				documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
				documentoDAO.update(documento);
				
				historicoDAO.log(documento.getChave(), parametroEmitente.getEmitente(), "E999 - " + mensagemErro, HistoricoStatus.ERRO);
				
			}
			
			// The return handler works on the cancellation as read back by the DAO, not on the
			// object updated above.
			cancelamento = cancelamentoDAO.getCancelamento(cancelamento.getChave(), cancelamento.getEmitente());
			RetornoFactory.getRetornoCancelamento(cancelamento).run();
			
		} catch (Exception e1) {
			LOGGER.error(e1.getMessage(), e1);
			// An SQLException passes through unchanged; any other exception is wrapped with its
			// message and cause.
			throw e1 instanceof SQLException ? (SQLException) e1 : new SQLException(e1.getMessage(), e1);
		}
				
	}

	/**
	 * The path "nfse" is relative to the document node, so it matches only a root element named
	 * nfse. Without one, getTextContent throws and the catch returns "E999". A non-empty nfse root
	 * with a Header child gives "101"; empty text or no Header gives "E999".
	 */
	protected String getCodigoStatus(Document document) {
		try{
			Node nodeNFSe = XPathAPI.selectSingleNode(document, "nfse");
			
			if (nodeNFSe.getTextContent() == null || nodeNFSe.getTextContent().equals("")){
				return "E999";
			}
			
			Node nodeHeader = XPathAPI.selectSingleNode(document,"*/Header");
			
			if (nodeHeader != null){
				return "101";
			}else{
				return "E999";
			}
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			return "E999";
		}
	}

	/**
	 * For "101" the message is fixed. For "E999" with a non-empty nfse root, the message is that
	 * root's text. For any other code, it is the Header's Answer attribute with any "Answer="
	 * prefix removed. Otherwise the result is "Erro no cancelamento".
	 */
	protected String getMotivo(Document doc, String codigoStatus) {
		Node nodeNFSe;
		String conteudo;
		
		try{
			
			if(codigoStatus == "101"){
				return "Nota cancelada pela prefeitura.";
			}
			else{
				
				conteudo = null;
				nodeNFSe = XPathAPI.selectSingleNode(doc, "nfse");
				
				if (! codigoStatus.equals("E999") || nodeNFSe != null && ! nodeNFSe.getTextContent().equals("")) {
					if (codigoStatus.equals("E999") && nodeNFSe != null) {
						conteudo = nodeNFSe.getTextContent();
					} else {
						
						Node nodeHeader = XPathAPI.selectSingleNode(doc,"*/Header");
						// A missing Header or Answer attribute throws here, and the catch returns
						// the generic "Erro no cancelamento".
						Node nodeAnswer = nodeHeader.getAttributes().getNamedItem("Answer");
						conteudo = nodeAnswer.getTextContent();
						conteudo = conteudo.replace("Answer=", "");
						
					}
				} else {
					conteudo = "Erro no cancelamento";
				}
				
				return conteudo;
			}
		}
		catch(Exception e)
		{
			LOGGER.error(e.getMessage(), e);
			return "Erro no cancelamento";
		}
	}
}
