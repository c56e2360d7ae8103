/*
 * Sends one batch's stored XML to a reception webservice and hands the parsed reply to
 * RetornoEnvioLoteProcessor. The target URL comes from getURL, which picks the contingency (SCAN)
 * endpoint when the monitor is in SCAN mode and otherwise asks ServiceLocator. The batch bytes are
 * parsed first to read the attribute used in the message header and the element text later passed
 * to the processor as a number. A configured retry limit can abandon the batch and reject its
 * documents without sending. Network, IO, service and unexpected failures mark the emitter's
 * ContingenciaMonitor as false, while XML parse failures are only logged.
 */
package com.evbenix.sped.monitor;

import com.evbenix.sped.Main;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.ScanFactory;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.logger.ProfilerLogger;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.WsFactory;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.util.CabecMsg;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

/**
 * Tarefa que envia um lote de documentos ao webservice de recepcao e
 * processa o retorno.
 */
public class EnviarLote<T extends IDocumento> implements Runnable {

	/**
	 * One parser is shared by every instance and thread, and each parse call synchronizes on it
	 * because DocumentBuilder is not thread-safe.
	 */
	private static final DocumentBuilder documentBuilder;
	
	static {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	        dbf.setNamespaceAware(true);
	        // Desabilita a resolucao de entidades externas
	        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        // setFeature throws ParserConfigurationException when the parser does not support a
	        // feature, so the class would then fail to initialise with the wrapped
	        // RuntimeException.
	        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        documentBuilder = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException ex) {
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * Only used by getURL to decide between the SCAN endpoint and the ServiceLocator lookup.
	 */
	private final EnviarDocumentosMonitor<T>	monitor;

	/**
	 * Logger
	 */
	private static Logger logger = Logger.getLogger(EnviarLote.class);
	private final Lote<T> lote;
	private final Emitente emitente;

	public EnviarLote(final EnviarDocumentosMonitor<T> monitor, final Lote<T> lote) {
		this.monitor = monitor;
		this.lote = lote;
		// The emitter is captured once here, so every later step of run uses this same object even
		// if the batch's emitter is changed afterwards.
		this.emitente = lote.getEmitente();
	}

	@Override
	public void run() {
		try {
			final long start = System.currentTimeMillis();
			
			// This map is only used by the ServiceLocator lookup and is ignored when the monitor
			// is in SCAN mode.
			Map<String, Object> params = new HashMap<String, Object>();
	        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
	        params.put(StringDecoder.decode(""), emitente);
			final String urlAmbiente = getURL(lote, params);

			final byte[] data = lote.getData();
	
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			
			Document nfeDoc;
			synchronized(documentBuilder) {
				nfeDoc = documentBuilder.parse(bais);
			}
			// Takes the first element whose tag name is a fixed prefix plus the active product's
			// name; if none exists, item(0) is null and the resulting NullPointerException ends in
			// the Throwable branch.
			final Node attribute = nfeDoc.getElementsByTagName(new StringBuilder(StringDecoder.decode("")).append(Produto.getActiveProduct().name()).toString())
				.item(0).getAttributes().getNamedItem(StringDecoder.decode(""));
			// This text is only parsed as an int at the processing step, so non-numeric content
			// fails with NumberFormatException after the batch has already been sent.
			final String elementText = nfeDoc.getElementsByTagName(StringDecoder.decode(""))
					.item(0).getTextContent();
			final String attributeValue = attribute.getTextContent();

			// A fresh map carrying only the emitter selects the webservice factory.
			params = new HashMap<String, Object>();
	        params.put(StringDecoder.decode(""), emitente);
			final WsFactory wsFactory = AbstractWsFactory.getFactory(params);
			final WSRecepcaoLote wsEnviarLote = wsFactory.getWsRecepcaoLote(urlAmbiente, emitente);

			final String cabecalho = CabecMsg.getCabecalho(attributeValue, Produto.getActiveProduct().getModuleName(), emitente.getUf());

			// new String(data) and later getBytes() use the platform default charset.
			final String xml = new String(data);

			final String quantidadeEnvio = Main.getProperty(StringDecoder.decode(""));

			// The retry limit only applies when the property is set and non-blank; a non-numeric
			// value throws NumberFormatException and is handled by the Throwable branch.
			if(quantidadeEnvio != null && !quantidadeEnvio.isEmpty()) {
				final LoteDAO loteDAO = AbstractDAOFactory.getFactory().getLoteDAO();
				// A batch with no recorded attempts counts as zero.
				final Integer qtdeTentativas = lote.getQtdTentativasEnvio() != null ? lote.getQtdTentativasEnvio() : 0;
				// Example with a limit of "3": runs with counts 0, 1 and 2 send and store 1, 2 and
				// 3, and the next run sees 3 >= 3 and abandons the batch.
				if(qtdeTentativas >= Integer.parseInt(quantidadeEnvio)) {
					logger.error(new StringBuilder(StringDecoder.decode("")).append(lote.getNumber()).append(StringDecoder.decode("")).append(quantidadeEnvio).toString());
					lote.setStatus(LoteStatus.DESISTIDO);
					loteDAO.update(lote);

					List<T> docs = lote.retornarDocumentos();
					DocumentoDAO<T> docDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();
					// Each document is rejected, saved, has its return notification run
					// synchronously on this thread, and gets an error history entry with the same
					// message.
					for(T doc : docs) {
						String msg = new StringBuilder(StringDecoder.decode("")).append(quantidadeEnvio).append(StringDecoder.decode("")).append(doc.getNumeroDocumento()).append(StringDecoder.decode("")).append(doc.getSerie()).append(StringDecoder.decode("")).toString();
						doc.setStatus(DocumentoStatus.REJEITADA);
						doc.setStatusSefaz(StringDecoder.decode(""));
						doc.setMotivo(msg);

						docDAO.update(doc);

						RetornoFactory.getRetornoDocumento(doc, false).run();

						AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), doc.getEmitente(), msg, HistoricoStatus.ERRO);

						logger.error(msg);
					}
					// Returning here skips the send and the reply processing entirely.
					return;
				}

				// The counter is saved before sending, so a send that fails still counts toward
				// the limit.
				lote.setQtdTentativasEnvio(qtdeTentativas + 1);
				loteDAO.update(lote);
			}

			final String xmlRetorno = wsEnviarLote.sendDocumento(emitente.getParametro(), cabecalho, xml, lote.getNumber());
			
			bais = new ByteArrayInputStream(xmlRetorno.getBytes());
			
			Document retorno;
			synchronized(documentBuilder) {
				retorno = documentBuilder.parse(bais);
			}
			
			// Measures from the start of run up to the parsed reply, which includes URL lookup,
			// parsing, the retry check and the network call.
			ProfilerLogger.trace(new StringBuilder(StringDecoder.decode("")).append((System.currentTimeMillis() - start)).append(StringDecoder.decode("")).toString());

			final long end = System.currentTimeMillis();
			final RetornoEnvioLoteProcessor<T> rep = new RetornoEnvioLoteProcessor<T>();
			// The element text read from the request is passed as the batch number that the
			// processor works with.
			rep.process(emitente, Integer.parseInt(elementText), retorno, AbstractDAOFactory.getFactory());
			ProfilerLogger.trace(new StringBuilder(StringDecoder.decode("")).append(System.currentTimeMillis() - end).append(StringDecoder.decode("")).toString());

		} catch (SAXException ex) {
			logger.error(new StringBuilder(StringDecoder.decode("")).append(ex.getMessage()).toString(), ex);
		} catch (RemoteException ex) {
			logger.error(new StringBuilder(StringDecoder.decode("")).append(lote).append(StringDecoder.decode("")).append(ex.getMessage()).toString());
			logger.debug(new StringBuilder(StringDecoder.decode("")).append(lote).toString(), ex);
			// Marking the emitter's contingency monitor false is the shared reaction to transport,
			// service and unexpected failures.
			ContingenciaMonitor.getInstance(emitente).setStatus(false);
		} catch(IOException ex) {
			logger.error(new StringBuilder(StringDecoder.decode("")).append(lote).append(StringDecoder.decode("")).append(ex.getMessage()).toString());
			logger.debug(new StringBuilder(StringDecoder.decode("")).append(lote).toString(), ex);
			ContingenciaMonitor.getInstance(emitente).setStatus(false);
		} catch (ServiceException ex) {
			logger.error(new StringBuilder(StringDecoder.decode("")).append(lote).append(StringDecoder.decode("")).append(ex.getMessage()).toString());
			logger.debug(new StringBuilder(StringDecoder.decode("")).append(lote).toString(), ex);
			ContingenciaMonitor.getInstance(emitente).setStatus(false);
		} catch(Throwable ex) {
			logger.error(ex.getMessage(), ex);
			ContingenciaMonitor.getInstance(emitente).setStatus(false);
		}
	}

	/**
	 * Retorna a URL para realizar o envio dos documentos fiscais. Pode ser a
	 * URL do webservice de producao ou de contingencia (SCAN).
	 */
	public String getURL(final Lote<T> lote, final Map<String, Object> parameters) throws SQLException {
		// In SCAN mode the URL depends only on the monitor's environment type, and the parameters
		// map is not used.
		if(monitor.isScan()) {
			return ScanFactory.getScanFactory(monitor.getTipoAmbiente()).getWsRecepcao();
		}

		// Any SQLException from the lookup propagates out of run's try and ends in the Throwable
		// branch.
		return ServiceLocator.getInstance().getURL(parameters);
	}

}
