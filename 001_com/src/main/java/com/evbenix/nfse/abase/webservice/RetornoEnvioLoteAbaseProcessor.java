/*
 * Processes the XML answer to a lote submission and applies it to the stored lote and to each of
 * its NFSe documents. process loads the lote, takes the receipt from Protocolo and the status code
 * from the first Codigo element anywhere in the response, maps that code to a LoteStatus and a
 * reason, saves the lote, then updates every document and runs its return handling. A code
 * starting with "E" marks the documents rejected, while a response reporting an already registered
 * RPS makes each document synchronise instead. The getX overrides read fields for the inherited
 * processor, and xpath is their shared single-node lookup.
 */
package com.evbenix.nfse.abase.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.ws.documento.DocumentoWSImpl;

import java.sql.SQLException;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoEnvioLoteAbaseProcessor extends RetornoEnvioLoteProcessor<NFSe>{
	
	private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteAbaseProcessor.class);
	
	@Override
	protected String getCodigoStatus(Element documentElement) {
		return xpath(documentElement, "*//Codigo");
	}

	@Override
	protected String getDataHoraRecebimento(Element documentElement) {
		return xpath(documentElement, "DataRecebimento");
	}

	@Override
	protected String getMotivo(Element documentElement, String codigoStatus) {
		// Joins every MensagemRetorno as "code - message" pairs separated by spaces, e.g. E10/X
		// and E20/Y give "E10 - X E20 - Y" once the trailing space is trimmed; with no messages
		// the reason is empty, and codigoStatus is not used.
		NodeList listaMensagens = TypeUtils.xpathNodeList(documentElement, "*//MensagemRetorno");
		if(listaMensagens != null && listaMensagens.getLength() > 0) {
			StringBuilder stb = new StringBuilder();
			for(int i = 0; i < listaMensagens.getLength(); i++) {				
				String codigo = TypeUtils.getElementValue((Element) listaMensagens.item(i), "Codigo", 0);
				String mensagem = TypeUtils.getElementValue((Element) listaMensagens.item(i), "Mensagem", 0);
				
				stb.append(codigo).append(" - ").append(mensagem).append(" ");
			}
			
			return stb.toString().trim();
		}
		
		return "";
	}

	@Override
	protected String getNumeroRecibo(Element documentElement) {
		return xpath(documentElement, "//Protocolo");
	}

	@Override
	protected String getInformacoesRetorno(Element documentElement) {
		return null;
	}

	@Override
	protected Integer getUF(Element documentElement) {
		return null;
	}

	@Override
	protected LoteStatus retornarStatusLote(Lote<NFSe> lote, String codigoStatus) {
		// Any code starting with "E", e.g. "E79", is an error; null or any other code counts as
		// received successfully.
		if (codigoStatus != null && codigoStatus.startsWith("E")) {
			return LoteStatus.PROCESSADO_COM_ERRO;
		}
		
		return LoteStatus.RECEBIDO_COM_SUCESSO;
	}
	
	/**
	 * Returns the text of the first node matching the expression relative to element, or null when
	 * nothing matches; XPath and DOM errors become unchecked exceptions so the overrides need no
	 * throws clause.
	 */
	protected String xpath(Element element, String expression) {
		try {
			Node node = XPathAPI.selectSingleNode(element, expression);
			if(node == null) {
				return null;
			}
				
			return node.getTextContent();
		} catch (DOMException e) {
			throw new RuntimeException(e);
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}
	
	public void process(Emitente emitente, int loteNumber, Document document, DAOFactory<NFSe> factory) throws Exception {
		
		String nRec = null;
		String motivo = null;
		DocumentoDAO<NFSe> nfeDAO = factory.getDocumentoDAO();
		LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
		
		Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, loteNumber);
		lote.setEmitente(emitente);
		
		Element documentElement = document.getDocumentElement();
		
		nRec = getNumeroRecibo(documentElement);
		
		// Unlike getCodigoStatus, this takes the first Codigo at any depth, including one directly
		// under the root.
		String codigoStatusError = searchCodeError(document);
		HistoricoDAO historicoDAO = factory.getHistoricoDAO();

		lote.setStatusSefaz(codigoStatusError);
		LoteStatus status1 = retornarStatusLote(lote, codigoStatusError);
		// retornarStatusLote here yields only PROCESSADO_COM_ERRO or RECEBIDO_COM_SUCESSO, so this
		// early return applies only to an override that returns A_ENVIAR; the lote is then left
		// unsaved.
		if(status1.equals(LoteStatus.A_ENVIAR)) {
			return;
		}
		
		// No Codigo at all is read as authorization; otherwise the reason is built from the
		// MensagemRetorno list, even when the code does not start with "E".
		if(codigoStatusError == null) {
			motivo = "Nota autorizada pela prefeitura.";
		} else {
			motivo = getMotivo(documentElement, "");
		}
		
		lote.setNumeroRecibo(nRec);
		lote.setStatus(status1);
		lote.setMotivo(motivo);
		
		loteDAO.update(lote);
		
		List<NFSe> documentos =  lote.retornarDocumentos();
		for (NFSe documento : documentos) {
			try {
				// The duplicate check depends only on the response, so it gives the same answer
				// for every document in the lote; when it is true, the error and success branches
				// are skipped and the document is synchronised instead.
				if(verificarDuplicidadeRPS(document)) {//MENSAGEM DE RPS JA CADASTRADO. ENTÃO TENTANDO SINCRONIZAR O XML
					DocumentoWSImpl dw = new DocumentoWSImpl();
					dw.sincronizar(documento);
					
				} else {
					if(status1.equals(LoteStatus.PROCESSADO_COM_ERRO)) {
						// Rejected documents get the fixed status "E00", while the actual response
						// code is kept in the message code field.
						documento.setStatusSefaz("E00");
						documento.setStatus(DocumentoStatus.REJEITADA);
						documento.setMotivo(motivo);
						documento.setCodigoMensagemSefaz(codigoStatusError);
						documento.setMensagemSefaz(motivo);
						
						historicoDAO.log(documento.getChave(), emitente, motivo, HistoricoStatus.ERRO);
						
					} else {
						documento.setProtocoloEnvio(nRec);
						documento.setStatus(DocumentoStatus.ENVIADA_SEFAZ);
						
						historicoDAO.log(documento.getChave(), emitente, String.format("Documento enviado para SEFAZ no lote %1s", loteNumber), HistoricoStatus.SUCESSO);
					}
				}
				
				// Runs after either branch, so synchronised documents are also saved and passed to
				// the return handler.
				nfeDAO.update(documento);
				RetornoFactory.getRetornoDocumento(documento, false).run();
				
			} catch (SQLException e) {
				LOGGER.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Retorna o texto do primeiro elemento Codigo do documento, ou null se não houver.
	 * 
	 * @param document
	 * @return
	 */
	private String searchCodeError(Document document) {
		String error = null;
		NodeList errors = document.getElementsByTagName("Codigo");
		if (errors.getLength() > 0) {
			error = errors.item(0).getTextContent();
		} 
		
		return error;
	}
	
	private boolean verificarDuplicidadeRPS(Document document) {
		try {
			// Scans every Mensagem in the response, and a match on either phrase in any one of
			// them is enough; an XPath failure is logged and treated as no duplicate.
			NodeList lista = XPathAPI.selectNodeList(document, "//Mensagem");
			if(lista != null && lista.getLength() > 0) {
				for (int i = 0; i < lista.getLength(); i++) {
					Node node = lista.item(i);
					if(node != null) {
						String conteudo = node.getTextContent();
						if(conteudo.contains("já cadastrado neste contribuinte!") || conteudo.contains("RPS já informado")) {
							return true;
						}
					}
				}
			}
			
			return false;
			
		} catch (TransformerException e) {
			LOGGER.error("Erro ao verificar diplicidade de rps padrão Abase.", e);
			return false;
		}	
	}

}
