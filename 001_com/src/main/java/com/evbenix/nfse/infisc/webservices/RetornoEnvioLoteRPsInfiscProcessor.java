/*
 * Turns the answer to an RPS lot submission into stored status for the lot and for each of its
 * NFSe documents. process takes the inner XML carried as text in the first "return" element and
 * reads the status code, reason, receipt number and receipt time from it. It then loads the lot,
 * decides a LoteStatus through retornarStatusLote and updates each document to match. Rejected
 * documents get history entries built by getMensagensErro. The lot is saved again after the loop.
 */
package com.evbenix.nfse.infisc.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RetornoEnvioLoteRPsInfiscProcessor extends RetornoEnvioLoteRPsProcessor {
	
	private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteRPsInfiscProcessor.class);
	
	private static final String DFDATETIME = "yyyy-MM-dd HH:mm:ss";	
	
	/**
	 * Builds at most one message, "code - reason", from the sit and mot elements; for example sit
	 * "200" and mot "Falha" give "200 - Falha". A blank mot gives an empty list.
	 */
	@Override
	protected List<String> getMensagensErro(Element documentElement, NFSe documento) {
		
		List<String> listaMensagens;
		String codigoStatus;
		String motivo;

		listaMensagens=new ArrayList<String>(0);
		codigoStatus = getCodigoStatus(documentElement);
		motivo = getMotivo(documentElement,codigoStatus);
		if (StringUtils.isNotBlank(motivo)) {
			listaMensagens.add(codigoStatus + " - " + motivo);
		}
		return listaMensagens;
	}	

	/**
	 * Only a missing status or "100" counts as success; any other code, such as "217", marks the
	 * lot RECEBIDO_COM_ERRO.
	 */
	protected LoteStatus retornarStatusLote(Lote<NFSe> lote, String statusSefaz) {

		LoteStatus status;
		String cem;
		
		status = LoteStatus.RECEBIDO_COM_ERRO;
		cem = "100";
		if ((statusSefaz == null) || (cem.equals(statusSefaz))) {
			status = LoteStatus.RECEBIDO_COM_SUCESSO;
			if(LOGGER.isDebugEnabled()){
				LOGGER.debug("Lote em processamento: " + lote.getNumber());
			}
		}
		return status;
	}
	
	/**
	 * The lot must already be stored under this emitente and number. If the response has no
	 * "return" element, nothing is read or saved.
	 */
	public void process(Emitente emitente, int loteNumber, Document document, DAOFactory<NFSe> factory) throws Exception {
		DocumentBuilderFactory      dbf;
		DocumentBuilder             db; 
		InputStream                 is;
		NodeList                    lista;
		Element                     documentElement;
		String                      codigoStatus;
		DocumentoDAO<NFSe> nfeDAO;
		LoteDAO<NFSe>       	    loteDAO;
		Lote<NFSe>               	    lote;
		List<NFSe> documentos;

		lista   = document.getElementsByTagName("return");
		if (lista != null && lista.getLength() > 0) {
			// the response wraps the actual XML as text inside the "return" element
			String xml = lista.item(0).getTextContent();
			
			dbf     = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(false);
			// These three features stop the parser from resolving external general or parameter
			// entities, and from loading an external DTD named in the embedded text.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			db      = dbf.newDocumentBuilder();
			is      = new ByteArrayInputStream(xml.getBytes("UTF-8"));
			// From here on, document is the inner answer. The error messages, the appended
			// Situacao element and the retorno task all work on it, not on the outer envelope.
			document = db.parse(is);
			documentElement = document.getDocumentElement();
			codigoStatus = getCodigoStatus(documentElement);
			String motivo = getMotivo(documentElement, codigoStatus);
			Integer ufEmi = getUF(documentElement);
			String infRec = getInformacoesRetorno(documentElement);
			String nRec = getNumeroRecibo(documentElement);

			Date date;
			try {
				String sData = getDataHoraRecebimento(documentElement);
				// Every "T" becomes a space so that an ISO-style timestamp fits the "yyyy-MM-dd
				// HH:mm:ss" pattern. A blank value leaves the date null, and a value that still
				// fails to parse aborts the whole call unchecked.
				date = StringUtils.isBlank(sData) ? null : FastDateFormat.getInstance(DFDATETIME).parse(sData.replaceAll("T", " "));
			} catch (ParseException e1) {
				throw new RuntimeException(e1);
			}
			
			nfeDAO  = factory.getDocumentoDAO();
			loteDAO = factory.getLoteDAO();
			lote = loteDAO.getLoteByNumero(emitente,loteNumber);
			lote.setEmitente(emitente);
			lote.setStatusSefaz(codigoStatus);
			// The receipt XML is stored as ISO-8859-1 bytes, whatever encoding the response itself
			// used.
			lote.setXmlRecibo(FilaScanner.extractDocument(document).getBytes(Charset.forName("ISO-8859-1")));
			LoteStatus status = retornarStatusLote(lote, codigoStatus);
			
			// Returning here skips every persistence call, so the values already set on the lot
			// are kept only in memory.
			if (status.equals( LoteStatus.A_ENVIAR ))
				return;
			HistoricoDAO historicoDAO = factory.getHistoricoDAO();
			lote.setStatus(status);
			lote.setMotivo(motivo);
			lote.setUf(ufEmi);
			lote.setDataRecebimento(date);
			lote.setNumeroRecibo(nRec);
			lote.setInfRec(infRec);
			documentos = lote.retornarDocumentos();			
			// Each document has its own try block, so one failure is logged and the loop goes on
			// with the rest. The lot is still updated at the end.
			for (NFSe documento : documentos) {
			    try {

					documento.setProtocoloEnvio(nRec);
					documento.setStatusSefaz(codigoStatus);
					documento.setMotivo(motivo);
					if (status.equals(LoteStatus.RECEBIDO_COM_ERRO)) {
						documento.setStatus(DocumentoStatus.REJEITADA);
				    	// The bare reason is logged first, then each "code - reason" message, so a
				    	// rejection writes two history entries when mot is present.
				    	historicoDAO.log(documento.getChave(), emitente, motivo, HistoricoStatus.ERRO);

						for (String msgErro : getMensagensErro(document.getDocumentElement(), documento)) {
							historicoDAO.log(documento.getChave(), emitente, msgErro, HistoricoStatus.ERRO);
						}

				    	RetornoFactory.getRetornoDocumento(documento, false).run();
				    	nfeDAO.update(documento);
						loteDAO.update(lote);	
					} 
					else if (status.equals(LoteStatus.RECEBIDO_COM_SUCESSO)) {
				    	comportamentoAoReceberComSucesso(loteNumber, lote, documento, document, historicoDAO,emitente);		
					}
					else if (status.equals(LoteStatus.PROCESSADO_COM_SUCESSO)){
						Element elSit = document.createElement("Situacao");
						elSit.setTextContent("4");
						document.getDocumentElement().appendChild(elSit);
						loteDAO.update(lote);	
						RetornoTask<IDocumento> retornoTask = AbstractWsFactory.getFactory(Collections.<String, Object>singletonMap("emitente", emitente)).getRetornoTask(emitente.getParametro().getTipoAmbiente().getCode(), emitente.getParametro().isScan());
						retornoTask.processReturn(emitente, loteNumber, document);

					}
					// Runs for every branch, so a rejected document is updated twice.
					nfeDAO.update(documento);
				} catch (Exception e) {
					LOGGER.error(e.getMessage(), e);
				}
			}
			loteDAO.update(lote);
		}
	}

	/**
	 * The four readers below take sit, mot, dhRecbto and cLote from the inner document. Subclasses
	 * can override them to point at other tags.
	 */
	protected String getCodigoStatus(Element documentElement) {
		return TypeUtils.getElementValue(documentElement, "sit");
	}
	
	
	public String getMotivo(Element documentElement, String codigoStatus) {
		return TypeUtils.getElementValue(documentElement, "mot");
	}
	
	protected String getDataHoraRecebimento(Element documentElement) {
		return TypeUtils.getElementValue(documentElement, "dhRecbto");
	}
	protected String getNumeroRecibo(Element documentElement) {
		return TypeUtils.getElementValue(documentElement, "cLote");
	}
}
