/*
 * On each timer run, loads the cancellations with status A_ENVIAR for the configured environment
 * and online flag, and sends each one to the cancellation web service. For each record it parses
 * the stored request XML, resolves the endpoint URL, builds a WSCancelamento from a factory keyed
 * by the emitter, sends the request, parses the reply and passes it to a
 * RetornoCancelamentoProcessor. A failure on one record is logged and the loop moves on to the
 * next. A failure while loading the list is logged and ends only that run, so the timer keeps
 * firing.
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
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.util.CabecMsg;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CancelamentoTask<T extends IDocumento> extends TimerTask {

    private static Logger logger = Logger.getLogger(CancelamentoTask.class);
    private final Produto modulo;
    private final DAOFactory<T> factory;
    private final Integer tipoAmbiente;
    private final CancelamentoMonitor<T> monitor;
    /**
     * Passed to the DAO query; the four-argument constructor sets it to true.
     */
    private final Boolean isOnline;

    public CancelamentoTask(Produto modulo, DAOFactory<T> factory, Integer tipoAmbiente, CancelamentoMonitor<T> monitor) {
        this.modulo = modulo;
        this.factory = factory;
        this.tipoAmbiente = tipoAmbiente;
        this.monitor = monitor;
        isOnline = true;
    }
    
	public CancelamentoTask(Produto modulo, DAOFactory<T> factory, Integer tipoAmbiente, CancelamentoMonitor<T> monitor, Boolean isOnline) {
        this.modulo = modulo;
        this.factory = factory;
        this.tipoAmbiente = tipoAmbiente;
        this.monitor = monitor;
        this.isOnline = isOnline;
    }
    
    /**
     * A single namespace-aware parser, shared by all instances, that rejects DOCTYPE declarations.
     * DocumentBuilder is not thread-safe, so every parse call locks on it.
     */
    private final static DocumentBuilder BUILDER;
    
    static {
    	try {
    		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    		dbf.setNamespaceAware(true);
    		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    		BUILDER =  dbf.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			// A parser configuration failure is rethrown unchecked, which makes class
			// initialization fail.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void run() {

        try {

            CancelamentoDAO<T> cancelamentoDAO = factory.getCancelamentoDAO();
            // The first filter is passed as null, and tipoAmbiente may also be null when the
            // monitor was built without one.
            Collection<Cancelamento<T>> cancelamentosPorStatus = cancelamentoDAO.getCancelamentoPorStatus(null, tipoAmbiente, CancelamentoStatus.A_ENVIAR, isOnline);

            for (Cancelamento<T> cancelamento : cancelamentosPorStatus) {

                try {

                    byte[] xmlEnvio = cancelamento.getXmlEnvio();
                    ByteArrayInputStream bais = new ByteArrayInputStream(xmlEnvio);
                    Document cancDoc;
                    
                    synchronized (BUILDER) {                    	
                    	cancDoc = BUILDER.parse(bais);
					}
					
					bais.close();

                    //retira a assinatura antes de enviar
                    Node signature = cancDoc.getElementsByTagName("Signature").item(0);

                    if (signature != null) {
                        signature.getParentNode().removeChild(signature);
                    }

                    // This first context feeds the URL lookup, which needs the document record to
                    // read its series.
                    Map<String, Object> contexto = new HashMap<>();
                    contexto.put("serviceName", "cancelamento");
                    contexto.put("emitente", cancelamento.getEmitente());
                    contexto.put("documento", cancelamento);
                    
                    final String url = getURL(contexto);
                    
                    // A new map that carries only the emitter selects the web-service factory.
                    contexto = new HashMap<>();
                    contexto.put("emitente", cancelamento.getEmitente());
                    
                    WsFactory<T> wsFactory = AbstractWsFactory.getFactory(contexto);
                    
                    logger.info("CancelamentoTask - getWsCancelamento() - parametros - url=" + url + ", Emitente=" + (cancelamento.getEmitente() != null ? cancelamento.getEmitente().getCnpj() : null));
                    WSCancelamento wsCancelamento = wsFactory.getWsCancelamento(url, cancelamento.getEmitente());
                    // The payload sent is the original xmlEnvio bytes, decoded with the platform
                    // default charset. cancDoc supplies only the version for the header.
                    String retorno = wsCancelamento.sendCancelamento(cancelamento, CabecMsg.getCabecalho(monitor.getVersao(cancDoc), modulo.getModuleName(), cancelamento.getEmitente().getUf()), new String(xmlEnvio));

                    // A reply without an XML declaration gets one declaring ISO-8859-1. The reply is
                    // parsed as characters, so the declared encoding is not used to decode it.
                    if (!retorno.startsWith("<?xml version")) {
                        retorno = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + retorno;
                    }

                    InputSource retSource = new InputSource(new StringReader(retorno));
                    // The reply is parsed by a new parser that is not namespace-aware, so the
                    // shared lock is not needed here.
                    DocumentBuilderFactory retDbf = DocumentBuilderFactory.newInstance();
                    retDbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    Document retDoc = retDbf.newDocumentBuilder().parse(retSource);

                    RetornoCancelamentoProcessor<T> retornoProcessor = wsFactory.getRetornoCancelamentoProcessor();
                    
                    // The processor receives the key, the emitter's parameters, the parsed reply
                    // and the record, and handles the result.
                    retornoProcessor.process(cancelamento.getChave(), cancelamento.getEmitente().getParametro(), retDoc, cancelamento);

                } catch (SAXException e) {
                    // The specific exceptions are caught first so each gets its own log message;
                    // anything else reaches the generic catch, so one bad record never stops the
                    // loop.
                    logger.error("Erro no parse do XML: " + e.getMessage(), e);
                } catch (RemoteException e) {
                    logger.error("O WebService está indisponível: " + e.getMessage(), e);
                } catch (IOException e) {
                    logger.error("Erro de IO: " + e.getMessage(), e);
                } catch (ServiceException e) {
                    logger.error("Ocorreu um erro no acesso ao WebService: " + e.getMessage(), e);
                } catch (Exception e) {
                	logger.error(e.getMessage(), e);
                }

            }

        } catch(Exception e) {
        	logger.error(e.getMessage(), e);
        }

    }

    /**
     * Series 900 to 999 use the cancellation URL from ScanFactory for the emitter's environment
     * code. For example, series 901 takes that path, while series 1 goes to ServiceLocator with
     * the full context.
     */
    protected String getURL(Map<String, Object> contexto) throws SQLException {

        // The cast is unchecked; the caller always stores a Cancelamento under "documento".
        Cancelamento<T> cancelamento = (Cancelamento<T>) contexto.get("documento");
        int serie = getSerie(cancelamento);

        if (serie >= 900 && serie <= 999) {
            return ScanFactory.getScanFactory(cancelamento.getEmitente().getParametro().getTipoAmbiente().getCode()).getWsCancelamento();
        }

        return ServiceLocator.getInstance().getURL(contexto);
    }

    /**
     * When the series is missing or not numeric, the series is read from the access key instead.
     * Every match of the active product's module name is removed as a regex, and then characters
     * 22 to 24 are parsed. For example, a remaining key whose positions 22 to 24 read "001" yields
     * 1. An exception in this fallback propagates through getURL to the per-record catch in run.
     */
    protected int getSerie(Cancelamento<T> cancelamento) {
        try {
            return Integer.parseInt(cancelamento.getDocumento().getSerie());
        } catch(Exception e) {
            String chave = cancelamento.getChave().replaceAll(Produto.getActiveProduct().getModuleName(), "");
            return Integer.parseInt(chave.substring(22, 25));
        }
    }

}
