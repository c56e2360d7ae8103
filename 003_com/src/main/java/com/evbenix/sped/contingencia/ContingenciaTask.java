/*
 * Periodically checks whether the online service answers again and records the result on the
 * shared monitor. run resolves the status service URL and calls consultarStatus, which either
 * queries the service or, when forced contingency is enabled, builds a reply locally.
 * processarRetornoConsulta turns that reply into true only for code 107 with an average time
 * within the configured limit. While the result is false and no resend is active, enviarLotes
 * resends up to five pending batches on a background thread; the static running flag guards
 * against overlapping resends.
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

import unnamed.StringDecoder;

/**
 * Realiza a preocupação de verificar se o serviço online voltou.
 */
public class ContingenciaTask<T extends IDocumento> extends TimerTask {

	private static final Logger logger = Logger.getLogger(ContingenciaMonitor.class);
	protected ContingenciaMonitor<T> monitor;
	/**
	 * Static, so it is shared by every task instance; set by the resend thread and read by run to
	 * skip starting a second resend while one is still active.
	 */
	private volatile static boolean running = false;

	/**
	 * Reenvia os lotes pendentes para a SEFAZ
	 */
	private void enviarLotes() {
		// Resending happens off the Timer thread, so run returns at once instead of waiting up to
		// 120 seconds for the pool to finish.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
				
				running = true;
				
				// The status is checked again when the thread starts; if the monitor is already
				// online it returns, and finally still clears the flag.
				if (monitor.getStatus() == SistemaStatus.ONLINE) {
					return;
				}

				LoteDAO loteDAOMDFe = AbstractDAOFactory.getFactory().getLoteDAO();
				// Five threads match the limit of five batches passed to the DAO below, so every
				// selected batch can run at once.
				ExecutorService service = Executors.newFixedThreadPool(5);
				// Asks for this emitter's batches in A_ENVIAR status, with 5 passed as the limit.
				Collection<Lote> lotes = loteDAOMDFe.getLotesPorStatus(monitor.getEmitente(), null, false, null, 5, LoteStatus.A_ENVIAR);

				if (new LinkedList<Lote>(lotes).size() > 0) {
					// Keeps at most the first five: 7 returned gives indexes 0 to 4, and 3
					// returned keeps all three.
					List<Lote> subList = new LinkedList<Lote>(lotes).subList(0, new LinkedList<Lote>(lotes).size() > 5 ? 5 : new LinkedList<Lote>(lotes).size());
					for (Lote<IDocumento> lote : subList) {
						try {
							// Each batch gets its own runnable from a factory built with an empty
							// parameter map; a rejected submission is logged and the loop moves
							// on.
							Runnable ws = AbstractWsFactory.getFactory(Collections.<String, Object>emptyMap()).getContingenciaLote(lote);
							service.execute(ws);
						} catch (RejectedExecutionException e) {
							logger.error(StringDecoder.decode(""), e);
						}
					}
					
					// shutdown accepts no new work, then waits 45 seconds; if batches are still
					// running, shutdownNow interrupts them and waits up to 75 seconds more.
					service.shutdown();
					
					try {
						if (!service.awaitTermination(45, TimeUnit.SECONDS)) {
							service.shutdownNow();
							if(!service.awaitTermination(75, TimeUnit.SECONDS))
								logger.error(StringDecoder.decode(""));
						}
					} catch (InterruptedException e) {
						logger.error(StringDecoder.decode(""), e);
					}
				}
				
				
				}catch (SQLException e) {
					logger.error(e);
				}finally {
					// Runs on every exit path, including the early return, so a later run can
					// start a new resend.
					running = false;
				}
				
				
			}
		}).start();

	}

	public ContingenciaTask(ContingenciaMonitor<T> ctm) {
		this.monitor = ctm;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		Map<String, Object> parametros;
		boolean statusOK = false;
		// Read once per run and passed down as the threshold for the average response time.
		int tempoContingencia = monitor.getEmitente().getParametro().getTempoContingencia();

		parametros = new HashMap<String, Object>();
		parametros.put(StringDecoder.decode(""), StringDecoder.decode(""));
		parametros.put(StringDecoder.decode(""), monitor.getEmitente());
		parametros.put(StringDecoder.decode(""), Produto.getActiveProduct());

		String urlWS = ServiceLocator.getInstance().getURL(parametros);

		statusOK = consultarStatus(statusOK, AbstractWsFactory.getFactory(parametros).getWsStatusServico(urlWS, monitor.getEmitente()), tempoContingencia);

		// Batches are resent only while offline; a positive answer reloads the properties through
		// Main instead.
		if (!statusOK) {
			if (!running)
				enviarLotes();
		} else {
			Main.reloadProperties();
		}
		// The monitor is updated after every run, whatever the outcome.
		monitor.setStatus(statusOK);

	}

	@SuppressWarnings("unchecked")
	private boolean consultarStatus(boolean statusOK, WSStatusServico<T> wsStatusServico, int tempoContingencia) {
		Map<String, Object> retorno = null;
		try {

			// verifica se ha forcamento de contingencia
			if (!monitor.getEmitente().getParametro().isContingenciaForcadaHabilitada()) {
				retorno = wsStatusServico.consultar(monitor.getEmitente());
			} else {
				// With forced contingency the service is not called; the reply is built locally
				// and one entry includes the user configured for the forced mode.
				retorno = new HashMap<String, Object>();
				retorno.put(StringDecoder.decode(""), StringDecoder.decode(""));
				retorno.put(StringDecoder.decode(""), StringDecoder.decode("") + monitor.getEmitente().getParametro().getUsuarioContingenciaForcada());
			}

			statusOK = processarRetornoConsulta(tempoContingencia, retorno);
		} catch (CertificadoNotFoundException cfe) {
			// A missing certificate yields false directly, without processing any reply.
			logger.info(cfe.getMessage(), cfe);
			statusOK = false;
		} catch (Exception e) {
			// Any other failure becomes a locally built reply that goes through the same
			// processing as a real one.
			retorno = new HashMap<String, Object>();
			retorno.put(StringDecoder.decode(""), StringDecoder.decode(""));
			retorno.put(StringDecoder.decode(""), StringDecoder.decode(""));
			statusOK = processarRetornoConsulta(tempoContingencia, retorno);
		}
		return statusOK;
	}

	protected boolean processarRetornoConsulta(int tempoContingencia, Map<String, Object> retorno) {
		boolean statusOK = false;
		// The code is parsed from the reply's text; a non-numeric value throws
		// NumberFormatException to the caller.
		Integer codigoStatus = Integer.parseInt(retorno.get(StringDecoder.decode("")).toString());

		switch (codigoStatus) {
		case 107:
			logger.info(StringDecoder.decode(""));
			int tempoMedio = Integer.parseInt(retorno.get(StringDecoder.decode("")).toString());
			// With a limit of 10, an average of 5 gives true and 12 gives false, logging both
			// values.
			if (tempoMedio > tempoContingencia) {
				logger.info(String.format(StringDecoder.decode("") + retorno.toString(), tempoMedio, tempoContingencia));
			} else {
				statusOK = true;
			}
			break;
		// Code 108 logs the reason, then also runs the 109 logging; both leave the result false.
		case 108:
			Object motivo = retorno.get(StringDecoder.decode(""));
			logger.info(String.format(StringDecoder.decode("") + retorno.toString(), motivo));
			// segue para o caso 109
		case 109:
			logger.info(StringDecoder.decode("") + retorno.toString());
			break;
		case 113:
			logger.info(StringDecoder.decode("") + retorno.toString());
			// segue para o caso 114
		case 114:
			logger.info(StringDecoder.decode("") + retorno.toString());
			break;
		// Any other code is logged with the full reply and gives false.
		default:
			logger.info(StringDecoder.decode("") + codigoStatus + StringDecoder.decode("") + retorno.get(StringDecoder.decode("")) + "\r\n" + retorno.toString());
			break;
		}

		return statusOK;
	}

}
