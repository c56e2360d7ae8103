/*
 * Periodically finds lots that are waiting to be sent or in contingency and runs an EnviarLote for
 * each on a worker pool. With the no-arg constructor the monitor polls every three seconds and
 * only serves online issuers. With the int constructor it runs in scan mode: it polls every five
 * seconds, serves issuers whether online or not, and passes its environment type to the lot query.
 * If setEmitente is called before start, only that issuer is served. Otherwise each run loads all
 * active issuers.
 */
package com.evbenix.sped.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.util.logger.ProfilerLogger;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;

public final class EnviarDocumentosMonitor<T extends IDocumento> implements Monitor {

	private static Logger logger = Logger.getLogger(EnviarDocumentosMonitor.class);
	private Emitente emitente;
	private final DAOFactory<T> factory;
	private final boolean scan;
	private final Integer tipoAmbiente;
	private Timer timer;
	private SecurityTask loteTask;

	public EnviarDocumentosMonitor(int tipoAmbiente) {
		this.scan = true;
		this.tipoAmbiente = tipoAmbiente;
		this.factory = AbstractDAOFactory.getFactory();
	}

	public EnviarDocumentosMonitor() {
		this.tipoAmbiente = null;
		this.factory = AbstractDAOFactory.getFactory();
		this.scan = false;
	}

	public void setEmitente(Emitente emitente) {
		this.emitente = emitente;
	}

	public final class SendLoteTask extends SecurityTask {

		private ExecutorService service = null;
		private Emitente emitente;

		public SendLoteTask() {
		}

		public SendLoteTask(Emitente emitente) {
			this.emitente = emitente;
		}

		/**
		 * Pool size comes from QTD_ENV_LOTE. "8" gives eight threads. A missing or empty value, or
		 * one that fails to parse, keeps the default of 4.
		 */
		private ExecutorService getThreadPool() {
			if (service == null) {
				int qtd = 4;

				try {
					String qtdEnv = ConfigCache.INSTANCE.getString("QTD_ENV_LOTE");

					if (qtdEnv != null && !qtdEnv.equals("")) {
						qtd = Integer.parseInt(qtdEnv);
					}

				} catch (Exception e) {
					logger.error("Propriedade QTD_ENV_LOTE com valor inválido. Assumindo valor padrão 4.");
				}

				service = Executors.newFixedThreadPool(qtd, new DefaultThreadFactory("envioMonitor", "env"));
			}

			return service;
		}

		@Override
		public void execute() throws Exception {
			LoteDAO<T> loteDAO = factory.getLoteDAO();

			EmitenteDAO emitenteDao = factory.getEmitenteDAO();
			List<Emitente> emitentes = new ArrayList<Emitente>();

			if (this.emitente == null) {
				emitentes = emitenteDao.getEmitentesAtivos();
			} else {
				emitentes.add(this.emitente);
			}

			Emitente emitente = null;
			Iterator<Emitente> i = emitentes.iterator();

			while (i.hasNext()) {
				emitente = i.next();

				// In scan mode the issuer's online flag is ignored.
				if (emitente.isOnline() || scan) {

					long start = System.currentTimeMillis();

					Collection<Lote<T>> lotes = loteDAO.getLotesPorStatus(emitente, false, scan, tipoAmbiente, 20, LoteStatus.A_ENVIAR, LoteStatus.EM_CONTINGENCIA);

					ProfilerLogger.trace("Tempo para consulta dos lotes: " + (System.currentTimeMillis() - start));

					start = System.currentTimeMillis();

					if (lotes != null && !lotes.isEmpty()) {

						for (Lote<T> lote : lotes) {

							// Passes this monitor along with the lot to the EnviarLote that the
							// web-service factory creates.
							EnviarLote<T> loteSend = AbstractWsFactory.getFactory(Collections.emptyMap()).getEnviarLote(
									EnviarDocumentosMonitor.this, lote);
							getThreadPool().execute(loteSend);
						}
					} else if (service != null && !service.isShutdown()) {
						service.shutdown();
						service = null;
					}
				}
			}
		}
	}

	@Override
	public void start() {

		// Restarts cleanly on repeated calls. The timer name shows the issuer and, in scan mode,
		// the environment: homologation or production.
		if (timer != null) {
			loteTask.cancel();
			timer.cancel();
		}

		String timerName = "Monitor de envio de documentos " + (emitente == null ? "" : " - " + emitente);
		int period;

		if (!scan) {
			period = 3 * 1000;
		} else {
			period = 5 * 1000;
			timerName += "(SCAN) " + (TipoAmbiente.get(tipoAmbiente) == TipoAmbiente.HOMOLOGACAO ? "Homologacao" : "Producao");
		}

		timer = new Timer(timerName);
		loteTask = new SendLoteTask(emitente);
		timer.schedule(loteTask, 0, period);
	}

	@Override
	public void stop() {
		if (timer != null) {
			timer.cancel();
		}
	}

	public boolean isScan() {
		return scan;
	}

	public Integer getTipoAmbiente() {
		return tipoAmbiente;
	}
}
