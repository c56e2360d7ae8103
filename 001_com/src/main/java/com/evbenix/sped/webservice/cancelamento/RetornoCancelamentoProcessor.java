/*
 * Applies a SEFAZ cancellation response to a stored cancellation and its document. process reads
 * the return tags and maps cStat to an authorized or error status. It then copies the status,
 * reason, UF, protocol, receipt time and raw XML onto the Cancelamento, and, if the document
 * exists, updates it and writes a history entry. Finally it persists the cancellation and hands
 * it, with its document, to the ERP return task on the calling thread.
 */
package com.evbenix.sped.webservice.cancelamento;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.ErrorMessage;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoCancelamentoProcessor<T extends IDocumento> {

	/**
	 * SimpleDateFormat is not thread-safe, so each parse of this shared instance runs inside a
	 * block synchronized on it.
	 */
	private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private static Logger logger = Logger.getLogger(RetornoCancelamentoProcessor.class);
	
	private final DAOFactory<T> factory = AbstractDAOFactory.getFactory();
	/**
	 * Key prefix: a cancellation key that does not already start with it gets it prepended before
	 * the document lookup.
	 */
	private final String module;
	
	public RetornoCancelamentoProcessor(String module) {
		super();
		this.module = module;
	}

	public void process(String chave, ParametroEmitente parametro, Document document, Cancelamento<T> cancelamento) throws SQLException {
		String codigoStatus = getString(document, "cStat");
		String motivo = getString(document, "xMotivo");
		// An absent xMotivo is filled from the message table for the status code; if cStat is
		// absent too, motivo stays null.
		if(motivo == null && codigoStatus != null)
			motivo = ErrorMessage.getString(codigoStatus);
		String uf = getString(document, "cUF");
		String nProt = getString(document, "nProt");
		String dhRecbto = getString(document, "dhRecbto");
		Date date = null;
		int codStat;
		try {
			synchronized (DATE_FORMAT) {
				// The 'T' separator becomes a space to fit the pattern. DateFormat.parse stops
				// after the seconds, so a trailing offset such as -03:00 is not read. Unparseable
				// text aborts with a RuntimeException before anything is saved.
				date = dhRecbto == null ? null : DATE_FORMAT.parse(dhRecbto.replaceAll("T", " "));
			}
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
		try {
			codStat = Integer.parseInt(codigoStatus);
		} catch (NumberFormatException e) {
			// A missing or non-numeric cStat becomes 0, which falls to the error branch and is
			// stored as statusSefaz "0".
			codStat = 0;
		}
		
		CancelamentoStatus status;
	
		switch(codStat) {
		// Codes 101, 151, 218 and 420 all count as authorized; only 218 and 420 replace the SEFAZ
		// reason with a fixed text.
		case 101:
		case 151:
			status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			break;
		case 218:
			status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			motivo = "Cancelamento homologado";
			break;
		case 420:
			status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			motivo = "Cancelamento de NF-e homologado";
			break;
		default:
			status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			break;
		}
		cancelamento.setStatus(status);
		cancelamento.setStatusSefaz(String.valueOf(codStat));
		cancelamento.setMotivo(motivo);
		// A missing or empty cUF leaves the UF unset.
		if (uf != null && !uf.isEmpty()) {
			cancelamento.setUf(Integer.parseInt(uf));
		}
		
		boolean protocoloCancelamentoBaseNulo = cancelamento.getProtocolo() == null || cancelamento.getProtocolo().isEmpty();
		boolean protocoloCancelamentoSefazNulo = nProt == null || nProt.isEmpty();
		// The SEFAZ protocol is adopted when none is stored or when it differs ignoring case; an
		// empty nProt never clears a stored one.
		if((protocoloCancelamentoBaseNulo && !protocoloCancelamentoSefazNulo) || (!protocoloCancelamentoBaseNulo 
				&& !protocoloCancelamentoSefazNulo && !nProt.equalsIgnoreCase(cancelamento.getProtocolo()))) {
			cancelamento.setProtocolo(nProt);
		}
		cancelamento.setDataRecebimento(date);
		cancelamento.setXmlRetorno(document != null ? FilaScanner.extractDocument(document).getBytes() : null);
		
		DocumentoDAO<T> documentoDAO = factory.getDocumentoDAO();
		T documento = documentoDAO.getDocumento(cancelamento.getChave().startsWith(module) ? cancelamento.getChave() : module + cancelamento.getChave(), cancelamento.getEmitente());
		// A missing document is only logged: no history entry is written, but the cancellation is
		// still saved and sent to the ERP with a null document.
		if(documento == null) {
			logger.debug("Documento " + (cancelamento.getChave().startsWith(module) ? cancelamento.getChave() : module + cancelamento.getChave()) + " não encontrado.");
		} else {
			HistoricoStatus histStatus = HistoricoStatus.ERRO;
			if(cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
				boolean protocoloCancelamentoDocumentoNulo = documento.getProtocoloCancelamento() == null || documento.getProtocoloCancelamento().isEmpty();
				boolean protocoloCancelamentoNulo = cancelamento.getProtocolo() == null || cancelamento.getProtocolo().isEmpty();
				// The document's cancellation protocol follows the same rule as the cancellation's
				// own protocol above.
				if((protocoloCancelamentoDocumentoNulo && !protocoloCancelamentoNulo) || (!protocoloCancelamentoDocumentoNulo && !protocoloCancelamentoNulo  && 
										!documento.getProtocoloCancelamento().equalsIgnoreCase(cancelamento.getProtocolo())))
					documento.setProtocoloCancelamento(cancelamento.getProtocolo());
				documento.setStatus(DocumentoStatus.CANCELADO);
				documento.setEmailsSucesso("");
				documentoDAO.update(documento);
				histStatus = HistoricoStatus.SUCESSO;
			}
			HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
			// Non-authorized responses still log an ERRO entry carrying the reason.
			historicoDAO.log(documento.getChave(), documento.getEmitente(), cancelamento.getMotivo(), histStatus);
			
		}
		
		CancelamentoDAO<T> cancelamentoDAO = factory.getCancelamentoDAO();
		cancelamentoDAO.update(cancelamento);
		
		retornarAoERP(cancelamento, documento);
	}
	
	/**
	 * Returns the text of the first element with this tag anywhere in the document, or null when
	 * there is none.
	 */
	protected static String getString(Document document, String tag) {
		NodeList elementsByTagName = document.getElementsByTagName(tag);
		if(elementsByTagName != null && elementsByTagName.getLength() > 0) {
			Node node = elementsByTagName.item(0);
			if(node != null)
				return node.getTextContent();
		}
		return null;
	}
	
	protected void retornarAoERP(Cancelamento<T> cancelamento, T documento) {
		cancelamento.setDocumento(documento);
		// The return task runs synchronously through run(), so processing finishes only after it
		// does.
		RetornoFactory.getRetornoCancelamento(cancelamento).run();
		
	}
	
}
