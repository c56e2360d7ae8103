/*
 * Periodically sends documents and cancellations back to the ERP through one shared instance.
 * Configuration is read once, when the class initialises. If enabled, start schedules RetERPTask
 * on a Timer, and stop cancels it. Each run fetches both lists, then runs the return action for
 * every entry, logging and skipping any that fail.
 */
package com.evbenix.sped.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.retorno.RetornoFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

public final class RetornoERPMonitor implements Monitor {
	private static Logger logger = Logger.getLogger(RetornoERPMonitor.class);
	private final Integer INTERVAL;
	private final boolean ENABLED;
	private final Integer limiteRetorno;
	private Timer timer;
	/**
	 * Built during class initialisation, so the three settings are read from ConfigCache once and
	 * never refreshed.
	 */
	private static final RetornoERPMonitor INSTANCE = new RetornoERPMonitor();

	private RetornoERPMonitor() {	
		String enabled = ConfigCache.INSTANCE.getString("MONITOR_RETORNO_ERP_HABILITADO");
		// A missing key disables the monitor, as does any value other than true, ignoring case and
		// surrounding spaces.
		ENABLED = (enabled != null)? enabled.trim().equalsIgnoreCase("TRUE") : false;
		
		String interval = ConfigCache.INSTANCE.getString("MONITOR_RETORNO_ERP_INTERVALO");
		// In milliseconds. A missing key gives 10*60*1000 = 600000, and a non-numeric value throws
		// during class initialisation.
		INTERVAL = (interval == null)? new Integer(10*60*1000) : new Integer(interval.trim());
		
		String limite = ConfigCache.INSTANCE.getString("MONITOR_RETORNO_ERP_LIMITE");
		// Defaults to 5 and is passed to both the document query and the cancellation query.
		limiteRetorno = (limite == null)? new Integer(5) : new Integer(limite.trim());
	}

	public static RetornoERPMonitor getInstance() {
		return INSTANCE;
	}

	@Override
	public void start() {
		if(ENABLED) {
			timer = new Timer("Monitor de retorno de documentos para ERP");
			// The first run comes one interval after start, then one every interval on the timer's
			// own thread.
			timer.schedule(new RetERPTask(), INTERVAL, INTERVAL);
		}
	}
	
	@Override
	public void stop() {
		if(timer != null) {
			timer.cancel();
		}
	}
	
	private class RetERPTask extends TimerTask {
		@Override
		public void run() {
			try {
			List<IDocumento> documentos = AbstractDAOFactory.getFactory().getDocumentoDAO()
				.getDocumentosParaRetornoERP(
						"U", limiteRetorno, 
						Arrays.asList(DocumentoStatus.AUTORIZADA,
								DocumentoStatus.REJEITADA, 
								DocumentoStatus.ERRO_GERACAO,
								DocumentoStatus.EM_CONTINGENCIA),
						5, 30, 60, 5 * 60, 10 * 60, 20 * 60);
			
			// Both lists are fetched before any return runs, so documents are handled before
			// cancellations within a tick.
			List<Cancelamento<IDocumento>> cancelamentos = AbstractDAOFactory.getFactory().getCancelamentoDAO()
					.getCancelamentosParaRetornoERP("U", limiteRetorno, 
							Arrays.asList(CancelamentoStatus.CANCELAMENTO_AUTORIZADO,
									CancelamentoStatus.CANCELAMENTO_COM_ERRO),
							5, 30, 60, 5 * 60, 10 * 60, 20 * 60);
			
			for(IDocumento doc : documentos) {
				try {
					RetornoFactory.getRetornoDocumento(doc, false).run();
				} catch(Exception e) {
					logger.error("Erro efetuando retorno para o documento: " + doc + ". " + e.getMessage(), e);
				}
			}
			
			for(Cancelamento<IDocumento> canc: cancelamentos) {
				try {
					RetornoFactory.getRetornoCancelamento(canc).run();
				} catch(Exception e) {
					logger.error("Erro efetuando retorno para o cancelamento: " + canc + ". " + e.getMessage(), e);
				}
			}		
			} catch(RuntimeException e) {
				// Catching here keeps a failing query from escaping the TimerTask, which would end
				// the Timer thread and all later runs.
				logger.error("Erro no monitor de retorno para ERP. " + e.getMessage(), e);
			}
		}
	}
}
