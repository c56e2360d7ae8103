/*
 * Applies a city hall's answer for an NFS-e batch: the batch is first saved as processed with the
 * raw reply as its receipt, then each note in the batch takes the outcome read from that reply. A
 * status node whose text is exactly "N" makes every note rejected; any other text, a missing node
 * or an XPath error counts as authorized. Authorized notes get the number, validation code, issue
 * time, print URL and a derived key, while rejected notes get the returned code and message. For
 * each note the order is document update, then history entry, then the return hook.
 */
package com.evbenix.nfse.siappa.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RetornoRPSTaskSiappa extends RetornoRPSTask {

	public RetornoRPSTaskSiappa(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	@Override
	public void processReturn(Emitente emitente, int numeroLote, Document retDocument) throws Exception {
		// The batch is set to processed successfully before the reply is checked, so it stays that
		// way even when its notes are rejected.
		Lote<NFSe> lote = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByNumero(emitente, numeroLote);
		lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
		lote.setMotivo("Lote processado pela prefeitura");
		lote.setXmlRecibo(FilaScanner.extractDocument(retDocument).getBytes());
		lote.setDataRecebimento(new Date());
		AbstractDAOFactory.getFactory().getLoteDAO().update(lote);

		DocumentoStatus statusDocumento = getStatusDocumento(retDocument);
		
		// Code and message are read for both outcomes; a missing node makes getTextContent throw
		// after the batch update has already been saved.
		String codigo = XPathAPI.selectSingleNode(retDocument, "//ws_001_out_codigo_retorno").getTextContent();
		String descricao = XPathAPI.selectSingleNode(retDocument, "//ws_001_out_msg_retorno").getTextContent();
		if (statusDocumento == DocumentoStatus.AUTORIZADA) {

			// These values come from single nodes, so a batch with several notes would give each
			// note the same number, code, time and URL.
			String codigoValidacao = XPathAPI.selectSingleNode(retDocument, "//ws_001_out_nfse_codigo_validacao").getTextContent();
			String numeroNFSe = XPathAPI.selectSingleNode(retDocument, "//ws_001_out_nfse_numero").getTextContent();
			String dataHoraAutorizacao = XPathAPI.selectSingleNode(retDocument, "//ws_001_out_nfse_data_hora").getTextContent();
			String urlImp = XPathAPI.selectSingleNode(retDocument, "//ws_001_out_nfse_url_emissao").getTextContent();
			
			for (NFSe nfse : lote.retornarDocumentos()) {
				nfse.setXmlDadosNFSe(FilaScanner.extractDocument(retDocument).getBytes());
				nfse.setStatus(statusDocumento);
				nfse.setProtocoloRecebimento(codigoValidacao);
				nfse.setNumeroNFSe(Long.valueOf(numeroNFSe));
				// The text must be day/month/year with 24-hour time and seconds; any other layout
				// throws ParseException, leaving notes handled earlier in the loop already
				// updated.
				nfse.setDataEmissao(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(dataHoraAutorizacao));
				nfse.setDataRecebimento(new Date());
				// The key uses the issue date and number set just above, so those setters must run
				// first.
				nfse.setChaveNFSe(Util.getChave(emitente, nfse.getDataEmissao(), nfse.getSerie(), nfse.getNumeroNFSe()));
				nfse.setUrlImp(urlImp);
				// Authorized notes always get code "100" in place of the code the city returned.
				nfse.setCodigoMensagemSefaz("100");//fixo
				nfse.setMotivo(descricao);
				nfse.setMensagemSefaz(descricao);
				AbstractDAOFactory.getFactory().getDocumentoDAO().update(nfse);
				
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), emitente, descricao, HistoricoStatus.SUCESSO);
				
				// The flag true marks the note as authorized for the return hook, which runs after
				// the update and the history entry.
				RetornoFactory.getRetornoDocumento(nfse,  true).run();
			}
		} else {
			for (NFSe nfse : lote.retornarDocumentos()) {
				nfse.setXmlDadosNFSe(FilaScanner.extractDocument(retDocument).getBytes());
				nfse.setStatus(statusDocumento);
				nfse.setCodigoMensagemSefaz(codigo);
				nfse.setMotivo(descricao);
				nfse.setMensagemSefaz(descricao);
				AbstractDAOFactory.getFactory().getDocumentoDAO().update(nfse);
				
				// The history text joins code and message, so code "E1" with message "Erro" is
				// logged as "E1 - Erro".
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), emitente, codigo + " - " + descricao, HistoricoStatus.ERRO);
				
				RetornoFactory.getRetornoDocumento(nfse,  false).run();
			}
		}

	}

	/**
	 * Only the exact text "N" means rejected; a null node, any other text or a
	 * TransformerException, which is logged, all return AUTORIZADA.
	 */
	private DocumentoStatus getStatusDocumento(Document document) {
		try {
			Node status = XPathAPI.selectSingleNode(document, "//ws_001_out_status_retorno");
			if (status != null && status.getTextContent().equals("N")) {
				return DocumentoStatus.REJEITADA;
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao obter status do documento da prefeitura", e);
		}
		return DocumentoStatus.AUTORIZADA;
	}
	
}
