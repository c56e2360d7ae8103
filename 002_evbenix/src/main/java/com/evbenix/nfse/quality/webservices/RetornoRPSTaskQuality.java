/*
 * Applies a send reply to a stored batch and its NFSe documents. processReturn marks the batch
 * processed and stores the reply as its receipt. It then judges every document in the batch by one
 * status taken from the reply's first Codigo: all are authorised with code 100 or all are rejected
 * with E00. Each document is then saved, logged to history and handed to its return handler.
 */
package com.evbenix.nfse.quality.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;

import java.util.Date;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoRPSTaskQuality extends RetornoRPSTask {

	public RetornoRPSTaskQuality(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	@Override
	public void processReturn(Emitente emitente, int numeroLote, Document retDocument) throws Exception {
        Lote<NFSe> lote = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByNumero(emitente, numeroLote);
        // The batch itself is always marked processed successfully, whatever Codigo says; only the
        // documents carry the outcome.
        lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
        lote.setMotivo("Lote processado pela prefeitura");
        lote.setXmlRecibo(FilaScanner.extractDocument(retDocument).getBytes());
        lote.setDataRecebimento(new Date());
        
        AbstractDAOFactory.getFactory().getLoteDAO().update(lote);
	    DocumentoStatus statusDocumento = getStatusDocumento(retDocument);
	    // Collects every string element anywhere in the reply. These are used only on rejection,
	    // one ERRO history entry per element, so a reply with none logs no history for rejected
	    // documents.
	    NodeList lista = XPathAPI.selectNodeList(retDocument, "//string");
	    String descricao = getMotivo(retDocument);
        if (statusDocumento == DocumentoStatus.AUTORIZADA) {
            for (NFSe nfse : lote.retornarDocumentos()) {
            	// Each document stores the whole reply as its NFSe data, not a slice for that
            	// document.
            	nfse.setXmlDadosNFSe(FilaScanner.extractDocument(retDocument).getBytes());
            	nfse.setStatus(statusDocumento);
            	nfse.setDataRecebimento(new Date());
            	nfse.setCodigoMensagemSefaz("100");
            	nfse.setMotivo(descricao);
            	nfse.setMensagemSefaz(descricao);
                AbstractDAOFactory.getFactory().getDocumentoDAO().update(nfse);
            	AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), emitente, descricao, HistoricoStatus.SUCESSO);
    			// The return handler runs right after each save, with true for authorised
    			// documents and false for rejected ones.
    			RetornoFactory.getRetornoDocumento(nfse, true).run();
    		}
		} else {
            for (NFSe nfse : lote.retornarDocumentos()) {
            	nfse.setXmlDadosNFSe(FilaScanner.extractDocument(retDocument).getBytes());
            	nfse.setStatus(statusDocumento);
            	nfse.setCodigoMensagemSefaz("E00");
            	nfse.setMotivo(descricao);
            	nfse.setMensagemSefaz(descricao);
                AbstractDAOFactory.getFactory().getDocumentoDAO().update(nfse);
        	    for (int i = 0; i < lista.getLength();i++) {
                	AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), emitente, "E00 - " + lista.item(i).getTextContent(), HistoricoStatus.ERRO);
        	    }
    			RetornoFactory.getRetornoDocumento(nfse, false).run();
    		}
		}
	}

	/**
	 * Example: if the first Codigo in document order is 3, compared case-insensitively, the result
	 * is AUTORIZADA; Codigo C, no Codigo at all, or an XPath error, which is logged, gives
	 * REJEITADA.
	 */
	private DocumentoStatus getStatusDocumento(Document document) {
		try {
			Node node = XPathAPI.selectSingleNode(document,"//Codigo");
			if (node != null && "3".equalsIgnoreCase(node.getTextContent())) {
				return DocumentoStatus.AUTORIZADA;
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar conteudo do documento para verifica\u00e7\u00e3o do status do documento! ", e);
		}
		return DocumentoStatus.REJEITADA;
	}
}
