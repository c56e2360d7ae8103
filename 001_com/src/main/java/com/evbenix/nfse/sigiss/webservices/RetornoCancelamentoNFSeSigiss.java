/*
 * Reads the SigISS response to a cancellation request and stores the outcome. process classifies
 * the response by its id value. It then updates the Cancelamento first, and the NFSe document
 * second: the document status, a history entry and the hand-back to the ERP. Subclasses can change
 * the XPath fields through the two getCampo methods and can override the protected update steps.
 */
package com.evbenix.nfse.sigiss.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class RetornoCancelamentoNFSeSigiss extends RetornoCancelamentoProcessor<NFSe>{

	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeSigiss.class);
	
	/**
	 * The factory is fetched when the processor is constructed, and the cast is unchecked.
	 */
	private final DAOFactory<NFSe> daoFactory = (DAOFactory<NFSe>) AbstractDAOFactory.getFactory();

	/**
	 * Both paths search the descendants of the root element's children.
	 */
	private static final String CAMPO_RESULTADO = "*//id";
	private static final String CAMPO_DESCRICAO_ERRO = "*//DescricaoErro";
	protected static final String ERRO = "E";
	/**
	 * Saved as the statusSefaz of the cancelamento: "101" for authorized, "E999" for every other
	 * outcome.
	 */
	protected static final String CANCELAMENTO_HOMOLOGADO = "101";
	protected static final String CANCELAMENTO_REJEITADO = "E999";
	protected static final String MSG_CANCELAMENTO_HOMOLOGADO = "Cancelamento de NFs-e homologado";
	
	public RetornoCancelamentoNFSeSigiss(){
		super(Produto.NFSe.getModuleName());
	}

	/**
	 * Every exception, SQLException included, is logged and passed on to the caller as an
	 * SQLException. If the document update fails, the already saved cancelamento stays as written.
	 */
	@Override
	public void process(String chave, ParametroEmitente parametro, Document doc, Cancelamento<NFSe> cancelamento)
			throws SQLException {
		
		try {

			StringBuilder mensagem = new StringBuilder();
			CancelamentoStatus status = getResultadoStatus(doc, mensagem);
			
			if (CancelamentoStatus.CANCELAMENTO_AUTORIZADO.equals(status)){
				// The cancelamento is saved before the document, so a document failure leaves the
				// cancelamento already updated.
				atualizaCancelamento(cancelamento, doc, status, mensagem, CANCELAMENTO_HOMOLOGADO);
				atualizaDocumento(parametro, cancelamento, mensagem, DocumentoStatus.CANCELADO, HistoricoStatus.SUCESSO);
			}else{
				atualizaCancelamento(cancelamento, doc, status, mensagem, CANCELAMENTO_REJEITADO);
				atualizaDocumento(parametro, cancelamento, mensagem, DocumentoStatus.ERRO_CANCELAMENT0, HistoricoStatus.ERRO);
			}

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw e instanceof SQLException ? (SQLException) e : new SQLException(e.getMessage(), e);
		}
		
	}
	
	
	protected void atualizaCancelamento(Cancelamento<NFSe> cancelamento, Document doc, CancelamentoStatus status, StringBuilder mensagem, String codigoStatus) throws SQLException {
		cancelamento.setStatus(status);
		cancelamento.setStatusSefaz(codigoStatus);
		cancelamento.setMotivo(mensagem.toString());
		// The whole response document is stored as bytes in the platform default charset.
		cancelamento.setXmlRetorno(FilaScanner.extractDocument(doc).getBytes());
		
		CancelamentoDAO<NFSe> cancelamentoDAO = daoFactory.getCancelamentoDAO();
		cancelamentoDAO.update(cancelamento);
	}
	
	protected void atualizaDocumento(ParametroEmitente parametro, Cancelamento<NFSe> cancelamento, StringBuilder mensagem, DocumentoStatus documentoStatus, HistoricoStatus historicoStatus) throws SQLException {
		DocumentoDAO<NFSe> documentoDAO = daoFactory.getDocumentoDAO();
		HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();
		
		NFSe documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());
		// A missing document is only logged and no exception is raised, so process still ends
		// normally.
		if (documento == null) {
			LOGGER.error("Documento " + cancelamento.getChave() + " não encontrado.");
		}else{
			documento.setStatus(documentoStatus);
			documentoDAO.update(documento);
			
			historicoDAO.log(documento.getChave(), parametro.getEmitente(), mensagem.toString(), historicoStatus);
			
			// The ERP is notified only after the document and its history entry are written.
			retornarAoERP(cancelamento, documento);
		}
	}
	
	protected String getResultado(Document documento) {
		return TypeUtils.xpathValue(documento, getCampoResultado());
	}
	
	protected CancelamentoStatus getResultadoStatus(Document documento, StringBuilder mensagem) {
		String resultado = getResultado(documento);
		
		CancelamentoStatus status;
		
		// Any id that starts with "E" in either case counts as an error, for example "E12" or
		// "e12". Every other value counts as authorized, for example "123".
		if (resultado.toUpperCase().startsWith(ERRO)) {
			status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			// The DescricaoErro text becomes both the cancelamento motivo and the history message.
			mensagem.append(TypeUtils.xpathValue(documento, getCampoDescricaoErro()));
		} else {
			status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			mensagem.append(RetornoCancelamentoNFSeSigiss.MSG_CANCELAMENTO_HOMOLOGADO);
		}
		return status;
	}
	
	protected String getCampoResultado() {
		return CAMPO_RESULTADO;
	}
	
	protected String getCampoDescricaoErro() {
		return CAMPO_DESCRICAO_ERRO;
	}
	
	

}
