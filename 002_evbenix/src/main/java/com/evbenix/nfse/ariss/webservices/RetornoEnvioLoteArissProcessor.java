/*
 * Turns the plain-text reply of a batch submission into batch and document state. Reply text
 * starting with "1-" marks every document in the batch authorized and uses the rest of the text as
 * the protocol. Any other reply rejects all of them and keeps the text as the reason. Each
 * document is updated, logged to history and handed to its return routine separately, so a failure
 * on one is logged and the loop moves on. The batch itself is saved last.
 */
package com.evbenix.nfse.ariss.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.model.NFSe;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RetornoEnvioLoteArissProcessor extends RetornoEnvioLoteRPsProcessor {

	@Override
	public void process(Emitente emitente, int nroLote, Document document, DAOFactory<NFSe> daoFactory) throws Exception {
		Element root = document.getDocumentElement();
		
    	String statusSefaz = getCodigoStatus(root);
    	String motivo = getMotivo(root, statusSefaz);
		DocumentoDAO<NFSe> documentoDAO = daoFactory.getDocumentoDAO();
		LoteDAO<NFSe> loteDAO = daoFactory.getLoteDAO();
		// If no batch has this number, the next line throws before anything is saved.
		Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, nroLote);
		lote.setEmitente(emitente);
		lote.setStatusSefaz(statusSefaz);
		
		HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();

		// The batch is marked processed even when every document was rejected; the outcome is held
		// in statusSefaz and motivo.
		lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
		lote.setMotivo(motivo);
		// The whole reply is stored as the batch receipt, and again on each document below.
		lote.setXmlRecibo(FilaScanner.extractDocument(document).getBytes());
		

		List<NFSe> documentos = lote.retornarDocumentos();
		
		for (NFSe documento : documentos) {
			try {
				documento.setStatusSefaz(statusSefaz);
				documento.setMotivo(motivo);
				
				documento.setXmlDadosNFSe(FilaScanner.extractDocument(document).getBytes());

				if (statusSefaz.equals("100")) {
					documento.setStatus(DocumentoStatus.AUTORIZADA);
					// The NFSe number is copied from the document's own number, and both protocol
					// fields get the same text.
					documento.setNumeroNFSe(documento.getNumeroDocumento());
					documento.setProtocoloEnvio(getProtocolo(root));
					documento.setProtocoloRecebimento(getProtocolo(root));
					documento.setDataRecebimento(new Date());
					documento.setChaveNFSe(getChaveNFSe(emitente, Long.toString(documento.getNumeroDocumento())));
					
					historicoDAO.log(documento.getChave(), emitente, String.format("Documento autorizado pela prefeitura no lote %1s", nroLote), HistoricoStatus.SUCESSO);	
				} else {
					documento.setStatus(DocumentoStatus.REJEITADA);
					historicoDAO.log(documento.getChave(), emitente, statusSefaz + "- " + motivo, HistoricoStatus.ERRO);
				}
				documentoDAO.update(documento);
				
				//-- ---------------------------------------------------------------------------------------------------------------------------------------
		    	//-- ------	Criar e executar a tarefa para executar rotinas de Retorno
		    	//-- ---------------------------------------------------------------------------------------------------------------------------------------
				RetornoFactory.getRetornoDocumento(documento, false).run();
				
			} catch (Throwable e) {
				// Catches Throwable, so Errors from one document are logged as well and do not
				// stop the remaining documents or the batch update.
				LOGGER.error(e.getMessage(), e);
			}
			
		}
		
		// The batch is updated after the loop even if some documents failed.
		loteDAO.update(lote);
		
	}
	
	
    /**
     * Key is UF, yy-MM of today, formatted CNPJ, series and number, each padded with zeros. For
     * example UF 5 gives "05", the series "NFSe" gives "0NFSe", and number "123" gets twelve
     * leading zeros. A UF longer than 2 digits or a number longer than 15 makes substring throw; a
     * null emitter gives "".
     */
    private String getChaveNFSe(Emitente emitente, String numeroNFSe) {
    	if (emitente != null) {
	    	String uf = Byte.toString(emitente.getUf());
	    	uf = "00".substring(0, 2 - uf.length()) + uf;
	    	String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());
	    	
	    	String dataEmissao = new SimpleDateFormat("yy'-'MM").format(new Date());
	    	
	    	String serie = "NFSe";
	    	serie = (serie != null) ? ("00000".substring(0, 5 - serie.length()) + serie) : "00000";	    	
	    	numeroNFSe = "000000000000000".substring(0, 15 - numeroNFSe.length()) + numeroNFSe;
	    	
	    	return uf + dataEmissao + cnpj + serie + numeroNFSe;
    	}
    	return "";
    }

	/**
	 * Only the "1-" prefix means authorized "100"; any other text, including empty, is a
	 * rejection (E999).
	 */
	protected String getCodigoStatus(Element root) {
		String conteudo = root.getTextContent();
		if (!conteudo.startsWith("1-"))
			return "E999";
		return "100";
	}
	/**
	 * For "0-CNPJ invalido" the motivo is "CNPJ invalido"; any other rejection keeps its text.
	 */
	protected String getMotivo(Element root, String statusSefaz) {
		String conteudo = root.getTextContent();
		if (!conteudo.startsWith("1-"))
			return conteudo.startsWith("0-") ? conteudo.substring(2) : conteudo;
    	return "Nota autorizada pela prefeitura.";
	}
	
	/**
	 * Protocol is the text after "1-", e.g. "1-12345" gives "12345"; any other response gives
	 * null.
	 */
	protected String getProtocolo(Element root) {
		String conteudo = root.getTextContent();
		if (conteudo.startsWith("1-"))
			return conteudo.substring(2);
		return null;
	}
}
