/*
 * Handles the reply to a batch (lote) submission: the //okk node decides whether the batch
 * succeeded, the batch record is updated, and then each of its documents is handled. On success,
 * each document is queried through the consultation web service and filled from the returned
 * receipt date, protocol, number and XML. On failure, a document is resynchronized when the
 * message says the item is already registered, and otherwise marked rejected. Each document that
 * is handled is then saved and passed to the return handler. An error on one document is logged
 * and does not stop the rest.
 */
package com.evbenix.nfse.mgm.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RetornoEnvioLoteMGMProcessor extends RetornoEnvioLoteRPsProcessor {
	
	@Override
	public void process(Emitente emitente, int loteNumber, 
			Document document, DAOFactory<NFSe> factory) throws Exception {
		
		// The result is 1 only when //okk reads exactly "OK", otherwise 0; the branches below
		// depend on just these two values.
		int codigoStatus = this.getResultadoStatus(document);
		
		DocumentoDAO<NFSe> nfeDAO = factory.getDocumentoDAO();
		
		LoteDAO<NFSe> loteDAO = factory.getLoteDAO();

		Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, loteNumber);
		lote.setEmitente(emitente);
		// statusSefaz holds the numeric result as text, so it is "0" or "1".
		lote.setStatusSefaz(String.valueOf(codigoStatus));
		
		HistoricoDAO historicoDAO = factory.getHistoricoDAO();
		// The batch is marked as processed in both cases; whether it succeeded is recorded only in
		// statusSefaz and motivo.
		lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);

		String motivo = null;
		
		// On failure, motivo is the //okk text, or null if the node is absent. For example, an
		// //okk reading "X" makes "X" the motive, and rejected documents log "0 - X".
		if (codigoStatus == 0) {
			Node node = XPathAPI.selectSingleNode(document, "//okk");
			
			if (node != null) {
				motivo = node.getTextContent();
			}
		}else{
			motivo = "Nota autorizada pela prefeitura.";
		}

		lote.setMotivo(motivo);
		loteDAO.update(lote);

		List<NFSe> documentos = lote.retornarDocumentos();
		
		for (NFSe documento : documentos) {
			// Throwable is caught per document, so one bad document is only logged and the loop
			// goes on to the next.
			try {
				
				if (codigoStatus == 1) {
					
					Map<String, Object> contexto = new HashMap<String, Object>();
					contexto.put("serviceName", "consultaProtocolo");
					contexto.put("emitente", emitente);
					
					String url = ServiceLocator.getInstance().getURL(contexto);
					
					WSConsultaDocumento wsConsultaDocumento = AbstractWsFactory.getFactory(contexto)
																			   .getWsConsultaDocumento(url, emitente);
					
					// This return ends the whole method, so this document and all later ones are
					// neither saved nor passed to the return handler.
					if (wsConsultaDocumento == null) {
						return;
					}
					
					Map<String, Object> retorno = wsConsultaDocumento.sendData(emitente.getParametro(), documento.getChave());
					
					// With a null reply no fields change, but the SUCCESS history line is still
					// written using the document's existing code and motive.
					if(retorno != null) {

						Date dataRecebimento = (Date) retorno.get("dataHoraRecebimento");
						
						if (dataRecebimento != null) {
							documento.setDataRecebimento(dataRecebimento);
						}
						
						String protocoloRecebimento = (String) retorno.get("protocoloRecebimento");
						if(protocoloRecebimento != null) {
							documento.setProtocoloRecebimento(protocoloRecebimento);
						}

						documento.setStatus(DocumentoStatus.AUTORIZADA);
						documento.setQuantidadeImpressoes(0);
						documento.setTentativasEmail(0);
						documento.setStatusSefaz("100");
						documento.setCodigoMensagemSefaz("100");
						documento.setMotivo("NFSe emitida pela prefeitura!");

						String xmlRetorno = (String) retorno.get("xmlRetorno");
						
						// The XML is stored only if FilaScanner can parse it into a Document.
						if (xmlRetorno != null && FilaScanner.createDocument(xmlRetorno) != null) {
							documento.setXmlDadosNFSe(xmlRetorno.getBytes());
						}

						Long numeroNFSe = (Long) retorno.get("numeroNFSe");
						if(numeroNFSe != null) {
							documento.setNumeroNFSe( (Long) retorno.get("numeroNFSe") );
						}
						
						// The key is built after the updates above, so a reply missing the date or
						// number falls back to the values already on the document.
						documento.setChaveNFSe(Util.getChave(documento.getEmitente(),
															   documento.getDataRecebimento(),
															   documento.getSerie(),
															   documento.getNumeroNFSe()));
					}
					
					historicoDAO.log(documento.getChave(), 
									 emitente,
									 documento.getCodigoMensagemSefaz() + " - " +
									 documento.getMotivo(), 
									 HistoricoStatus.SUCESSO);
					
				} else {
					
					// A duplicate registration triggers a resync instead of a rejection and writes
					// no history here; the document is still saved below.
					if (motivo != null && motivo.contains("já cadastrado neste contribuinte!")) {
						
						Map<String, Object> contexto = new HashMap<String, Object>();						
						contexto.put("emitente", emitente);
						
						// This context has only the emitente and no serviceName, unlike the
						// consultation lookups.
						SincronizarDocumento sincronizarDocumento = AbstractWsFactory.getFactory(contexto).getSincronizador();
						
						if (sincronizarDocumento != null) {
							sincronizarDocumento.sincronizar(documento);
						}
						
					} else {
					
						// The history text is the numeric status and motive, for example "0 -
						// null" when //okk was absent.
						documento.setStatusSefaz("E00");
						documento.setStatus(DocumentoStatus.REJEITADA);

						historicoDAO.log(  documento.getChave(), 
										   emitente,
										   codigoStatus + " - " + motivo, 
										   HistoricoStatus.ERRO);
					}
				}
				
				nfeDAO.update(documento);

				RetornoFactory.getRetornoDocumento(documento, false).run();
				
			} catch (Throwable e) {
				LOGGER.error(e.getMessage(),e);
			}
		}
	}
	
	// 1 when the //okk node holds "OK", otherwise 0
	protected int getResultadoStatus(Document document) {
		
		// An exception from the XPath lookup also gives 0, so a reply that cannot be read counts
		// as a failure; the match is case-sensitive, so "ok" gives 0 as well.
		try {
			Node node = XPathAPI.selectSingleNode(document, "//okk");
			
			if (node == null || !node.getTextContent().equals("OK")) {
				return 0;
			}
			
			return 1;
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(),e);
			return 0;
		}
	}
}
