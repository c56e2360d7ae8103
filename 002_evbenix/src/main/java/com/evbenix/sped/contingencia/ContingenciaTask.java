/*
 * Runs on a ContingenciaMonitor's timer: each run polls the status web service for the monitor's
 * emitente and reports online or offline through setStatus. Online needs cStat 107 with a mean
 * time within the emitente's limit. Forced contingency, errors and all other codes give offline.
 * On an offline poll it also starts a background thread, one at a time across all tasks, that runs
 * up to five lots awaiting sending through ContingenciaLote on a five-thread pool.
 */
package com.evbenix.sped.contingencia;

import com.evbenix.sped.Main;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.status.SistemaStatus;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.WsFactory;
import com.evbenix.sped.webservice.status.WSStatusServico;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class ContingenciaTask<T extends IDocumento> extends TimerTask {
	/**
	 * Logs under ContingenciaMonitor's logger name.
	 */
	private static final Logger LOGGER = Logger.getLogger(ContingenciaMonitor.class);
	/**
	 * Static, so at most one lot check runs at a time across every emitente's task. The background
	 * thread itself sets it and clears it.
	 */
	private static volatile boolean verificaDocEmExec = false;
	protected ContingenciaMonitor<T> monitor;

	public ContingenciaTask(ContingenciaMonitor<T> monitor) {
		this.monitor = monitor;
	}

	@Override
	public void run() {
		int tempoContingencia = monitor.getEmitente().getParametro().getTempoContingencia();
		boolean online = false;
		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("serviceName", "statusServico");
		contexto.put("emitente", monitor.getEmitente());
		contexto.put("produto", Produto.getActiveProduct());
		// The URL is resolved from the service name, emitente and active product, and the same map
		// goes to the web-service factory.
		String url = ServiceLocator.getInstance().getURL(contexto);

		WsFactory<IDocumento> wsFactory = AbstractWsFactory.getFactory(contexto);
		WSStatusServico<T> ws = (WSStatusServico<T>) wsFactory.getWsStatusServico(url,
				monitor.getEmitente());
		online = consultaServico(online, ws, tempoContingencia);

		// No second check starts while one is running. An online poll reloads Main's properties
		// instead.
		if (!online) {
			if (!verificaDocEmExec) {
				verificarContingenciaDeDocumentos();
			}
		} else {
			Main.reloadProperties();
		}

		// Called on every poll. ContingenciaMonitor ignores the first five offline reports before
		// switching.
		monitor.setStatus(online);
	}

	private boolean consultaServico(boolean online, WSStatusServico<T> ws, int tempoContingencia) {
		Map<String, Object> result = null;

		try {
			// With forced contingency the service is not called. The made-up cStat 0 falls to the
			// default branch, so the poll is always offline.
			if (!monitor.getEmitente().getParametro().isContingenciaForcadaHabilitada()) {
				result = ws.consultar(monitor.getEmitente());
			} else {
				result = new HashMap<String, Object>();
				result.put("cStat", "0");
				result.put("xMotivo", "Contingencia forçada habilitada pelo usuário: "
						+ monitor.getEmitente().getParametro().getUsuarioContingenciaForcada());
			}
			return processarRetornoConsulta(tempoContingencia, result);
		} catch (CertificadoNotFoundException e) {
			// A missing certificate is only logged and gives offline without going through
			// processarRetornoConsulta.
			LOGGER.info(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();
			// Any other failure, including one thrown by processarRetornoConsulta above, becomes
			// cStat 999. The default branch logs it with this message and reports offline.
			result = new HashMap<String, Object>();
			result.put("cStat", "999");
			result.put("xMotivo", "Sefaz com problemas de comunicação.");
			return processarRetornoConsulta(tempoContingencia, result);
		}
		return false;
	}

	protected boolean processarRetornoConsulta(int tempoContingencia, Map<String, Object> result) {
		boolean online = false;
		Integer cStat = Integer.parseInt(result.get("cStat").toString());
		switch (cStat) {
			case 107:
				LOGGER.info("Comunicação com SEFAZ online");
				int tempoMedio = Integer.parseInt(result.get("tMed").toString());
				// Online only when tMed does not exceed the limit: with tempoContingencia 10, tMed
				// 10 is online and 12 is offline.
				if (tempoMedio > tempoContingencia) {
					LOGGER.info(String.format(
							"Tempo medio de processamento (%1s) superior ao parametro do sistema (%1s), entrando em contingencia\r\n"
									+ result.toString(),
							tempoMedio,
							tempoContingencia));
				} else {
					online = true;
				}
				break;
			// 108 has no break, so its log is followed by the 109 message, and 113 likewise falls
			// into 114. All four stay offline.
			case 108:
				Object dhRetorno = result.get("dhRetorno");
				LOGGER.info(
						String.format("Sem comunicacao com SEFAZ, retorno em %1s\r\n" + result.toString(),
								dhRetorno));
			case 109:
				LOGGER.info("Sem comunicacao com SEFAZ, sem previsão de retorno\r\n" + result.toString());
				break;
			case 113:
				LOGGER.info("Serviço em processo de desativacao\r\n" + result.toString());
			case 114:
				LOGGER.info("Serviço paralizado para esta UF\r\n" + result.toString());
				break;
			default:
				LOGGER.info("Sem comunicacao com SEFAZ, Codigo de erro " + cStat + " - "
						+ result.get("xMotivo") + "\r\n" + result.toString());
				break;
		}
		return online;
	}

	private void verificarContingenciaDeDocumentos() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					verificaDocEmExec = true;
					// Checked again inside the thread, so a monitor that went ONLINE in the
					// meantime skips the lot query.
					if (monitor.getStatus() != SistemaStatus.ONLINE) {
						LoteDAO<T> loteDAO = AbstractDAOFactory.<T> getFactory().getLoteDAO();
						ExecutorService service = Executors.newFixedThreadPool(5);
						Collection<Lote<T>> lotesPorStatus = loteDAO.getLotesPorStatus(monitor.getEmitente(),
								null,
								false, null, 5, LoteStatus.A_ENVIAR);
						List<Lote<T>> lotesVerificar = new LinkedList<Lote<T>>(
								lotesPorStatus);

						if (lotesVerificar.size() > 0) {
							// Caps the batch at five: with 8 lots found only the first five run,
							// and with 3 all three run.
							lotesVerificar = lotesVerificar
									.subList(0, lotesVerificar.size() > 5 ? 5 : lotesVerificar.size());
							for (Lote<T> lote : lotesVerificar) {
								try {
									// Each lot's ContingenciaLote runs as a Runnable on the pool.
									// A rejected submission is logged and the remaining lots are
									// still submitted.
									service.execute(AbstractWsFactory.getFactory(Collections.emptyMap())
											.getContingenciaLote(lote));
								} catch (RejectedExecutionException e) {
									LOGGER.error("Erro ao verificar lote ", e);
								}
							}

							// After shutdown no new tasks are accepted. Running ones get 45 s, are
							// then interrupted and get 75 s more before an error is logged.
							service.shutdown();
							try {
								if (!service.awaitTermination(45, TimeUnit.SECONDS)) {
									service.shutdownNow();
									if (!service.awaitTermination(75, TimeUnit.SECONDS)) {
										LOGGER.error(
												"Impossível parar Threads de impressão de contingencia. Poderá haver duplicidade de documentos impressas.");
									}
								}
							} catch (InterruptedException e) {
								LOGGER.error("Erro executando impressao de contingencia", e);
							}
						}
					}
				} catch (SQLException e) {
					LOGGER.error(e);
				} finally {
					// Cleared on every exit, including SQLException and runtime failures, so a
					// later offline poll can start another check.
					verificaDocEmExec = false;
				}
			}
		}).start();
	}
}
