package com.evbenix.sped.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * Classe que monitora o status do lote através do protocolo do mesmo.
 *
 * @param <T> o tipo do documento utilizado na montagem do lote
 */
public final class RetornoMonitor<T extends IDocumento> extends SecurityTask implements Monitor {
	
	/**
	 * Period in milliseconds between checks when TMP_CONSULTA_LOTE is unset or blank.
	 */
	private static final int TEMPO_PADRAO_CONSULTA_LOTE = 3000;
	
	/** Logger para geração de mensagens */
	private static final Logger LOGGER = Logger.getLogger(RetornoMonitor.class);

	/** Define o monitoramento de SCAN*/
	private final boolean scan;
	
	/** Define o ambiente para o monitoramento*/
	private final Integer tipoAmbiente;
	
	/** Emitente monitorado; nulo para monitorar todos os emitentes ativos*/
	private final Emitente emitente;
	
	private Timer timer;
	
	/**
	 * Time of the last allowed run per emitente code. Entries are only added or replaced, never
	 * removed.
	 */
	private final Map<Integer, Date> controleDeExecucao;
	
	/**
	 * Instancia um novo monitor de retorno de lote para NFe, configurando o 
	 * ambiente e SCAN
	 * 
	 * @param tipoAmbiente o ambiente utilziado para o monitoramento
	 */
	public RetornoMonitor(final int tipoAmbiente) {
		this.scan = true;
		this.tipoAmbiente = tipoAmbiente;
		this.emitente = null;
		this.controleDeExecucao = new HashMap<Integer, Date>();
	}
	
	/**
	 * Instancia um novo monitor de retorno de lote para NFe, sem SCAN e sem
	 * ambiente definido
	 */
	public RetornoMonitor() {
		this.tipoAmbiente = null;
		this.scan = false;
		this.emitente = null;
		this.controleDeExecucao = new HashMap<Integer, Date>();
	}
		
	/**
	 * Instancia um novo monitor de retorno de lote que efetua o monitoramento 
	 * para o emitente passado na criação.
	 * 
	 * @param e emitente
	 */
	public RetornoMonitor(Emitente e) {
		this.tipoAmbiente = null;
		this.scan = false;
		this.emitente = e;
		this.controleDeExecucao = new HashMap<Integer, Date>();
	}

	@Override
	public void start() {
		if (timer != null) {
			cancel();
			timer.cancel();
		}
		
		String tmpConsultaLote = ConfigCache.INSTANCE.getString("TMP_CONSULTA_LOTE");
		String timerName = "Monitor de retorno de lotes " + (emitente == null ? "" : " - " + emitente);
		
		int period;
		//Configurando donfiguração para consulta de lote de documentos eletrônicos
		if ((tmpConsultaLote != null && tmpConsultaLote.length() > 0) && !(tmpConsultaLote.trim().isEmpty())) {
			// Read as milliseconds and parsed untrimmed, so leading or trailing spaces throw
			// NumberFormatException.
			period = Integer.parseInt(tmpConsultaLote);
			LOGGER.info("Tempo de consulta de lote configurada para " + period + " milissegundos");					
		} else {
			period = TEMPO_PADRAO_CONSULTA_LOTE;
		}		
			
		timer = new Timer(timerName);
		// The first check runs immediately, then one every period milliseconds.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				RetornoMonitor.this.run();
			}
		}, 0, period);
	}
	
	@Override
	public void stop() {
		if (timer != null) {
			timer.cancel();
		}			
	}
	
	@Override
	public void execute() throws Exception {
		// A single try wraps the whole loop. An exception for one emitente skips the remaining
		// ones until the next tick.
		try {
			// Recupera os emitentes a monitorar
			final EmitenteDAO emitenteDao = AbstractDAOFactory.getFactory().getEmitenteDAO();
			// A null emitente field means every active emitente is checked on each tick.
			List<Emitente> emitentes = (emitente == null)? emitenteDao.getEmitentesAtivos() : new ArrayList<Emitente>(Collections.singleton(emitente));

			// This local shadows the emitente field from here on.
			Emitente emitente = null;
			Iterator<Emitente> i = emitentes.iterator();			
			while (i.hasNext()) {
				emitente = i.next();
				boolean valido = validaExecucao(emitente);
				// validaExecucao runs first and records the run time even when the municipality
				// check then excludes the emitente.
				if (valido && ConfiguracoesFornecedorXSD.verificarCodigoMunicipio(emitente.getCodigoMunicipio())) {
					final Map<String, Emitente> contexto = new HashMap<String, Emitente>();
					contexto.put("emitente", emitente);
					RetornoTask<IDocumento> retornoTask = AbstractWsFactory.<IDocumento>getFactory(contexto).getRetornoTask(tipoAmbiente, scan);
					retornoTask.execute(emitente);
					retornoTask = null;
				}
			}
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
	
	private boolean validaExecucao(Emitente emitente) {
		boolean executa = true;
		int tempoConsultaLoteEmMinutos = 3;
		final Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(emitente.getCodigoMunicipio());
		// Throttling applies only when the prefeitura has a positive tempoConsultaLote other than
		// 3. Otherwise every tick runs.
		if (prefeitura != null && prefeitura.getTempoConsultaLote() != null && prefeitura.getTempoConsultaLote() > 0 && prefeitura.getTempoConsultaLote() != tempoConsultaLoteEmMinutos) {
			if (controleDeExecucao.containsKey(emitente.getCodigo())) {
				Date dataDaUltimaExecucao = controleDeExecucao.get(emitente.getCodigo());
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(dataDaUltimaExecucao);
				// The configured value is added as minutes. With 120 and a last run at time t,
				// ticks are skipped until t plus 120 minutes.
				calendar.add(Calendar.MINUTE, prefeitura.getTempoConsultaLote());
				// The timestamp moves only when a run is allowed, so the wait always counts from
				// the last actual run.
				if (new Date().before(calendar.getTime())) {
					LOGGER.debug("Aguardando " + prefeitura.getTempoConsultaLote() + " minutos para reconsulta do lote, tempo configurado na manutenção de prefeituras.");
					executa = false;
				} else {
					atualizaData(emitente);
				}
			} else {
				atualizaData(emitente);
			}
		}
		
		return executa;
	}
	
	private void atualizaData(Emitente emitente) {
		this.controleDeExecucao.put(emitente.getCodigo(), new Date());
	}
}
