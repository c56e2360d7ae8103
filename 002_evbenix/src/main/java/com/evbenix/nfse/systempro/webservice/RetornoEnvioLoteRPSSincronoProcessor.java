/*
 * Applies the reply to a generation request to the stored lot and to every document in it. process
 * reads a status code and a message from the reply with XPath, then marks the lot processed with
 * those values and the raw reply. For each document it sets status "authorized" when the code is
 * "100", filling in the number, verification code, receipt date and a built key, or "rejected"
 * otherwise. It then logs history, saves the document and runs its return hook. The lot is saved
 * last, after all its documents.
 */
package com.evbenix.nfse.systempro.webservice;

import com.evbenix.nfse.model.NFSe;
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
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RetornoEnvioLoteRPSSincronoProcessor extends RetornoEnvioLoteProcessor<NFSe> {
	
	private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteRPSSincronoProcessor.class);

	/**
	 * A failure on one document is logged and the loop moves on, so the rest of the lot is still
	 * updated. Failures before the loop, such as a missing lot, propagate to the caller.
	 */
	@Override
	public void process(Emitente emitente, int loteNumber, Document document, DAOFactory<NFSe> factory) throws Exception {

		String codigoStatus = getCodigoStatus(document);
		String motivo = getMotivo(document, codigoStatus);

		DocumentoDAO<NFSe> nfeDAO = factory.getDocumentoDAO();
		LoteDAO<NFSe> loteDAO = factory.getLoteDAO();

		Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, loteNumber);
		lote.setEmitente(emitente);

		lote.setStatusSefaz(codigoStatus);

		HistoricoDAO historicoDAO = factory.getHistoricoDAO();
		
	    // The lot is always marked processed, whatever the status code; rejection is recorded only
	    // on the documents.
	    lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
	    lote.setMotivo(motivo);
	    // The same extracted reply is stored as the lot receipt and as each document's data XML.
	    lote.setXmlRecibo(FilaScanner.extractDocument(document).getBytes());
	    
	    boolean autorizada = false;

	    List<NFSe> documentos = lote.retornarDocumentos();
	    for (NFSe documento : documentos) {
	        try {
	          documento.setStatusSefaz(codigoStatus);
	          documento.setMotivo(motivo);
	          documento.setXmlDadosNFSe(FilaScanner.extractDocument(document).getBytes());
	          // Every document in the lot gets the same code, because the reply carries one
	          // status. getCodigoStatus returns "100" whenever no error code is present.
	          if (codigoStatus.equals("100")) {
	            documento.setStatus(DocumentoStatus.AUTORIZADA);
	            documento.setNumeroNFSe(getNumeroNFSe(document));
	            documento.setProtocoloRecebimento(getProtocolo(document));
	            documento.setDataRecebimento(new Date());
	            // The key is built from the document's own number, not from the NFSe number the
	            // provider returned.
	            documento.setChaveNFSe(getChaveNFSe(emitente, Long.toString(documento.getNumeroDocumento())));
	            historicoDAO.log(documento.getChave(), emitente, String.format("Documento autorizado pela prefeitura no lote %1s", loteNumber), HistoricoStatus.SUCESSO);
	            autorizada = true;
	          } else {
	            documento.setStatus(DocumentoStatus.REJEITADA);      
	            historicoDAO.log(documento.getChave(), emitente, codigoStatus + "- " + motivo, HistoricoStatus.ERRO);
	          }
	  	      // The document is saved in both branches, before its return action runs on this
	  	      // thread.
	  	      nfeDAO.update(documento);
	  	      RetornoFactory.getRetornoDocumento(documento, autorizada).run();
	        } catch (Throwable e) {
	        	LOGGER.error(e.getMessage(), e);
	        }
	    }
		    
	    loteDAO.update(lote);
	}
	
	
	
	
	  /**
	   * Builds a fixed-width key: a 2-digit UF, today's date as yy-MM, a 14-digit CNPJ, a
	   * 5-character series and a 15-digit number. For UF 5, CNPJ 1234 and number 42 this gives
	   * "05", then yy-MM, then 00000000001234, 0NFSe and 000000000000042, 41 characters in all.
	   * Returns an empty string when emitente is null.
	   */
	  private String getChaveNFSe(Emitente emitente, String numeroNFSe)
	  {
		  String chaveNFSe = "";

	    if (emitente != null) {
	      String uf = Byte.toString(emitente.getUf().byteValue());
	      uf = "00".substring(0, 2 - uf.length()) + uf;
	      String cnpj = Long.toString(emitente.getCnpj().longValue());
	      cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
	      String dataEmissao = new SimpleDateFormat("yy'-'MM").format(new Date());
	      String serie = "NFSe";
	      serie = serie != null ? "00000".substring(0, 5 - serie.length()) + serie : "00000";
	      numeroNFSe = "000000000000000".substring(0, 15 - numeroNFSe.length()) + numeroNFSe;
	      chaveNFSe = uf + dataEmissao + cnpj + serie + numeroNFSe;
	    }

	    return chaveNFSe;
	  }
	  
	  
	  /**
	   * Returns the text of the first MensagemRetorno/Codigo found. When there is none, or the
	   * lookup throws, it returns "100", which process treats as authorized.
	   */
	  protected String getCodigoStatus(Document document)
	  {

	    try
	    {
	    	Node nodeStatus = XPathAPI.selectSingleNode(document, "*//MensagemRetorno/Codigo");
	    	Node nodeNumeroNfse = XPathAPI.selectSingleNode(document, "*//NumeroNfse");
	      if (nodeStatus != null) {
	        return nodeStatus.getTextContent();
	      }
	      if (nodeNumeroNfse == null) {
	        return "100";
	      } else {
	          return "100";
	      }
	    }
	    catch (Exception e)
	    {
	      LOGGER.error(e.getMessage(), e);
	    }
	    return "100";
	  }	  
	  
	  /**
	   * Returns the text of the first MensagemRetorno/Mensagem. When that element is absent or the
	   * lookup fails, it returns the default authorized message.
	   */
	  protected String getMotivo(Document doc, String codigoStatus)
	  {
	    try
	    {
	      Node nodeMensagem = XPathAPI.selectSingleNode(doc, "*//MensagemRetorno/Mensagem");
	      if (nodeMensagem == null) {
	        return "Nota autorizada pela prefeitura.";
	      }
	      return   nodeMensagem.getTextContent();
	    } catch (Exception e) {
	      LOGGER.error(e.getMessage(), e);
	    }

	    return "Nota autorizada pela prefeitura.";
	  }	  

	  /**
	   * Reads CodigoVerificacao and strips a leading "1-", so "1-ABC" becomes "ABC". If the node
	   * is missing, the dereference fails, the exception is logged and null is returned.
	   */
	  protected String getProtocolo(Document document) {

	    String conteudo = null;
	    try
	    {
	      Node nodeNumeroVerificacao = XPathAPI.selectSingleNode(document, 
	        "*//CodigoVerificacao");
	      conteudo = nodeNumeroVerificacao.getTextContent();
	      if (!conteudo.startsWith("1-")) {
	        return conteudo;
	      }
	      return   conteudo.substring(2);
	    }
	    catch (Exception e) {
	      LOGGER.error(e.getMessage(), e);
	    }

	    return conteudo;
	  }
	  
	  /**
	   * Returns 0 when InfNfse/Numero is absent. Non-numeric text throws NumberFormatException,
	   * which the per-document catch in process logs.
	   */
	  protected Long getNumeroNFSe(Document document) throws TransformerException
	  {	    
	      Node nodeNumeroNFSe = XPathAPI.selectSingleNode(document, "*//InfNfse/Numero");

	      long numeroNFSe = 0L;

	      if (nodeNumeroNFSe != null) {
	        numeroNFSe = Long.parseLong(nodeNumeroNFSe.getTextContent());
	      }

	      return Long.valueOf(numeroNFSe);	   
	  }

}
