/*
 * Polls for Inutilizacao records in status A_ENVIAR on a dedicated Timer thread. It sends each
 * record's stored request XML to a web service and hands the parsed reply to a
 * RetornoInutilizacaoProcessor. start builds an InutilizacaoTask carrying the monitor's DAO
 * factory, optional environment value and module name. The task picks the endpoint from the
 * record's series and gets the client from a WsFactory chosen by the emitter. Request and reply
 * are parsed with one static DocumentBuilder shared under a lock, and stop cancels the timer.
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
import com.evbenix.sped.webservice.inutilizacao.RetornoInutilizacaoProcessor;
import com.evbenix.sped.webservice.inutilizacao.WSInutilizacao;
import com.evbenix.sped.webservice.util.CabecMsg;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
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

/**
 * T only types the DAO and web-service factories passed to the task; the monitor keeps no
 * documents of its own.
 */
public final class InutilizacaoMonitor<T extends IDocumento> implements Monitor {

    private static Logger logger = Logger.getLogger(InutilizacaoMonitor.class);

    /**
     * Caso seja necessário monitorar a inutilização sejementada por tipo de ambiente.
     */
    private final Integer tipoAmbiente;
    /**
     * Timer utilizado para criar o monitor.
     */
    private Timer timer;
    /**
     * Factory para obtenção dos DAOs específicos de determinado tipo de dados
     */
    private final DAOFactory<T> factory = AbstractDAOFactory.getFactory();
    /**
     * Atributo que informa o módulo através do qual a inutilização está sendo realizada
     */
    private final String modulo;

    /**
     * DocumentBuilders não podem ser utilizados em paralelo Um pool pode ser útil se o acesso paralelo
     * se tornar um problema futuramente.
     */
    private static final DocumentBuilder DOCUMENT_BUILDER;

    static {
        // Runs once when the class loads; a configuration failure is rethrown unchecked, so the
        // class fails to initialise and no monitor can be created.
        try {
            final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            // Impede a resolução de entidades externas nos XMLs recebidos
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DOCUMENT_BUILDER = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw (new RuntimeException(e));
        }
    }

    /**
     * The module name is read from the active product once, here, and reused by every run of the
     * task.
     */
    public InutilizacaoMonitor(int tipoAmbiente) {
        this.tipoAmbiente = tipoAmbiente;
        modulo = Produto.getActiveProduct().getModuleName();
    }

    /**
     * Leaves tipoAmbiente null, and that null is what the task passes to the DAO query as its
     * environment argument.
     */
    public InutilizacaoMonitor() {
        tipoAmbiente = null;
        modulo = Produto.getActiveProduct().getModuleName();
    }

    /**
     * Classe interna funciona de forma análoga a inner class anônima para possibilitar o
     * sincronismo para utilização do DocumentBuilder.
     */
    public static final class InutilizacaoTask<T extends IDocumento> extends TimerTask {

        private final DAOFactory<T> factory;
        private final Integer tipoAmbiente;
        private final String modulo;

        /**
         * Holds copies of the monitor's settings, so the task needs no reference back to the
         * monitor.
         */
        public InutilizacaoTask(DAOFactory<T> factory, Integer tipoAmbiente, String modulo) {
            this.factory = factory;
            this.tipoAmbiente = tipoAmbiente;
            this.modulo = modulo;
        }

