/*
 * Runs EnviarEventosTask on a named Timer. For every active emitente and every TipoEvento, the
 * task loads events in RECEBIDO status, builds a body from each event's stored XML and validates
 * it against the lote-event schema of the configured document type. It then resolves the endpoint
 * URL, sends the body and passes the reply to the processor for that event type. The protected
 * getTask, getUrlEnviarEvento, enviarEventos and montarLote methods, and the public
 * getSchemaPackage, are the points a subclass can override.
 */
package com.evbenix.sped.monitor;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.TipoEvento;
import com.evbenix.sped.model.status.EventoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.EventoUtil;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.WsFactory;
import com.evbenix.sped.webservice.evento.WsEnviarEvento;
import com.evbenix.sped.webservice.util.CabecMsg;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Every 10 seconds, sends RECEBIDO events for each active emitente and each event type, one
 * event per request.
 */
public class EventoMonitor implements Monitor {

    private Timer timer;
    /**
     * Supplies, per event type, the lote-event schema used both for validation and for reading the
     * version.
     */
    private final EnDocumentType documentType;

    public EventoMonitor(EnDocumentType docType) {
        documentType = docType;
    }

    @Override
    public void start() {
        timer = new Timer("Monitor de envio de eventos");
        // The first run happens at once, then the task repeats with a 10,000 ms fixed delay.
        timer.schedule(getTask(), 0, 10 * 1000);
    }

    protected EnviarEventosTask getTask() {
        return new EnviarEventosTask();
    }

    @Override
    public void stop() {
        if (timer != null)
            timer.cancel();
    }

    protected String getUrlEnviarEvento(Map<String, Object> contexto) {
        return ServiceLocator.getInstance().getURL(contexto);
    }

    public class EnviarEventosTask extends SecurityTask {

        @Override
        public void execute() throws Exception {
            DAOFactory<?> factory = AbstractDAOFactory.getFactory();
            List<Emitente> emitentes = factory.getEmitenteDAO().getEmitentesAtivos();

            for (Emitente emitente : emitentes) {

                // This makes one DAO query per emitente per event type on each run.
                for (TipoEvento tipoEvento : TipoEvento.values()) {
                    List<Evento> eventos = factory.getEventoDAO().getEventosPorStatus(emitente, 20, tipoEvento,
                            EventoStatus.RECEBIDO);

                    for (int i = 0; i < eventos.size(); i++) {
                        // subList returns a one-element view of eventos, so each request carries
                        // exactly one event.
                        List<Evento> lote = eventos.subList(i, i + 1);

                        // Each lote holds one event. The body comes from that event's stored
                        // data.
                        String body = montarLote(tipoEvento, lote, emitente);

                        Map<String, Object> contexto = new HashMap<String, Object>();
                        contexto.put("emitente", emitente);
                        contexto.put("serviceName", "recepcaoEvento");
                        // The context is later passed to both the URL lookup and
                        // AbstractWsFactory.getFactory.
                        contexto.put("evento", lote.get(0));

                        if (tipoEvento == TipoEvento.EPEC) {
                            // Only EPEC events carry the SVC description from EventoUtil.
                            contexto.put("SVC", EventoUtil.getSVCDesc(emitente));
                        }

                        String url = getUrlEnviarEvento(contexto);
                        // Nothing is caught here, so a failure in one send ends the whole run,
                        // leaving later events and emitentes for the next tick.
                        enviarEventos(emitente, tipoEvento, lote, body, contexto, url);
                    }
                }
            }
        }

        protected void enviarEventos(Emitente emitente, TipoEvento tipoEvento, List<Evento> eventos, String body,
                Map<String, Object> contexto, String url, Byte uf) throws ServiceException, IOException, SAXException,
                ParserConfigurationException {

            // The version is read from the lote-event schema in the first event's schema package;
            // the header then uses the given UF.
            String versao = XMLParser.getDocumentVersion(documentType.getLoteEvento(tipoEvento),
                    getSchemaPackage(emitente, eventos.get(0)));
            String moduleName = null;
            // CTe uses its own module name; every other product uses the NFe module name.
            if (Produto.getActiveProduct().equals(Produto.CTe)) {
                moduleName = Produto.CTe.getModuleName();
            } else {
                moduleName = Produto.NFe.getModuleName();
            }

            String header = CabecMsg.getCabecalho(versao, moduleName, uf);

            WsFactory<IDocumento> wsFactory = AbstractWsFactory.getFactory(contexto);

            WsEnviarEvento wsEvento = wsFactory.getWsEnviarEvento(url, emitente);
            String retEnvEvento = wsEvento.sendEvento(emitente, tipoEvento, header, body);

            // A new factory is built per call, left at its default of not namespace-aware, with
            // external entities off.
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document retDoc = dbf.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(retEnvEvento.getBytes()));
            // The type-specific processor receives the sent events together with the parsed reply.
            wsFactory.getRetornoEventoProcessor(tipoEvento).process(eventos, retDoc);
        }

        protected void enviarEventos(Emitente emitente, TipoEvento tipoEvento, List<Evento> eventos, String body,
                Map<String, Object> contexto, String url) throws ServiceException, IOException, SAXException,
                ParserConfigurationException {

            // This overload sends with the emitente's own UF.
            enviarEventos(emitente, tipoEvento, eventos, body, contexto, url, emitente.getUf());
        }

        /**
         * Only the first event's getDadosNormal bytes are read, which matches the one-event lists
         * built in execute.
         */
        protected String montarLote(TipoEvento tipoEvento, List<Evento> eventos, Emitente emitente)
                throws ParserConfigurationException, SAXException, IOException {

            String schemaPackage = getSchemaPackage(emitente, eventos.get(0));
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // External DTD loading and entity expansion are also disabled for the stored event
            // XML.
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            dbf.setExpandEntityReferences(false);
            Document docLote = dbf.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(eventos.get(0).getDadosNormal()));
            String _body = FilaScanner.extractDocument(docLote);

            if (!XMLParser.parse(schemaPackage, documentType.getLoteEvento(tipoEvento).getFileName(),
                    new ByteArrayInputStream(_body.getBytes()), null)) {
                // A schema failure throws RuntimeException, which ends the run like any other send
                // failure.
                throw new RuntimeException("Documento invalido");
            }
            return _body;
        }
    }

    /**
     * The schema package comes from the emitente's parameters; the event argument lets an override
     * choose per event.
     */
    public String getSchemaPackage(Emitente emitente, Evento evento) {
        return emitente.getParametro().getSchemaPackage();
    }

}
