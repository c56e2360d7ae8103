package com.evbenix.nfse.bh.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Monitora o retorno do lote RPS para o padrão de Belo Horizonte.
 * 
 */
public class RetornoRPSBHTask extends RetornoRPSTask {

	private static final Logger LOGGER = Logger.getLogger(RetornoRPSBHTask.class);
	
	private static final String PATH_CODIGO_ERRO = 
			"//ListaMensagemRetorno/MensagemRetorno/Codigo";
	private static final String NFSE = "nfse";
	private static final String ERRO_86_LOTE_NAO_PROCESSADO = "E86";
	private static final String ERRO_180 = "180";
	
	public RetornoRPSBHTask(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	/**
	 * The lot counts as not yet processed when the first return code is 180 or E86, or when
	 * ListaNfse exists with no child nodes. Whitespace text inside ListaNfse counts as a child.
	 * Every other case, and an XPath failure, falls back to the base check.
	 */
	@Override
	protected boolean isLoteProcessado(Document xml, Lote<NFSe> lote) {
		try {
			Node node = XPathAPI.selectSingleNode(xml, PATH_CODIGO_ERRO);
			Node nodeListaNfse = XPathAPI.selectSingleNode(xml, "*//ListaNfse");
			boolean listaEmBranco = false;
			
			if (nodeListaNfse != null && !nodeListaNfse.hasChildNodes()) {
		        listaEmBranco = true;
		    }
			
			if (node != null && (ERRO_180.equals(node.getTextContent()) || 
					ERRO_86_LOTE_NAO_PROCESSADO.equals(node.getTextContent())) 
						|| listaEmBranco) {
				return false;
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao consultar a situação do lote padrão BH.", e);
		}
		return super.isLoteProcessado(xml, lote);
	}
	
	/**
	 * Se o status retornado for A_ENVIAR mas o lote já possuir numero de
	 * recibo, considera o lote como recebido com sucesso.
	 * 
	 */
	protected LoteStatus retornarStatusLote(Document doc, Lote<NFSe> lote) {
		LoteStatus statusLote = super.retornarStatusLote(doc);
		// A null or empty receipt number keeps A_ENVIAR.
		if (  statusLote == LoteStatus.A_ENVIAR && 
				lote.getNumeroRecibo() != null && 
					!lote.getNumeroRecibo().isEmpty() ) {
			
			statusLote = LoteStatus.RECEBIDO_COM_SUCESSO;
		}
		return statusLote;
	}
	
	
	@Override
	public String getChaveNFSePelaTagId(Node nodoChave) {
		String chaveNFSePelaTagId = super.getChaveNFSePelaTagId(nodoChave);
		// Case is ignored, so "NFSe" or "NFSE" also yield null.
		if (NFSE.equalsIgnoreCase(chaveNFSePelaTagId)) {
			// Quando a tag id vem como "nfse", a chave é desconsiderada
			// e utiliza-se o processamento padrão.
			chaveNFSePelaTagId = null;			
		}
		return chaveNFSePelaTagId;
	}
	
}
