/*
 * Interprets a web-service reply to a lot submission and applies it to the stored lot and its
 * documents. process reads the status code, reason, UF, receipt number, receipt info and receipt
 * time from the reply root through the protected getters, all of which use getString. It then maps
 * the code to a LoteStatus with retornarStatusLote. A code mapped to A_ENVIAR ends the call early;
 * otherwise each document is marked and logged in the history according to the lot status, and the
 * lot is saved last. Subclasses can override the getters and getMensagensErro to fit other reply
 * layouts.
 */
package com.evbenix.sped.webservice.recepcao;

import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.ErrorMessage;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

public class RetornoEnvioLoteProcessor<T extends IDocumento> {
	protected final static Logger LOGGER = Logger.getLogger(RetornoEnvioLoteProcessor.class);
	/**
	 * Shared formatter that process uses to turn the cleaned receipt timestamp into a Date.
	 */
	protected static final DateFormat DATE_FORMAT = new SimpleDateFormat(StringDecoder.decode(""));

	protected String getInformacoesRetorno(Element elemento) {
		String infRec = getString(elemento, StringDecoder.decode(""));
		return infRec;
	}

	protected String getNumeroRecibo(Element elemento) {
		String recibo = getString(elemento, StringDecoder.decode(""));
		return recibo;
	}

	protected String getCodigoStatus(Element elemento) {
		return getString(elemento, StringDecoder.decode(""));
	}

	/**
	 * Hook for per-document error messages; the default yields none, so a rejected document gets
	 * only the general reason logged.
	 */
	protected List<String> getMensagensErro(Element elementoRetorno, T documento) {
		return new ArrayList<String>();
	}

	protected LoteStatus retornarStatusLote(Lote<T> lote, String codigoStatus) {
		LoteStatus status = null;
		// Throws NumberFormatException when the code is null or not numeric, and that exception
		// propagates out of process.
		int codigo = Integer.parseInt(codigoStatus);
		// Any code from 201 to 999, for example 215, counts as received with error, whatever
		// LoteStatus.get would return for it.
		if (codigo >= 201 && codigo <= 999) {
			status = LoteStatus.RECEBIDO_COM_ERRO;
		} else if (codigo == 105) {
			status = LoteStatus.A_ENVIAR;
			LOGGER.debug(StringDecoder.decode("") + lote.getNumber());
		} else {
			// Other codes are looked up in LoteStatus; a code it does not know gives null and
			// falls into the fallback below.
			status = LoteStatus.get(codigo);
		}

		if (status == null) {
			status = LoteStatus.RECEBIDO_COM_ERRO;
		}
		return status;
	}

	protected String getDataHoraRecebimento(Element docRetorno) {
		return getString(docRetorno, StringDecoder.decode(""));
	}

	/**
	 * Searches the descendants of the given element and returns the text of the first match, or
	 * null when the tag is absent; getTextContent joins any nested text.
	 */
	protected static String getString(Element docRetorno, String tagName) {
		NodeList nodeList = docRetorno.getElementsByTagName(tagName);
		Node node;
		if (nodeList != null && nodeList.getLength() > 0 && (node = nodeList.item(0)) != null) {
			return node.getTextContent();
		} else {
			return null;
		}
	}

	protected String getMotivo(Element docRetorno, String codigoStatus) {
		String motivo = getString(docRetorno, StringDecoder.decode(""));
		// When the reply has no reason text, the reason comes from ErrorMessage for the status
		// code; it stays null if the code is also null.
		if(motivo == null) {
			if (codigoStatus != null) {
				motivo = ErrorMessage.getString(codigoStatus);
			}
		}
		return motivo;
	}

	protected Integer getUF(Element docRetorno) {
		String ufString = getString(docRetorno, StringDecoder.decode(""));
		// A value that is not numeric throws NumberFormatException.
		return ufString == null ? null : Integer.parseInt(ufString);
	}

	public void process(Emitente emitente, int numeroLote, Document retorno, DAOFactory<T> daoFactory) throws Exception {
		Element docRetorno = retorno.getDocumentElement();

		String codigoStatus = getCodigoStatus(docRetorno);
		String motivo = getMotivo(docRetorno, codigoStatus);
		Integer uf = getUF(docRetorno);
		String informacoesRetorno = getInformacoesRetorno(docRetorno);
		String numeroRecibo = getNumeroRecibo(docRetorno);
		
		Date dataHoraRecebimento = null;
		try {
			String dataString = getDataHoraRecebimento(docRetorno);
			// An absent or blank timestamp leaves the receipt date null. The text is cleaned
			// before parsing, and a parse failure is rethrown unchecked, which aborts the call
			// before any database access.
			if (dataString != null && !dataString.equals(StringDecoder.decode(""))) {
				dataString = dataString.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
				dataHoraRecebimento = DATE_FORMAT.parse(dataString);
			}
		} catch (ParseException exception) {
			throw new RuntimeException(exception);
		}

		DocumentoDAO documentoDAO = daoFactory.getDocumentoDAO();
		LoteDAO loteDAO = daoFactory.getLoteDAO();
		// The lot must exist for this emitter and number; the fields below are set on it before
		// the status check.
		Lote<T> lote = loteDAO.getLoteByNumero(emitente, numeroLote);
		lote.setEmitente(emitente);
		lote.setStatusSefaz(codigoStatus);
		lote.setXmlRecibo(FilaScanner.extractDocument(retorno).getBytes());
		System.out.println(FilaScanner.extractDocument(retorno));
		
		LoteStatus status = retornarStatusLote(lote, codigoStatus);
		// Returns before the lot status and its documents are touched and before loteDAO.update,
		// so only the in-memory lot holds the status code and receipt XML set above.
		if (status.equals(LoteStatus.A_ENVIAR)) {
			return;
		}
		HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();
		
		lote.setStatus(status);
		lote.setMotivo(motivo);
		lote.setUf(uf);
		lote.setDataRecebimento(dataHoraRecebimento);
		lote.setNumeroRecibo(numeroRecibo);
		lote.setInfRec(informacoesRetorno);

		// Every document gets the receipt number, code and reason. Its own status changes only for
		// the error and success lot statuses; any other status leaves it as it was, though the
		// document is still updated.
		for (IDocumento documento : lote.retornarDocumentos()) {
			try {
				documento.setProtocoloEnvio(numeroRecibo);				
				documento.setStatusSefaz(codigoStatus);
				documento.setMotivo(motivo);
				if (status.equals(LoteStatus.RECEBIDO_COM_ERRO)) {
					documento.setStatus(DocumentoStatus.REJEITADA);
					historicoDAO.log(documento.getChave(), emitente, motivo, HistoricoStatus.ERRO);
					for (String mensagem : getMensagensErro(retorno.getDocumentElement(), (T) documento)) {
						historicoDAO.log(documento.getChave(), emitente, mensagem, HistoricoStatus.ERRO);
					}
					// Calls run on the document's return handler directly, so that handling
					// finishes before the update below.
					RetornoFactory.getRetornoDocumento(documento,false).run();
				} else if (status.equals(LoteStatus.RECEBIDO_COM_SUCESSO)) {
					documento.setStatus(DocumentoStatus.ENVIADA_SEFAZ);
					historicoDAO.log(documento.getChave(), emitente, String.format(StringDecoder.decode(""), numeroLote), HistoricoStatus.SUCESSO);
				}
				documentoDAO.update(documento);
			} catch (Error error) {
				LOGGER.error(error.getMessage(), error);
			}
		}
		// The lot is saved after all its documents, carrying the new status and receipt data.
		loteDAO.update(lote);
	}
}