        @Override
        public void run() {
            // The inner catches take every Exception per record, so this outer catch in practice
            // handles failures of the DAO lookup and query; those are logged and the run ends
            // until the next tick.
            try {
                final InutilizacaoDAO<T> inutilizacaoDAO = factory.getInutilizacaoDAO();
                // Fetches records in status A_ENVIAR using this task's environment value; the
                // first and last arguments are passed as fixed values.
                final Collection<Inutilizacao<T>> inutilizacoesPorStatus = inutilizacaoDAO.getInutilizacaoPorStatus(null, tipoAmbiente, InutilizacaoStatus.A_ENVIAR, true);
                final Iterator<Inutilizacao<T>> iterator = inutilizacoesPorStatus.iterator();
                while (iterator.hasNext()) {
                    // Each record has its own try, so a parse, network or processor failure on one
                    // is logged and the loop moves on; that record is sent again only if a later
                    // query still returns it.
                    try {
                        final Inutilizacao<T> inutilizacao = iterator.next();
                        final byte[] xmlEnvio = inutilizacao.getXmlEnvio();
                        ByteArrayInputStream bais = new ByteArrayInputStream(xmlEnvio);
                        final Emitente emitente = inutilizacao.getEmitente();
                        final Document inutDoc;
                        // The lock is the static builder itself, so parses from every task
                        // instance in this class are serialised.
                        synchronized (DOCUMENT_BUILDER) {
                            inutDoc = DOCUMENT_BUILDER.parse(bais);
                        }
                        bais.close();
                        // Finds the request element by the tag "inut" followed by the module name;
                        // its versao attribute feeds the message header. If no such element
                        // exists, item(0) gives null and the resulting exception lands in the
                        // generic catch.
                        Element inutNFe = (Element) inutDoc.getElementsByTagName("inut" + modulo).item(0);
                        int serie;
                        // A series that is not an integer is treated as 0 and so takes the
                        // ServiceLocator endpoint.
                        try {
                            serie = Integer.parseInt(inutilizacao.getSerie());
                        } catch (NumberFormatException e) {
                            serie = 0;
                        }
                        final String url;
                        // Serie contingencia offline
                        if (serie >= 900 && serie <= 999) {
                            final ScanFactory scanFactory = ScanFactory.getScanFactory(emitente.getParametro().getTipoAmbiente().getCode());
                            url = scanFactory.getWsInutilizacao();
                        } else {
                            final Map<String, Object> contexto = new HashMap<String, Object>();
                            contexto.put("serviceName", "inutilizacao");
                            contexto.put("emitente", emitente);
                            url = ServiceLocator.getInstance().getURL(contexto);
                        }
                        final String textVersao = inutNFe.getAttribute("versao");
                        Map<String, Emitente> contexto = new HashMap<String, Emitente>();
                        contexto.put("emitente", emitente);
                        // The same emitter-chosen factory supplies both the client and, later, the
                        // reply processor, so the two come from one source.
                        final WsFactory<T> wsFactory = AbstractWsFactory.getFactory(contexto);
                        final WSInutilizacao wsInutilizacao = wsFactory.getWsInutilizacao(url, emitente);
                        // The stored bytes are decoded with the platform default charset, and the
                        // reply is encoded back to bytes the same way before parsing.
                        final String retorno = wsInutilizacao.sendInutilizacao(
                                emitente.getParametro(),
                                CabecMsg.getCabecalho(
                                textVersao, modulo, emitente.getUf()),
                                new String(xmlEnvio));
                        bais = new ByteArrayInputStream(retorno.getBytes());
                        final Document retDoc;
                        synchronized (DOCUMENT_BUILDER) {
                            retDoc = DOCUMENT_BUILDER.parse(bais);
                        }
                        RetornoInutilizacaoProcessor<T> processor = wsFactory.getRetornoInutilizacaoProcessor();
                        // The processor receives the original record together with the parsed
                        // reply; this task itself does not change the record.
                        processor.process(emitente.getParametro(), retDoc, inutilizacao);
                    } catch (SAXException e) {
                        logger.error("Erro no parse do XML: " + e.getMessage(), e);
                    } catch (RemoteException e) {
                        logger.error("O WebService est\u00e1 indispon\u00edvel: " + e.getMessage(), e);
                    } catch (IOException e) {
                        logger.error("Erro de IO: " + e.getMessage(), e);
                    } catch (ServiceException e) {
                        logger.error("Ocorreu um erro no acesso ao WebService: " + e.getMessage(), e);
                    } catch (Exception e) {
                        logger.error(e.getMessage(), e);
                    }
                }
            } catch (Exception e) { // Esta segunda exceção já não será tratada de forma mais delicada
                logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * The first run starts at once and later runs follow 5000 ms after each previous run starts,
     * all on one timer thread, so runs never overlap. Calling start again creates another timer,
     * and stop cancels only the latest one.
     */
    public void start() {
        final String timerName = "Monitor de inutiliza\u00e7\u00e3o de documentos ";
        timer = new Timer(timerName);
        timer.schedule(new InutilizacaoTask(factory, tipoAmbiente, modulo), 0, 5000);
    }

    /**
     * Does nothing if start was never called; cancel lets a run already in progress finish and
     * drops all later ones.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
