/*
 * Applies an E-Governe cancellation response. The queued document is turned back into text and
 * parsed again, and its Erro flag decides between authorized and failed. The outcome is written
 * first to the cancellation record, then to the cancelled NFSe and its history, and last the
 * return XML is built. The cancellation is saved before the document lookup, so a missing document
 * still leaves the cancellation updated and the return built.
 */
package com.evbenix.nfse.egoverne.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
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

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RetornoCancelamentoNFSeEGoverneProcessor extends RetornoCancelamentoProcessor<NFSe> {
	
	private static final Logger LOGGER = Logger
			.getLogger(RetornoCancelamentoNFSeEGoverneProcessor.class);
	
	/**
	 * The DAO factory is obtained once per processor and serves the cancellation, document and
	 * history lookups.
	 */
	private final DAOFactory<NFSe> daoFactory = AbstractDAOFactory.getFactory();
	
	public RetornoCancelamentoNFSeEGoverneProcessor() {
		super(Produto.NFSe.getModuleName());
	}

	/**
	 * Re-parses the queued document with external entities and entity expansion turned off. It
	 * then sets status, code and message on the cancellation and its document, and builds the
	 * return XML. Exceptions are logged and passed on to the caller as an SQLException.
	 */
	public void process(final String unidadeFederativa, final ParametroEmitente emitente, final Document document, final Cancelamento<NFSe> cancelamento) throws SQLException {
		try {
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
		    final DocumentBuilder builder = factory.newDocumentBuilder();
		    
		    // Turns the incoming document into text and parses it back with the hardened builder;
		    // getBytes uses the platform default charset.
		    final Document documentNovo = builder.parse(new ByteArrayInputStream(FilaScanner.extractDocument(document).getBytes()));
			CancelamentoStatus cancStatus = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			String motivo = "";
			
			// Matches the first Erro element anywhere below the root element.
			final Node node = XPathAPI.selectSingleNode(documentNovo , "*//Erro");
			
			// Boolean.valueOf is true only for the text "true" in any letter case, so "false", "1"
			// or a missing node leave the cancellation authorized.
			if(node != null && Boolean.valueOf(node.getTextContent())){
				cancStatus = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
				final Node motivoNode = XPathAPI.selectSingleNode(documentNovo , "*//MensagemErro");
				// Read only on error; the MensagemErro text becomes the motive.
				motivo = motivoNode.getTextContent();
			}
			
			cancelamento.setStatus(cancStatus);
			// The status code is "E999" on error and "101" when authorized; when authorized the
			// motive is a fixed success text.
			cancelamento.setStatusSefaz(cancStatus == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? "E999":"101");
			cancelamento.setMotivo(cancStatus == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? motivo : "Cancelamento de NFs-e homologado");
			cancelamento.setXmlRetorno(FilaScanner.extractDocument(documentNovo).getBytes());
			
			daoFactory.getCancelamentoDAO().update(cancelamento);

			final DocumentoDAO documentoDAO = daoFactory.getDocumentoDAO();
			final HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();
			
			// Looks up the cancelled NFSe by the cancellation's key and issuer.
			final NFSe documento = (NFSe) documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());
			if(documento == null) {
				LOGGER.error("Documento " + cancelamento.getChave() +" não encontrado.");
			}else if(cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO){
				documento.setStatus(DocumentoStatus.CANCELADO);
				
				documentoDAO.update(documento);
				historicoDAO.log(documento.getChave(), emitente.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
			}else{
				// On error the document moves to the cancel-error status, and the history gets
				// "E999 - " followed by the motive.
				documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
				
				documentoDAO.update(documento);
				historicoDAO.log(documento.getChave(), emitente.getEmitente(), "E999 - " + motivo, HistoricoStatus.ERRO);
			}

			/**
			 * Montar Xml de retorno do cancelamento
			 */
			RetornoFactory.getRetornoCancelamento(cancelamento).run();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// SQLExceptions pass through unchanged; anything else is wrapped with its message and
			// cause.
			throw e instanceof SQLException ? (SQLException) e : new SQLException(e.getMessage(), e);
		}

	}

}
