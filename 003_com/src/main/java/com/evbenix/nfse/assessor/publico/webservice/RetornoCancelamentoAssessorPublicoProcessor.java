/*
 * Reads a city hall's reply to an NFS-e cancellation and records the outcome. process pulls the
 * embedded document out of the reply, parses it with DOCTYPE declarations refused, and classifies
 * the first NOTA text as authorized or failed. It then saves the cancellation, updates the
 * matching NFS-e and its history through DAOs from one shared factory, and finally runs the
 * cancellation return handler.
 */
package com.evbenix.nfse.assessor.publico.webservice;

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
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RetornoCancelamentoAssessorPublicoProcessor extends RetornoCancelamentoNFSeProcessor {

	private static final Logger LOGGER = 
							Logger.getLogger(RetornoCancelamentoAssessorPublicoProcessor.class);
	/**
	 * Set once in the constructor and reused for the cancellation, document and history DAOs.
	 */
	private DAOFactory<NFSe> daoFactory = null;
	
	public RetornoCancelamentoAssessorPublicoProcessor() {
		this.daoFactory = 
				AbstractDAOFactory.getFactory();
	}
	
	@Override
	public void process(final String RUInstalacao, final ParametroEmitente emitente, 
						final Document retDoc, final Cancelamento<NFSe> cancelamento) throws SQLException {
		
		try {

			// The extracted string is parsed again below so that XPath can search it as its own
			// DOM.
			final String strXmlNDocumento = FilaScanner.extractDocument(retDoc);

			final DocumentBuilderFactory docFactory = 
																							DocumentBuilderFactory.newInstance();
			// Impede DOCTYPE e entidades externas no retorno da Prefeitura
			docFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			final DocumentBuilder docBuilder = 
																							docFactory.newDocumentBuilder();
			final InputStream xmlEmpNFInputStream = new ByteArrayInputStream(strXmlNDocumento.getBytes());
			final Document docNFe = 
																							docBuilder.parse(xmlEmpNFInputStream);
			// Finds the first NOTA under the root element; when there is none the text is empty,
			// which matches neither check below, so the cancellation is treated as an error.
			final Node node = 
							XPathAPI.selectSingleNode(docNFe, "*//NOTA");
			final String msgRetProtCancNFe =  node != null ? node.getTextContent() : "";
			// Holds one entry only when the cancellation succeeds; each entry becomes a history
			// line further down.
			final List<Map> listProt = new ArrayList();

			CancelamentoStatus statusCancelamento = CancelamentoStatus.CANCELAMENTO_COM_ERRO;

			final Map mapProtCanc = new HashMap();

			// For example, "Cancelamento efetuado com Sucesso" gives an authorized status and an
			// entry with cStat 101.
			if (msgRetProtCancNFe.contains("Sucesso")) {
				mapProtCanc.put("cStat", "101");
				mapProtCanc.put("motivo", msgRetProtCancNFe);
				listProt.add(mapProtCanc);

				statusCancelamento = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			}

			// This runs before the "Nao Encontrada" check, so the SEFAZ code reflects only the
			// "Sucesso" test.
			cancelamento.setStatusSefaz(statusCancelamento == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? "999" : "101");
			cancelamento.setMotivo(msgRetProtCancNFe);

			// This changes the outcome only when the text also contains "Sucesso"; otherwise the
			// status is already an error.
			if (msgRetProtCancNFe.contains("Nao Encontrada")) {
				statusCancelamento = CancelamentoStatus.CANCELAMENTO_COM_ERRO;

			}

			cancelamento.setStatus(statusCancelamento);
			
			LOGGER.debug("Nao foi possivel atualizar da data de retorno do Cancelamento porque o campo DataHoraCancelamento nao consta ou esta vazio no retorno enviado pela Prefeitura!");
			
			// XML de retorno do cancelamento
			final String XMLRetornoCancelamento = FilaScanner.extractDocument(docNFe);
			// Stores the re-serialized inner document, not the outer reply.
			cancelamento.setXmlRetorno(XMLRetornoCancelamento.getBytes());

			// The cancellation is saved before the NFS-e lookup, so it persists even when the
			// document is missing.
			this.daoFactory.getCancelamentoDAO().update(cancelamento);

			// NFSe original ...

			final DocumentoDAO nfseDAO = 
											this.daoFactory.getDocumentoDAO();

			final HistoricoDAO histDAO = 
											this.daoFactory.getHistoricoDAO();
			final NFSe nfseModel = 
							(NFSe) nfseDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());

			if (nfseModel != null) {

				for (Map map : listProt) {

					// Builds a line such as "101 - <NOTA text>", logged as SUCCESS or ERROR
					// depending on the final status.
					final String motivo = String.valueOf(map.get("cStat")) + " - " + map.get("motivo");

					histDAO.log(nfseModel.getChave(), emitente.getEmitente(), motivo,
							statusCancelamento == CancelamentoStatus.CANCELAMENTO_AUTORIZADO ? HistoricoStatus.SUCESSO : HistoricoStatus.ERRO);

				}

				/*
				 * Atualiza o status da NFS-e para CANCELADO ou
				 * ERRO_CANCELAMENTO
				 */
				if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_COM_ERRO) {
					// Marks the NFS-e as failed to cancel; the cancellation status is read back
					// from the entity set above.
					nfseModel.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
					nfseDAO.update(nfseModel);

				}

				if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {

					// Copies the cancellation's protocol onto the NFS-e before it is marked
					// CANCELADO.
					nfseModel.setProtocoloCancelamento(cancelamento.getProtocolo());

					nfseModel.setStatus(DocumentoStatus.CANCELADO);
					nfseDAO.update(nfseModel);

					histDAO.log(nfseModel.getChave(), emitente.getEmitente(),
							"Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);

				}



			} else {
				LOGGER.error("Documento " + cancelamento.getChave() + " n\u00e3o encontrado.");

			}

			// Runs whether or not the NFS-e was found.
			RetornoFactory.getRetornoCancelamento(cancelamento).run();

		} catch (Exception ex) {
			
			LOGGER.error(ex.getMessage(), ex);
			// Callers see only SQLException; any other exception is wrapped, with the original
			// kept as the cause.
			throw ex instanceof SQLException ? (SQLException) ex : new SQLException(ex.getMessage(), ex);
			
		}
	}

}
