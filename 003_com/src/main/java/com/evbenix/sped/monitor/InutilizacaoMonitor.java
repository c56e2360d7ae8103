/*
 * Polls every five seconds for number-voiding requests with status A_ENVIAR, optionally filtered
 * by a number, and sends each stored request XML to a voiding webservice. For each request it
 * parses the XML to read the attribute used in the message header, picks the contingency (SCAN)
 * endpoint for series 900 to 999 or asks ServiceLocator otherwise, sends, parses the reply and
 * passes it to the factory's return processor. Errors for one request are logged and the loop
 * continues with the next. One shared parser is used under synchronization because DocumentBuilder
 * is not thread-safe.
 */
package com.evbenix.sped.monitor;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.InutilizacaoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Inutilizacao;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.ScanFactory;
import com.evbenix.sped.model.status.InutilizacaoStatus;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.WsFactory;
import com.evbenix.sped.webservice.util.CabecMsg;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

/**
 * Responsável por gerenciar todas as inutilizações pendentes.
 *
 */
public final class InutilizacaoMonitor<T extends IDocumento> implements Monitor {

	/**
	 * Null when built with the no-argument constructor, and passed to the status query unchanged.
	 */
	private final Integer numero;
	private Timer timer;
	private final String moduleName;

	/**
	 * Logger
	 */
	private static Logger logger = Logger.getLogger(InutilizacaoMonitor.class);

	/**
	 * Captured once per monitor and handed to each task it schedules.
	 */
	private final DAOFactory<T> daoFactory = AbstractDAOFactory.getFactory();

	private static final DocumentBuilder documentBuilder;

	static {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	        dbf.setNamespaceAware(true);
	        // Desabilita a resolucao de entidades externas
	        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        // An unsupported feature makes setFeature throw ParserConfigurationException, which
	        // fails class initialisation through the wrapped RuntimeException.
	        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        documentBuilder = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public void start() {
		final String timerName = StringDecoder.decode("");
		this.timer = new Timer(timerName);
		// Each start creates a new Timer and stop cancels only the one held in this field.
		timer.schedule(new InutilizacaoTask(daoFactory, this.numero, this.moduleName), 0, 5000);
	}

	public InutilizacaoMonitor(final int numero) {
		this.numero = numero;
		this.moduleName = Produto.getActiveProduct().getModuleName();
	}

	public InutilizacaoMonitor() {
		this.numero = null;
		this.moduleName = Produto.getActiveProduct().getModuleName();
	}

	@Override
	public void stop() {
		if(timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Static, so a task holds only the values passed to its constructor and not the monitor.
	 */
	public static final class InutilizacaoTask<T extends IDocumento> extends TimerTask {

		private final Integer numero;
		private final DAOFactory<T> daoFactory;
		private final String moduleName;

		public InutilizacaoTask(final DAOFactory<T> daoFactory, final Integer numero, final String moduleName) {
			this.daoFactory = daoFactory;
			this.numero = numero;
			this.moduleName = moduleName;
		}

		@Override
		public void run() {
			try {
				final InutilizacaoDAO inutDAO = daoFactory.getInutilizacaoDAO();
				final List<Inutilizacao> inuts = inutDAO.getInutilizacaoPorStatus(null, this.numero, InutilizacaoStatus.A_ENVIAR, true);
				for(Inutilizacao inut : inuts) {
					// The per-request try keeps one failing request from skipping the rest of the
					// list.
					try {
						final byte[] xmlEnvio = inut.getXmlEnvio();
						final ByteArrayInputStream bais = new ByteArrayInputStream(xmlEnvio);
						
						final Emitente emitente = inut.getEmitente();
						
						Document doc;
						synchronized(documentBuilder) {
							doc = documentBuilder.parse(bais);
						}
						
						// Closing a ByteArrayInputStream has no effect; the parse has already
						// consumed the bytes.
						bais.close();

						// The element name is a fixed prefix plus the module name; if none exists,
						// element is null and getAttribute below throws NullPointerException,
						// caught by the inner Throwable branch.
						final Element element = (Element) doc.getElementsByTagName(new StringBuilder(StringDecoder.decode("")).append(this.moduleName).toString()).item(0);

						int serie;
						// A non-numeric series becomes 0 and so takes the ServiceLocator branch,
						// e.g. "901" goes to SCAN while "1" or "abc" do not.
						try {
							serie = Integer.parseInt(inut.getSerie());
						} catch(NumberFormatException ex) {
							serie = 0;
						}

						String url;
						if (serie >= 900 && serie <= 999) {
							// The SCAN endpoint depends on the emitter's own environment type.
							final ScanFactory scanFactory = ScanFactory.getScanFactory(emitente.getParametro().getTipoAmbiente());
							url = scanFactory.getWsInutilizacao();
						} else {

							Map<String, Object> params;
							params = new HashMap<String, Object>();
					        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
					        params.put(StringDecoder.decode(""), emitente);
							url = ServiceLocator.getInstance().getURL(params);
						}

						final String attributeValue = element.getAttribute(StringDecoder.decode(""));
						
						// A separate map carrying only the emitter selects the webservice factory.
						final Map<String, Object> params = new HashMap<String, Object>();
				        params.put(StringDecoder.decode(""), emitente);
				        
						final WsFactory wsFactory = AbstractWsFactory.getFactory(params);
						
						// new String uses the platform default charset, as does getBytes on the
						// reply below.
						final String result = wsFactory.getWsInutilizacao(url, emitente).sendInutilizacao(emitente.getParametro(),
								CabecMsg.getCabecalho(attributeValue, this.moduleName, emitente.getUf()), new String(xmlEnvio));
						
						final ByteArrayInputStream bais2 = new ByteArrayInputStream(result.getBytes());
						
						Document docResult;
						synchronized(documentBuilder) {
							docResult = documentBuilder.parse(bais2);
						}
						
						// The processor receives the emitter's parameters, the parsed reply and
						// the request record; this loop changes nothing on the record itself.
						wsFactory.getRetornoInutilizacaoProcessor().process(emitente.getParametro(), docResult, inut);
						
					} catch (SAXException ex) {
						// On any failure this loop only logs and leaves the record's status
						// untouched.
						logger.error(new StringBuilder(StringDecoder.decode("")).append(ex.getMessage()).toString(), ex);
					} catch (RemoteException ex) {
						logger.error(new StringBuilder(StringDecoder.decode("")).append(ex.getMessage()).toString(), ex);
					} catch (IOException ex) {
						logger.error(new StringBuilder(StringDecoder.decode("")).append(ex.getMessage()).toString(), ex);
					} catch (ServiceException ex) {
						logger.error(new StringBuilder(StringDecoder.decode("")).append(ex.getMessage()).toString(), ex);
					} catch(Throwable ex) {
						logger.error(ex.getMessage(), ex);
					}
				}
			} catch (Throwable ex) {
				// An exception escaping a TimerTask ends the Timer's thread and cancels all later
				// runs, so even query failures are caught and logged here.
				logger.error(ex.getMessage(), ex);
			}
		}

	}

}
