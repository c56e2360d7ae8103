/*
 * On each timer tick, loads the cancellations in status A_ENVIAR for the company and sends each
 * one to a web service. Each stored request is parsed with one shared parser, only to read the
 * header version; the body sent is the stored bytes. The endpoint comes from getURL, which picks
 * SCAN or ServiceLocator from the document series. The reply is parsed and handed to the factory's
 * return processor.
 */
package com.evbenix.sped.monitor;

import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.ScanFactory;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.WsFactory;
import com.evbenix.sped.webservice.util.CabecMsg;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public class CancelamentoTask<T extends IDocumento> extends TimerTask {
	private final Produto product;
	private static Logger logger = Logger.getLogger(CancelamentoTask.class);
	private final DAOFactory<T> daoFactory;
	/**
	 * A DocumentBuilder is not thread-safe, so every use in run synchronizes on this shared
	 * instance.
	 */
	private static final DocumentBuilder documentBuilder;
	private final Integer companyId;
	/**
	 * Passed through to the DAO query; the four-argument constructor fixes it to true.
	 */
	private final Boolean includeOld;
	private final CancelamentoMonitor<T> monitor;

	public CancelamentoTask(Produto product, DAOFactory<T> daoFactory, Integer companyId, CancelamentoMonitor<T> monitor) {
		this.product = product;
		this.daoFactory = daoFactory;
		this.companyId = companyId;
		this.monitor = monitor;
		this.includeOld = true;
	}

	@Override
	public void run() {
		// Anything thrown while fetching the list is logged here, because an exception escaping a
		// TimerTask ends the Timer thread and stops all later polls.
		try {
			CancelamentoDAO cancelamentoDAO = this.daoFactory.getCancelamentoDAO();
			Iterator iterator = cancelamentoDAO.getCancelamentoPorStatus(null, this.companyId, CancelamentoStatus.A_ENVIAR, this.includeOld).iterator();

			while (iterator.hasNext()) {
				Cancelamento cancelamento = (Cancelamento) iterator.next();

				// Catching per item lets one failing cancellation be logged while the loop goes on
				// to the next.
				try {
					byte[] xmlEnvio = cancelamento.getXmlEnvio();
					ByteArrayInputStream stream = new ByteArrayInputStream(xmlEnvio);
					Document document;
					synchronized (documentBuilder) {
						document = documentBuilder.parse(stream);
					}
					stream.close();

					// Removes the first element with this tag if one exists; this changes only the
					// parsed copy.
					Node node = document.getElementsByTagName(StringDecoder.decode("")).item(0);
					if (node != null) {
						node.getParentNode().removeChild(node);
					}

					// getURL reads the cancellation back from this map to find its series, and
					// ServiceLocator gets the whole map on the non-SCAN path.
					Map params = new HashMap<>();
					params.put(StringDecoder.decode(""), StringDecoder.decode(""));
					params.put(StringDecoder.decode(""), cancelamento.getEmitente());
					params.put(StringDecoder.decode(""), cancelamento);
					String url = this.getURL(params);
					Map factoryParams = new HashMap<>();
					factoryParams.put(StringDecoder.decode(""), cancelamento.getEmitente());
					WsFactory factory = AbstractWsFactory.getFactory(factoryParams);
					// The header is built from the document version, the module name and the
					// emitter's UF, while the body is a String made from the stored bytes.
					String response = factory.getWsCancelamento(url, cancelamento.getEmitente()).sendCancelamento(cancelamento.getEmitente().getParametro(), CabecMsg.getCabecalho(this.monitor.getVersao(document), this.product.getModuleName(), cancelamento.getEmitente().getUf()), new String(xmlEnvio));
					// Replies lacking this prefix get it prepended before parsing, so the parser
					// always sees the same leading text.
					if (!response.startsWith(StringDecoder.decode(""))) {
						response = new StringBuilder(StringDecoder.decode("")).append(response).toString();
					}

					ByteArrayInputStream responseStream = new ByteArrayInputStream(response.getBytes());
					// Unlike the shared parser, this one is built per reply and is not
					// namespace-aware; it also refuses DOCTYPE declarations.
					DocumentBuilderFactory responseFactory = DocumentBuilderFactory.newInstance();
					responseFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
					Document responseDocument = responseFactory.newDocumentBuilder().parse(responseStream);
					factory.getRetornoCancelamentoProcessor().process(cancelamento.getChave(), cancelamento.getEmitente().getParametro(), responseDocument, cancelamento);
				} catch (SAXException e) {
					logger.error(new StringBuilder(StringDecoder.decode("")).append(e.getMessage()).toString(), e);
				} catch (RemoteException e) {
					logger.error(new StringBuilder(StringDecoder.decode("")).append(e.getMessage()).toString(), e);
				} catch (IOException e) {
					logger.error(new StringBuilder(StringDecoder.decode("")).append(e.getMessage()).toString(), e);
				} catch (ServiceException e) {
					logger.error(new StringBuilder(StringDecoder.decode("")).append(e.getMessage()).toString(), e);
				} catch (Throwable e) {
					logger.error(e.getMessage(), e);
				}
			}
		} catch (Throwable e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Series 905 goes to the SCAN endpoint for the emitter's environment type, while series 1 or
	 * 899 goes to ServiceLocator with the full params map.
	 */
	protected String getURL(Map<String, Object> params) throws SQLException {
		Cancelamento cancelamento = (Cancelamento) params.get(StringDecoder.decode(""));
		int serie;
		// series 900 to 999 are sent to the SCAN web service
		if ((serie = this.getSerie(cancelamento)) >= 900 && serie <= 999) {
			return ScanFactory.getScanFactory(cancelamento.getEmitente().getParametro().getTipoAmbiente()).getWsCancelamento();
		} else {
			return ServiceLocator.getInstance().getURL(params);
		}
	}

	static {
		// A ParserConfigurationException is rethrown unchecked, so class initialization fails and
		// the task cannot be loaded without a working parser.
		DocumentBuilderFactory factory;
		(factory = DocumentBuilderFactory.newInstance()).setNamespaceAware(true);

		try {
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			documentBuilder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Any failure reading or parsing the document series, including a null document, falls back to
	 * the access key.
	 */
	protected int getSerie(Cancelamento<T> cancelamento) {
		try {
			return Integer.parseInt(cancelamento.getDocumento().getSerie());
		} catch (Exception e) {
			// fall back to the series digits inside the access key
			return Integer.parseInt(cancelamento.getChave().replaceAll(Produto.getActiveProduct().getModuleName(), StringDecoder.decode("")).substring(22, 25));
		}
	}

	/**
	 * Lets the caller set whether the DAO query includes older records.
	 */
	public CancelamentoTask(Produto product, DAOFactory<T> daoFactory, Integer companyId, CancelamentoMonitor<T> monitor, Boolean includeOld) {
		this.product = product;
		this.daoFactory = daoFactory;
		this.companyId = companyId;
		this.monitor = monitor;
		this.includeOld = includeOld;
	}
}
