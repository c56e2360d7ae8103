/*
 * Brings a stored NFS-e up to date with its remote status. It resolves a web service from a
 * parameter map, queries it by the document key, and gets back a map of response values. It
 * compares each returned value with the stored copy: message code, reason, receipt date, protocol
 * and the NFS-e XML. Each difference is logged to the history DAO and copied onto the document,
 * which is saved once if anything changed. A separate cancellation step runs after that save and
 * saves the document again.
 */
package com.evbenix.nfse.sincronizar;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class SincronizadorNFSe implements SincronizarDocumento {
	
	/**
	 * Shared by all instances. It records only the failure of a whole synchronization.
	 */
	private static final Logger logger = Logger.getLogger(SincronizadorNFSe.class);

	/**
	 * Runs every step inside one try block. An exception, including one from the web service call,
	 * ends the run and is logged. Anything changed in memory but not yet passed to update stays
	 * unsaved.
	 */
	@Override
	public void sincronizar(IDocumento documento) {
		try {
			boolean alterado = false;
			Emitente emitente = documento.getEmitente();
			// The same map picks both the URL and the web service factory. It is used again for
			// the cancellation processor, so both calls go to the same implementation.
			Map<String, Object> parametros = new HashMap<String, Object>();
			parametros.put(StringDecoder.decode(""), StringDecoder.decode(""));
			parametros.put(StringDecoder.decode(""), emitente);
			
			String url = ServiceLocator.getInstance().getURL(parametros);
			
			Map<String, Object> retorno = 
					AbstractWsFactory.getFactory(parametros).getWsConsultaDocumento(url, documento.getEmitente())
					.sendData(emitente.getParametro(), documento.getChave());
			
			Document xmlRetorno = (Document) retorno.get(StringDecoder.decode(""));
			
			// A missing code becomes a fixed default. The branches below tell an empty code apart
			// from one that differs from the stored one.
			String codigoMensagemSefaz = 
					retorno.get(StringDecoder.decode("")) != null ? 
					(String) retorno.get(StringDecoder.decode("")) : StringDecoder.decode(""); 
			
			// Runs only when the returned code is non-empty and differs from the stored code,
			// ignoring case and surrounding spaces. If it matches, no history line is written.
			if ((null == documento.getCodigoMensagemSefaz() || !documento.getCodigoMensagemSefaz().trim().equalsIgnoreCase(codigoMensagemSefaz.trim())) && !codigoMensagemSefaz.isEmpty()) {
				
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(
						documento.getChave(), 
						emitente, 
						new StringBuilder(StringDecoder.decode(""))
							.append(documento.getMensagemSefaz() == null ? StringDecoder.decode("") : documento.getMensagemSefaz())
						.append(StringDecoder.decode(""))
						.append(codigoMensagemSefaz).toString(), 
						HistoricoStatus.SUCESSO);
				
				documento.setCodigoMensagemSefaz(codigoMensagemSefaz); 
								
				// The document becomes AUTORIZADA only when the response XML exists and the code
				// equals one fixed value. Its print and e-mail counters are reset to 0, so those
				// steps start over for the authorized note.
				if (xmlRetorno != null && codigoMensagemSefaz != null && codigoMensagemSefaz.trim().equalsIgnoreCase(StringDecoder.decode(""))) {
					
					AbstractDAOFactory.getFactory().getHistoricoDAO().log(
							documento.getChave(), 
							emitente, 
							new StringBuilder(StringDecoder.decode(""))
							.append(documento.getStatus() == null ? StringDecoder.decode("") : documento.getStatus())
							.append(StringDecoder.decode(""))
							.append(DocumentoStatus.AUTORIZADA).toString(), 
							HistoricoStatus.SUCESSO);
					
					documento.setStatus(DocumentoStatus.AUTORIZADA);
					
					documento.setQuantidadeImpressoes(0);
					documento.setTentativasEmail(0);
					
				}
				
				alterado = true;
				
			}else if(codigoMensagemSefaz == null || codigoMensagemSefaz.isEmpty()){
				
				// Reached when the returned code is empty. The change to REJEITADA is logged as
				// success, then a second entry is logged as an error.
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(
						documento.getChave(), 
						emitente, 
						new StringBuilder(StringDecoder.decode(""))
							.append(documento.getStatus() == null ? StringDecoder.decode("") : documento.getStatus())
						.append(StringDecoder.decode(""))
						.append(DocumentoStatus.REJEITADA).toString(), 
						HistoricoStatus.SUCESSO);
				
				documento.setStatus(DocumentoStatus.REJEITADA);
				
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(
						documento.getChave(), 
						emitente, 
						StringDecoder.decode(""), 
						HistoricoStatus.ERRO);
				
				alterado = true;
				
			}
			
			// Same pattern as the message code. A non-empty reason that differs after trimming,
			// ignoring case, replaces the stored one.
			String motivo = retorno.get(StringDecoder.decode("")) != null ? (String) retorno.get(StringDecoder.decode("")) : StringDecoder.decode("");
			
			if ((null == documento.getMotivo() || !documento.getMotivo().trim().equalsIgnoreCase(motivo.trim())) && !motivo.isEmpty()) {
				
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(
						documento.getChave(), 
						emitente, 
						new StringBuilder(StringDecoder.decode(""))
							.append(documento.getMotivo() == null ? StringDecoder.decode("") : documento.getMotivo())
						.append(StringDecoder.decode(""))
						.append(motivo).toString(), 
						HistoricoStatus.SUCESSO);
				
				documento.setMotivo(motivo);
				alterado = true;
			}
			
			Date dataRecebimento = (Date) retorno.get(StringDecoder.decode(""));
							
			// Dates are compared by their millisecond value. A null returned date never overwrites
			// a stored one.
			if(null != dataRecebimento && (null == documento.getDataRecebimento() || documento.getDataRecebimento().getTime() != dataRecebimento.getTime())) {
					
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(
						documento.getChave(), 
						emitente, 
						new StringBuilder(StringDecoder.decode(""))
							.append(documento.getDataRecebimento() == null ? StringDecoder.decode("") : documento.getDataRecebimento())
						.append(StringDecoder.decode(""))
						.append(dataRecebimento).toString(), 
						HistoricoStatus.SUCESSO);
					
				// Stored as java.sql.Date built from the same millisecond value.
				documento.setDataRecebimento(new java.sql.Date(dataRecebimento.getTime()));
				alterado = true;
				
			}
			
			String protocoloRecebimento = retorno.get(StringDecoder.decode("")) != null ? (String) retorno.get(StringDecoder.decode("")) : StringDecoder.decode(""); 
			
			if ((null == documento.getProtocoloRecebimento() || !documento.getProtocoloRecebimento().trim().equalsIgnoreCase(protocoloRecebimento.trim())) && !protocoloRecebimento.isEmpty()) {
				
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(
						documento.getChave(), 
						emitente, 
						new StringBuilder(StringDecoder.decode(""))
							.append(documento.getProtocoloRecebimento() == null ? StringDecoder.decode("") : documento.getProtocoloRecebimento())
						.append(StringDecoder.decode(""))
						.append(protocoloRecebimento).toString(), 
						HistoricoStatus.SUCESSO);
				
				documento.setProtocoloRecebimento(protocoloRecebimento); 
				alterado = true;
			}
			
			byte[] xmlDadoNFSe = (byte[]) retorno.get(StringDecoder.decode(""));
			
			// The returned bytes are parsed into a DOM here. That DOM is needed both to check that
			// the XML is usable and to read the note number below.
			Document xml = xmlDadoNFSe != null ? FilaScanner.createDocument(new String(xmlDadoNFSe)) : null;
			
			String xmlDadoGravado = ((NFSe) documento).getXmlDadosNFSe() != null ? new String(((NFSe) documento).getXmlDadosNFSe()) : StringDecoder.decode("");
			
			// Updates only when the new bytes parsed to a document and the stored XML is empty or
			// differs as text. Both sides are turned into strings with the platform default
			// charset.
			if (xmlDadoNFSe != null && xml != null && (xmlDadoGravado.isEmpty() || !xmlDadoGravado.equals(new String(xmlDadoNFSe)))) {
				
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(
						documento.getChave(), 
						emitente, 
						StringDecoder.decode(""), 
						HistoricoStatus.SUCESSO);
				
				logger.info(new StringBuilder(StringDecoder.decode(""))
					.append(xmlDadoGravado)
				.append("\r\n")
				.append(StringDecoder.decode(""))
					.append(new String(xmlDadoNFSe)).toString());
				
				((NFSe) documento).setXmlDadosNFSe(xmlDadoNFSe);
				
				Node nNFSe = XPathAPI.selectSingleNode(xml, StringDecoder.decode(""));
				
				// A blank node leaves the number unchanged. A non-numeric value makes
				// Long.parseLong throw, and the outer catch then skips the save below.
				if (nNFSe != null && !nNFSe.getTextContent().trim().isEmpty()) { 
					((NFSe) documento).setNumeroNFSe(Long.parseLong(nNFSe.getTextContent()));
				}
				
				alterado = true;
				
			}
			
			// One save covers every field changed above.
			if (alterado) {
				AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
			}
			
			// Runs whether or not anything changed above. The presence of one fixed element in the
			// response marks the note as cancelled.
			if (xmlRetorno.getElementsByTagName(StringDecoder.decode("")).item(0) != null) {
				
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(
						documento.getChave(), 
						emitente, 
						new StringBuilder(StringDecoder.decode(""))
							.append(documento.getStatus())
						.append(StringDecoder.decode(""))
						.append(DocumentoStatus.CANCELADO).toString(), 
						HistoricoStatus.SUCESSO);
				
				documento.setStatus(DocumentoStatus.CANCELADO);
				
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		        DocumentBuilder db = dbf.newDocumentBuilder();
		        // A fresh document gets a deep copy of the cancellation element as its root. The
		        // processor then receives just that element, not the whole response.
		        Document docCancelamento = db.newDocument();
		        
		        docCancelamento.appendChild(docCancelamento.importNode(xmlRetorno.getElementsByTagName(StringDecoder.decode("")).item(0), true));
				
		        Cancelamento cancelar = 
		        		AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(
		        				documento.getChave(), 
		        				documento.getEmitente());
		        
				// An existing Cancelamento for this key and issuer is reused. Otherwise a new one
				// is linked to the document, issuer and queue, and attached to the document.
				if (null == cancelar) {
					
					cancelar = AbstractDAOFactory.getFactory().getCancelamentoDAO().newInstance();
					
					cancelar.setChave(documento.getChave());
					cancelar.setEmitente(emitente);
					cancelar.setDocumento(documento);
					
					cancelar.setFila(documento.getFila());
					
					documento.setCancelamento(cancelar);
					
				}
				
				AbstractWsFactory.getFactory(parametros).getRetornoCancelamentoProcessor().process(
						documento.getChave(), 
						emitente.getParametro(), 
						docCancelamento, 
						cancelar);
				
				// Saves the CANCELADO status and any newly attached cancellation.
				AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
				
			}
			
		} catch (Exception e) {
			logger.error(StringDecoder.decode(""), e);
		}
		
	}

}
