/*
 * Watches the SCAN status service for one emitente and starts or stops the two document monitors
 * it owns to match. While it is not online, a 5-second timer task looks up the SCAN status URL for
 * the emitente's environment, queries it and passes the result to setStatus. An online result
 * starts the send and return monitors and cancels the timer. An offline result stops them and
 * reschedules the timer.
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

public final class ContingenciaSCANMonitor<T extends IDocumento> implements PersistentMonitor {

	private static final int MONITOR_INTERVAL = 5 * 1000;
	private static final Logger logger = Logger.getLogger(ContingenciaSCANMonitor.class);
	/**
	 * Starting as OFFLINE makes setStatus(false) a no-op until start has set EM_TRANSICAO.
	 */
	private volatile SistemaStatus status = SistemaStatus.OFFLINE;
	/**
	 * Keyed by class, so it holds one EnviarDocumentosMonitor and one RetornoMonitor, both built
	 * with the emitente's environment code.
	 */
	private final Map<Class<? extends Monitor>, Monitor> scanMonitors = new HashMap<Class<? extends Monitor>, Monitor>();
	private Timer timer;
	private final Emitente emitente;

	public ContingenciaSCANMonitor(Emitente emitente) {
		int tipoAmbiente = emitente.getParametro().getTipoAmbiente().getCode();
		this.emitente = emitente;
		scanMonitors.put(EnviarDocumentosMonitor.class,
				new EnviarDocumentosMonitor<T>(tipoAmbiente));
		scanMonitors.put(RetornoMonitor.class, new RetornoMonitor<T>(tipoAmbiente));
	}

	public SistemaStatus getStatus() {
		return status;
	}

	public void setStatus(final boolean online) {
		synchronized (status) {
			if (online && status == SistemaStatus.ONLINE || !online && status == SistemaStatus.OFFLINE) {
				return;
			}

			if (!online) {
				logger.warn("Comunicação com ambiente SCAN off-line");
				desabilitar();
				// start puts status back to EM_TRANSICAO, so each later offline result passes the
				// check again. desabilitar stops the SCAN monitors, and start cancels the current
				// timer and schedules a new one that first fires 5 s later.
				start();
			} else {
				logger.info("Comunicação com ambiente SCAN on-line");
				habilitar();
				stop();
			}
		}
	}

	private void desabilitar() {
		Collection<Monitor> monitores = this.scanMonitors.values();

		for (Monitor monitor : monitores) {
			monitor.stop();
		}

		status = SistemaStatus.OFFLINE;
	}

	private void habilitar() {
		Collection<Monitor> monitores = this.scanMonitors.values();

		for (Monitor monitor : monitores) {
			monitor.start();
		}

		status = SistemaStatus.ONLINE;
	}

	@Override
	public void start() {
		status = SistemaStatus.EM_TRANSICAO;

		if (timer != null) {
			timer.cancel();
		}

		timer = new Timer("Monitor de contingência - SCAN "
				+ (emitente.getParametro().getTipoAmbiente() == TipoAmbiente.HOMOLOGACAO ? "Homologacao"
						: "Producao"));
		logger.debug("Iniciando monitor de contingencia SCAN " + timer);
		timer.schedule(new ContingenciaScanTask(), MONITOR_INTERVAL, MONITOR_INTERVAL);
	}

	@Override
	public void stop() {
		// timer stays null until start has run, so stop must come after a start.
		timer.cancel();
	}

	private final class ContingenciaScanTask extends TimerTask {

		@Override
		public void run() {
			// A tMed above this fixed 60 counts as offline. ContingenciaTask reads its limit from
			// the emitente's parameters instead.
			int tempoContingencia = 60;
			String url;
			boolean online = false;

			try {
				url = ScanFactory.getScanFactory(emitente.getParametro().getTipoAmbiente().getCode())
						.getWsStatus();
			} catch (SQLException e) {
				logger.error("Erro ao obter URL de status do SCAN", e);
				// A failed URL lookup returns without calling setStatus, so status and timer stay
				// as they are. A null or empty URL instead counts as offline.
				return;
			}

			if (url != null && !url.isEmpty()) {
				Map<String, Emitente> contexto = new HashMap<String, Emitente>();
				contexto.put("emitente", emitente);
				WsFactory<T> wsFactory = AbstractWsFactory.getFactory(contexto);
				WSStatusServico<T> ws = wsFactory.getWsStatusServico(url, emitente);
				online = consultaServico(online, ws, tempoContingencia);
			} else {
				logger.error("Ambiente de SCAN não configurado");
			}
			setStatus(online);
		}

		private boolean consultaServico(boolean online, WSStatusServico<T> ws, int tempoContingencia) {
			try {
				Map<String, Object> result;
				result = ws.consultar(emitente);
				Integer cStat = Integer.parseInt(result.get("cStat").toString());

				// 107 is online only when tMed is at most 60: 45 gives true, 75 gives false. 108
				// has no break, so it also logs the 109 message, and 113 does the same with 114.
				// All codes other than 107 leave online false.
				switch (cStat) {
					case 107:
						int tempoMedio = Integer.parseInt(result.get("tMed").toString());
						if (tempoMedio > tempoContingencia) {
							logger.info(String.format(
									"tempo medio de processamento (%1s) superior ao parametro do sistema (%1s), entrando em contingencia",
									tempoMedio,
									tempoContingencia));
						} else {
							online = true;
						}
						break;
					case 108:
						Object dhRetorno = result.get("dhRetorno");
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
						logger.info("Sem comunicacao com SCAN, Codigo de erro " + cStat + " - "
								+ result.get("xMotivo"));
						break;
				}
				return online;
			} catch (CertificadoNotFoundException e) {
				logger.info(e.getMessage(), e);
			} catch (Exception e) {
				e.printStackTrace();
				logger.error("Nao ha comunicacao com SCAN");
				logger.info("Nao ha comunicacao com SCAN", e);
			}
			return false;
		}
	}
}
