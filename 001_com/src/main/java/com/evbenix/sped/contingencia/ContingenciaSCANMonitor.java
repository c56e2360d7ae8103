/*
 * Watches the SCAN status web service for an emitente and switches its own sending and return
 * monitors on or off with the result. While the service is unreachable, a timer polls every 5
 * seconds and reports online or offline to setStatus. An online result starts both monitors and
 * stops the timer; an offline one stops them and restarts polling. The emitente's environment code
 * selects both the monitors' environment and the SCAN URL.
 */
package com.evbenix.sped.contingencia;

import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ScanFactory;
import com.evbenix.sped.model.status.SistemaStatus;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.EnviarDocumentosMonitor;
import com.evbenix.sped.monitor.Monitor;
import com.evbenix.sped.monitor.PersistentMonitor;
import com.evbenix.sped.monitor.RetornoMonitor;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.WsFactory;
import com.evbenix.sped.webservice.status.WSStatusServico;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * classe responsavel por deteccao de contingencia
 */
public final class ContingenciaSCANMonitor<T extends IDocumento> implements PersistentMonitor {

    private static final int MONITOR_INTERVAL = 5000;
    private static final Logger logger = Logger.getLogger(ContingenciaSCANMonitor.class);

    /**
     * Starts OFFLINE, so an offline result has no effect until start sets EM_TRANSICAO.
     */
    private volatile SistemaStatus status = SistemaStatus.OFFLINE;
    /**
     * The two monitors made in the constructor, keyed by class; they are separate from Main's
     * registry and are the only ones this class starts and stops.
     */
    private final Map<Class<? extends Monitor>, Monitor> scanMonitors = new HashMap<Class<? extends Monitor>, Monitor>();
    private Timer timer;
    private final Emitente emitente;

    @SuppressWarnings("unchecked")
    public ContingenciaSCANMonitor(final Emitente emitente) {
	final int tipoAmbiente = emitente.getParametro().getTipoAmbiente().getCode();
	this.emitente = emitente;
	this.scanMonitors.put(EnviarDocumentosMonitor.class, new EnviarDocumentosMonitor(tipoAmbiente));
	this.scanMonitors.put(RetornoMonitor.class, new RetornoMonitor(tipoAmbiente));
    }

    /**
     * 
     * @return retorna o status do servico
     */
    public SistemaStatus getStatus() {
	return this.status;
    }

    public void setStatus(final boolean online) {
	synchronized (this.status) {
	    // Since start leaves the status EM_TRANSICAO, each later offline result no longer equals
	    // OFFLINE and runs the offline branch again, restarting the timer.
	    if (online && this.status == SistemaStatus.ONLINE || !online && this.status == SistemaStatus.OFFLINE) {
		return;
	    }

	    if (!online) {
		logger.warn("Comunicação com ambiente SCAN off-line");
		desabilitar();
		start();
	    } else {
		logger.info("Comunicação com ambiente SCAN on-line");
		habilitar();
		// Stopping the timer ends polling; it resumes only through another call to start.
		stop();
	    }
	}
    }

    private void desabilitar() {
	final Collection<Monitor> monitores = this.scanMonitors.values();
	for (final Monitor monitor : monitores) {
	    monitor.stop();
	}

	this.status = SistemaStatus.OFFLINE;
    }

    private void habilitar() {
	final Collection<Monitor> monitores = this.scanMonitors.values();
	for (final Monitor monitor : monitores) {
	    monitor.start();
	}
	this.status = SistemaStatus.ONLINE;
    }

    @Override
    public void start() {
	// Set before the first poll so that a result of either kind is acted on.
	this.status = SistemaStatus.EM_TRANSICAO;
	stop();

	this.timer = new Timer("Monitor de contingência - SCAN " + (this.emitente.getParametro().getTipoAmbiente() == TipoAmbiente.HOMOLOGACAO ? "Homologacao" : "Producao"));
	logger.debug("Iniciando monitor de contingencia SCAN " + this.timer);
	// First poll after 5 seconds, then every 5 seconds.
	this.timer.schedule(new ContingenciaScanTask(), MONITOR_INTERVAL, MONITOR_INTERVAL);
    }

    @Override
    public void stop() {
	if (this.timer != null) {
	    this.timer.cancel();
	    this.timer = null;
	}
    }

    private final class ContingenciaScanTask extends TimerTask {

	@Override
	public void run() {
	    // Limit for the average processing time tMed that the service reports; above it the result
	    // counts as offline.
	    final int tempoContingencia = 60;
	    String url;
	    boolean online = false;
	    try {
		url = ScanFactory.getScanFactory(ContingenciaSCANMonitor.this.emitente.getParametro().getTipoAmbiente().getCode()).getWsStatus();
	    } catch (final SQLException e) {
		// A failed lookup skips this check only; the timer keeps polling.
		logger.error("Erro ao obter URL do servico SCAN", e);
		return;
	    }

	    // A missing URL leaves online false, so it is reported as offline.
	    if (url == null || url.isEmpty()) {
		logger.error("Ambiente de SCAN não configurado");
	    } else {

		final Map<String, Emitente> contexto = new HashMap<String, Emitente>();
		contexto.put("emitente", ContingenciaSCANMonitor.this.emitente);
		final WsFactory<T> wsFactory = AbstractWsFactory.getFactory(contexto);

		final WSStatusServico<T> ws = wsFactory.getWsStatusServico(url, ContingenciaSCANMonitor.this.emitente);
		online = consultaServico(online, ws, tempoContingencia);
	    }
	    setStatus(online);
	}

	/**
	 * online always comes in false from run; only cStat 107 with tMed at most 60 makes it true,
	 * e.g. tMed 45 gives online while 75 keeps contingency.
	 */
	private boolean consultaServico(boolean online, final WSStatusServico<T> ws, final int tempoContingencia) {
	    // A missing certificate is logged at info; a missing cStat or any other failure is logged
	    // as an error, and both leave online false.
	    try {
		final Map<String, Object> result = ws.consultar(ContingenciaSCANMonitor.this.emitente);
		final Integer cStat = Integer.parseInt(result.get("cStat").toString());

		switch (cStat) {
		case 107:
		    final int tempoMedio = Integer.parseInt(result.get("tMed").toString());
		    if (tempoMedio > tempoContingencia) {
			logger.info(String.format("tempo medio de processamento (%1s) superior ao parametro do sistema (%1s), entrando em contingencia", tempoMedio, tempoContingencia));
		    } else {
			online = true;
		    }
		    break;
		// Code 108 falls through and also logs the 109 message; 113 likewise falls into 114.
		case 108:
		    final Object dhRetorno = result.get("dhRetorno");
		    logger.info(String.format("Sem comunicacao com SCAN, retorno em %1s", dhRetorno));
		case 109:
		    logger.info("Sem comunicacao com SCAN, sem previsão de retorno");
		    break;
		case 113:
		    logger.info("Serviço em processo de desativacao");
		case 114:
		    logger.info("Serviço paralizado para esta UF");
		    break;
		default:
		    logger.info("Sem comunicacao com SCAN, Codigo de erro " + cStat + " - " + result.get("xMotivo"));
		}
	    } catch (final CertificadoNotFoundException e) {
		logger.info(e.getMessage(), e);
	    } catch (final Exception e) {
		logger.error("Nao ha comunicacao com SCAN", e);
		logger.info("Nao ha comunicacao com SCAN", e);
	    }
	    return online;
	}
    }

    @Override
    public boolean isRunning() {
	return this.timer != null;
    }
}
