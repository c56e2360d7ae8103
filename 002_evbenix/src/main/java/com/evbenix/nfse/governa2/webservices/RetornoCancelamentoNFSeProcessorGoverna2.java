/*
 * Applies a cancellation response from the municipal service to the stored cancellation, its
 * document and the history log, then hands the reloaded cancellation to the return handler.
 * process reads the outcome through getStatusCancelamento and takes a description from one of two
 * response paths. It then marks the cancellation and the document as either cancelled or failed
 * and persists each change through the DAO factory.
 */
package com.evbenix.nfse.governa2.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;

import java.sql.SQLException;
import java.util.Date;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RetornoCancelamentoNFSeProcessorGoverna2 extends RetornoCancelamentoNFSeProcessor {
	
	/** Armazena informações de log */
	private static Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeProcessorGoverna2.class);
	
	@SuppressWarnings("unchecked")
	public void process(String chave, ParametroEmitente parametro, Document doc,
			Cancelamento<NFSe> cancelamento) throws SQLException {
		
		CancelamentoStatus statusDocumento = getStatusCancelamento(doc);
		
		try {	
			String descricao = "";
			
			// The per-note occurrence text is preferred and the lot validation text is the
			// fallback; the description stays empty when neither exists.
			Node nodeDesOco = XPathAPI.selectSingleNode(doc, "/tcRetornoLoteCancelamento/tcRetNotCan/tcInfRetNotCan/tsDesOco");
			
			if(nodeDesOco!=null) {
				descricao = nodeDesOco.getTextContent();
			}else {
				nodeDesOco = XPathAPI.selectSingleNode(doc, "/tcRetornoLoteCancelamento/tcValidaLoteCancelamento/tsDesOco");
				
				if(nodeDesOco!=null) {
					descricao = nodeDesOco.getTextContent();
				}
			}			
			
			if(statusDocumento == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {

				cancelamento.setStatus(statusDocumento);
				// In statusSefaz, 101 marks success and 999 failure, and the raw response XML is
				// stored in both branches.
				cancelamento.setStatusSefaz("101");
				cancelamento.setMotivo(descricao);
				cancelamento.setDataRecebimento(new Date());
				cancelamento.setXmlRetorno(FilaScanner.extractDocument(doc).getBytes());
				
				AbstractDAOFactory.getFactory().getCancelamentoDAO().update(cancelamento);
				
				
				IDocumento documento = cancelamento.getDocumento();
				
				documento.setStatus(DocumentoStatus.CANCELADO);
				
				AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
				
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(cancelamento.getDocumento().getChave(), cancelamento.getEmitente(), descricao, HistoricoStatus.SUCESSO);
			}else {

				cancelamento.setStatus(CancelamentoStatus.CANCELAMENTO_COM_ERRO);
				cancelamento.setStatusSefaz("999");
				cancelamento.setMotivo(descricao);
				cancelamento.setDataRecebimento(new Date());
				cancelamento.setXmlRetorno(FilaScanner.extractDocument(doc).getBytes());
				
				AbstractDAOFactory.getFactory().getCancelamentoDAO().update(cancelamento);
				

				IDocumento documento = cancelamento.getDocumento();
				documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
				
				AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
				
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(cancelamento.getDocumento().getChave(), cancelamento.getEmitente(), descricao, HistoricoStatus.ERRO);
			}
		} catch (Exception e) {
			// Any failure here is only logged, so the reload and return handler below still run
			// even if some updates were not made.
			LOGGER.error("Erro ao processar o retorno do cancelamento padrão Governa", e);
		}
		
		// The cancellation is reloaded from storage by key and emitter, so the return handler sees
		// what was persisted rather than the in-memory object; an SQLException here propagates to
		// the caller.
		cancelamento = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(cancelamento.getChave(), cancelamento.getEmitente());
		
		RetornoFactory.getRetornoCancelamento(cancelamento).run();
		
	}
	
	
	private CancelamentoStatus getStatusCancelamento(final Document document) {
		try {
			// tsFlgRet is searched first and tsFlgEtt second, at any depth under the document's
			// root element.
			Node status = XPathAPI.selectSingleNode(document, "*//tsFlgRet");
			
			if(status == null) {
				status = XPathAPI.selectSingleNode(document, "*//tsFlgEtt");
			}

			// Only the value F means failure; a missing flag, any other value or an XPath error
			// all count as authorized.
			if (status != null && status.getTextContent().equals("F")) {
				return CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			}
		} catch (TransformerException e) {
			Logger.getLogger(getClass()).error("Erro ao obter status do documento da prefeitura", e);
		}
		
		return CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
	}

}
