/*
 * Polls the database on a timer and sends pending events to the event reception web service. For
 * every active emitente and every event type, it reads events with status RECEBIDO and wraps each
 * one as a single-event batch. Each batch is checked against the type's batch schema, its URL is
 * resolved from a context that includes the event itself, and it is sent with a versioned header.
 * The reply is handed to the type's return processor. The URL lookup, the task and the schema
 * package are protected or public methods that a subclass can override.
 */
package com.evbenix.sped.monitor;

import com.evbenix.commons.xml.XMLUtils;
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

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Every 10 seconds, sends pending events of each active emitente and event type, one event per
 * request.
 */
public class EventoMonitor implements Monitor {
	
	private Timer timer;
	
	private final EnDocumentType documentType;
	
	public EventoMonitor(EnDocumentType docType){
		this.documentType = docType;
	}
	
	public void start(){
		this.timer = new Timer("Monitor de envio de eventos");
		// The first run happens immediately and then every 10000 ms, all on the timer's single
		// thread. A tick therefore never overlaps the previous one.
		this.timer.schedule(getTask(), 0L, 10000L);
	}
	
	/**
	 * Subclasses can return a specialised task here. start() schedules whatever this method
	 * returns.
	 */
	protected EnviarEventosTask getTask(){
		return new EnviarEventosTask();
	}
	
	public void stop(){
		if (timer != null){
			// The cancelled timer stays in the field. A later start() creates a new Timer, so
			// restarting works.
			timer.cancel();
		}
	}
	
	protected String getUrlEnviarEvento(Map<String,Object> contexto){
		return ServiceLocator.getInstance().getURL(contexto);
	}

	public class EnviarEventosTask extends SecurityTask{

		@Override
		public void execute() throws Exception{
			DAOFactory<?> factory = AbstractDAOFactory.getFactory();
			
			List<Emitente> emitentes = factory.getEmitenteDAO().getEmitentesAtivos();
			
			for (Emitente emitente : emitentes) {
				for (TipoEvento tipoEvento : TipoEvento.values()) {
					// RECEBIDO is the only status read, so an event leaves this query only once
					// its processor changes its status.
					List<Evento> eventos = factory.getEventoDAO().getEventosPorStatus(emitente, 20, tipoEvento, EventoStatus.RECEBIDO);
					
					for (int i = 0; i < eventos.size(); i++){
						// subList returns a one-element view of the fetched list. For example,
						// three events produce three separate requests, each processed against its
						// own view.
						List<Evento> lote = eventos.subList(i, i + 1);
						String body = montarLote(tipoEvento, lote, emitente);
						
						Map<String, Object> contexto = new HashMap<String, Object>();
						contexto.put("emitente", emitente);
						contexto.put("serviceName", "recepcaoEvento");
						// Each lote holds one event, which also chooses the URL.
						contexto.put("evento", lote.get(0));

						if (tipoEvento == TipoEvento.EPEC){
							// EPEC events also carry the SVC description of the emitente, so the
							// URL lookup can use it.
							contexto.put("SVC", EventoUtil.getSVCDesc(emitente));
						}
						
						String url = EventoMonitor.this.getUrlEnviarEvento(contexto);
						enviarEventos(emitente, tipoEvento, lote, body, contexto, url);
					}
				}
					
			}
		}
		
		protected void enviarEventos(Emitente emitente, TipoEvento tipoEvento, List<Evento> eventos, String body, Map<String, Object> contexto, String url, Byte uf) throws ServiceException, IOException, SAXException, ParserConfigurationException{
			//Pega versão do lote
			String versao = XMLParser.getDocumentVersion(documentType.getLoteEvento(tipoEvento), getSchemaPackage(emitente, eventos.get(0)));
			
			String moduleName = null;
			// CTe uses its own module name in the header. Every other active product falls back to
			// the NFe module name.
			if ( Produto.getActiveProduct().equals(Produto.CTe) ){
				moduleName = Produto.CTe.getModuleName();
			}else{
				moduleName = Produto.NFe.getModuleName();
			}
			
			String header = CabecMsg.getCabecalho(versao, moduleName, uf);
			
			WsFactory<IDocumento> wsFactory = AbstractWsFactory.<IDocumento>getFactory(contexto);
			WsEnviarEvento wsEvento = wsFactory.getWsEnviarEvento(url, emitente);
			
			String retEnvEvento = wsEvento.sendEvento(emitente, tipoEvento, header, body);
			
			Document retDoc = XMLUtils.parse(new ByteArrayInputStream(retEnvEvento.getBytes()));
			
			// The processor receives the same list that was sent, so it can match the reply to
			// those events.
			wsFactory.getRetornoEventoProcessor(tipoEvento).process(eventos, retDoc);
		}
		
		protected void enviarEventos(Emitente emitente, TipoEvento tipoEvento, List<Evento> eventos, String body, Map<String, Object> contexto, String url) throws ServiceException, IOException, SAXException, ParserConfigurationException{
			// By default, the header uses the emitente's UF. Callers that need another UF call the
			// seven-argument overload directly.
			enviarEventos(emitente, tipoEvento, eventos, body, contexto, url, emitente.getUf());
		}
		
		protected String montarLote(TipoEvento tipoEvento, List<Evento> eventos, Emitente emitente) throws ParserConfigurationException, SAXException, IOException{
			// The batch body is the stored XML of the lote's one event. It must validate
			// against the batch schema for the type, otherwise a RuntimeException leaves execute
			// and stops the remaining emitentes and types for this tick.
			String schemaPackage = EventoMonitor.this.getSchemaPackage(emitente, eventos.get(0));
			
			Document docLote = XMLUtils.parse(new ByteArrayInputStream(eventos.get(0).getDadosNormal()));
			
			String _body = FilaScanner.extractDocument(docLote);
			
			if (!XMLParser.parse(schemaPackage, documentType.getLoteEvento(tipoEvento).getFileName(), new ByteArrayInputStream(_body.getBytes()), null)){
				throw new RuntimeException ("Documento invalido");
			}
			
			return _body;
		}
	}

	//Para retornar o pacote do XSD...
	public String getSchemaPackage(Emitente emitente, Evento evento){
		// The event argument is unused here, so every event of an emitente gets the same package.
		// A subclass can override this to choose a package per event.
		return emitente.getParametro().getSchemaPackage();
	}
}
