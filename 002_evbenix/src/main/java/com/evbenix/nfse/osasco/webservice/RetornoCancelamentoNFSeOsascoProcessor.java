/*
 * Handles the municipal response to an NFS-e cancellation request. The response is re-parsed, and
 * its error flag decides whether the cancellation is authorized or failed. That outcome is saved
 * on the cancellation record and mirrored on the matching document and its history. The
 * cancellation is then reloaded and handed to the return hook built by RetornoFactory. Any failure
 * is logged and surfaced as an SQLException.
 */
package com.evbenix.nfse.osasco.webservice;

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

public class RetornoCancelamentoNFSeOsascoProcessor extends RetornoCancelamentoProcessor<NFSe> {

	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeOsascoProcessor.class);
	private final DAOFactory<NFSe> daoFactory = AbstractDAOFactory.getFactory();
	
	public RetornoCancelamentoNFSeOsascoProcessor() {
		super(Produto.NFSe.getModuleName());
	}
	
	@Override
	public void process(String chave, ParametroEmitente parametro, Document doc, Cancelamento<NFSe> cancelamento) throws SQLException {
		
		try {
			
			// Reinterpreta o retorno sem permitir DOCTYPE (entidades externas)
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			doc = builderFactory.newDocumentBuilder().parse(new ByteArrayInputStream(FilaScanner.extractDocument(doc).getBytes()));
			
			CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			String mensagemErro = "";
			// The error flag counts only when its text is "true" in any letter case, because
			// Boolean.valueOf gives false for anything else, including an empty text. A missing
			// Erro node leaves the cancellation authorized.
			Node nodeErro = XPathAPI.selectSingleNode(doc, "*//Erro");
			if (nodeErro != null && Boolean.valueOf(nodeErro.getTextContent())) {
				status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
				
				// This is read only on failure. If no MensagemErro node exists, the call fails and
				// the catch below turns that into an SQLException.
				mensagemErro = XPathAPI.selectSingleNode(doc, "*//MensagemErro").getTextContent();
			}
			
			cancelamento.setStatus(status);
			// E999 marks any rejection and 101 an accepted cancellation; the same E999 code is
			// repeated in the history text further down.
			cancelamento.setStatusSefaz((status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? "E999" : "101"));
			cancelamento.setMotivo((status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? mensagemErro : "Cancelamento de NFs-e homologado"));
			cancelamento.setXmlRetorno(FilaScanner.extractDocument(doc).getBytes());
			
			CancelamentoDAO<NFSe> cancelamentoDAO = this.daoFactory.getCancelamentoDAO();
			cancelamentoDAO.update(cancelamento);
			
			DocumentoDAO<NFSe> documentoDAO = this.daoFactory.getDocumentoDAO();
			HistoricoDAO historicoDAO = this.daoFactory.getHistoricoDAO();
			
			// A missing document is only logged: the cancellation record stays updated and the
			// return hook below still runs.
			NFSe documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());
			if (documento == null) {
				LOGGER.error("Documento " + cancelamento.getChave() + " não encontrado.");
			} else {
			
				//Log no Histórico
				if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
					documento.setStatus(DocumentoStatus.CANCELADO);
					documentoDAO.update(documento);
					
					historicoDAO.log(documento.getChave(), parametro.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
				} else {
					documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
					documentoDAO.update(documento);
					
					historicoDAO.log(documento.getChave(), parametro.getEmitente(), "E999" + " - " + mensagemErro, HistoricoStatus.ERRO);
				}
			
			}
			
			// The cancellation is reloaded from storage so the return hook sees the persisted
			// state rather than the in-memory object.
			cancelamento = cancelamentoDAO.getCancelamento(cancelamento.getChave(), cancelamento.getEmitente());
			RetornoFactory.getRetornoCancelamento(cancelamento).run();
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// Wrapping keeps the method's contract of throwing only SQLException while preserving
			// the original cause.
			throw e instanceof SQLException ? (SQLException) e : new SQLException(e.getMessage(), e);
		}
		
	}
}
