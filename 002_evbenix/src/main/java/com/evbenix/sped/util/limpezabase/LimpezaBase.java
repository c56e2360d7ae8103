/*
 * Runs and tracks background database clean-up jobs, at most one per Emitente. iniciarLimpezaBase
 * asks the web-service factory for a task built from a ParametroLimpezaBase, registers it in a
 * shared static map and starts it. The LimparBaseTask defined here runs each enabled deletion step
 * in a fixed order against the DAOs, then reports back through done(), which removes the map
 * entry. cancelarLimpezaBase raises the task's stop request and removes the entry, while
 * verificaProcessoLimpezaBase only reads the map. Every map access happens under the
 * LimpezaBase.class monitor, through the static synchronized methods or the explicit block in
 * done().
 */
package com.evbenix.sped.util.limpezabase;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoEntradaStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.EventoStatus;
import com.evbenix.sped.model.status.InutilizacaoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Static registry of running clean-up tasks; its only instance is handed to each task as the
 * FinishListener, so tasks can unregister themselves when they end.
 */
public class LimpezaBase implements FinishListener {

	private static final Logger LOGGER = Logger.getLogger(LimpezaBase.class);
	/**
	 * Running tasks keyed by Emitente. Lookups depend on Emitente's equals and hashCode, and the
	 * map must only be touched while holding the LimpezaBase.class monitor.
	 */
	private static final Map<Emitente, AbstractLimparBaseTask<?>> process = new HashMap<Emitente, AbstractLimparBaseTask<?>>();
	/**
	 * Shared listener passed to every task created in iniciarLimpezaBase and called directly by
	 * cancelarLimpezaBase.
	 */
	private static final LimpezaBase SINGLETON = new LimpezaBase();
	
	private LimpezaBase() { }

	/**
	 * Check, create, register and start happen inside one class-level lock. Two concurrent calls
	 * for the same emitente therefore cannot both pass the null check, and the second gets
	 * IllegalStateException.
	 */
	public static synchronized void iniciarLimpezaBase(ParametroLimpezaBase parametro) throws IllegalStateException {
		Emitente emitente = parametro.getEmitente();
		if (process.get(emitente) != null)
			throw new IllegalStateException("Já há um processo de limpeza de base sendo executado para o emitente "
					+ emitente.toString() + "");
		// The factory is chosen from a one-entry map carrying the emitente, so the concrete task
		// type can vary with it.
		AbstractLimparBaseTask<?> task = AbstractWsFactory.getFactory(Collections.singletonMap("emitente", 
				parametro.getEmitente())).getLimparBaseTask(parametro, SINGLETON);
		// The entry is put before start(). A task's done() needs the same class monitor, so its
		// removal can only run after this method returns and the entry is already in place.
		process.put(emitente, task);
		task.start();
		LOGGER.info("Iniciada limpeza de base para Emitente: " + emitente.getCodigo());
	}

	/**
	 * The DAO lookup result decides which question is asked of the map. On SQLException the error
	 * is logged and false is returned, so a database failure reads as "nothing running".
	 */
	public static synchronized boolean verificaProcessoLimpezaBase(Integer codigoEmitente) {
		try {
			LOGGER.info("Consultando status do processo de limpeza de base para emitente: " + codigoEmitente);
			Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(codigoEmitente);
			boolean ret = false;
			if (emitente != null)
				ret = process.get(emitente) != null;
			else ret = process.size() > 1;
			if (ret)
				LOGGER.info("Verificacao retornou processo de limpeza de base sendo executado para emitente: " + codigoEmitente);
			return ret;
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
			return false;
		}
	}

	/**
	 * A null emitente cancels every registered task. Otherwise only that emitente's task is
	 * stopped, and its entry is removed even when no task was found.
	 */
	public static synchronized void cancelarLimpezaBase(Emitente emitente) {
		if (emitente == null) {
			// copia, pois done() remove as entradas do mapa
			for (AbstractLimparBaseTask<?> task : new ArrayList<AbstractLimparBaseTask<?>>(process.values())) {
				task.interromper();
				// Unregistering here does not wait for the task to reach its next keepRunning
				// check. The task's own finally block will later call done() again for the same
				// emitente.
				SINGLETON.done(task.getParametro().getEmitente());
			}
		} else {
			AbstractLimparBaseTask<?> thread = process.get(emitente);
			if (thread != null)
				thread.interromper();
			// done() is called while this static synchronized method already holds
			// LimpezaBase.class. Its own synchronized block re-enters the same monitor without
			// blocking.
			SINGLETON.done(emitente);
		}
	}

	/**
	 * Called by a task's run() in its finally block, and by cancelarLimpezaBase. Removing an
	 * absent key changes nothing, so repeated calls for one emitente only add log lines.
	 */
	@Override
	public void done(Emitente emitente) {
		LOGGER.info("Finalizada limpeza de base para Emitente: " + emitente.getCodigo());
		// Locks on the class object rather than this, matching the monitor that the static
		// synchronized methods use, so removal cannot interleave with iniciarLimpezaBase's
		// check-then-put.
		synchronized (LimpezaBase.class) {
			process.remove(emitente);
		}
	}

	/**
	 * Environment filter passed to the document and event deletions. The codes are 0 for all
	 * environments, 1 for production and 2 for homologation.
	 */
	public enum Ambiente {
		
		TODOS (0),
		PRODUCAO(1),
		HOMOLOGACAO(2);
		
		private int code;
		
		private Ambiente(int code) {
			this.code = code;
		}
		
		public int getCode() {
			return code;
		}

		public static Ambiente getStatus(int code) {
			switch (code) {
			case 1:
				return PRODUCAO;
			case 2:
				return HOMOLOGACAO;
			default:
				return TODOS;
			}
		}

		/**
		 * The labels are written with HTML entities for the accented letters, so they only render
		 * correctly where HTML is interpreted.
		 */
		@Override
		public String toString() {
			switch (this) {
			case TODOS:
				return "todos ambientes";
			case PRODUCAO:
				return "ambiente de produ&ccedil;&atilde;o";
			case HOMOLOGACAO:
				return "ambiente de homologa&ccedil;&atilde;o";
			// All three constants return earlier; this branch is here so the method ends with a
			// return on every path, as the compiler requires.
			default:
				return "Ambiente desconhecido";
			}
		}
	}

	/**
	 * Range of records to clean. getDataInicial and getDataFinal turn it into concrete dates.
	 */
	public static enum Periodo {

		TODOS, ULTIMO_MES, ULTIMO_TRIMESTRE, ULTIMO_ANO

	}

	/**
	 * Mutable options for one clean-up run. Each excluir flag enables one step of
	 * LimparBaseTask.run, and the emitente is the key used in the process map.
	 */
	public static final class ParametroLimpezaBase {

		private Emitente emitente;
		private Ambiente ambiente;
		private Periodo periodo;
		private boolean excluirHistorico;
		private boolean excluirImpressoes;
		private boolean excluirLotes;
		private boolean excluirDocumentosRejeitados;
		private boolean excluirDocumentosErroXSD;
		private boolean excluirCancelamentos;
		private boolean excluirInutilizacoes;
		private boolean excluirDocumentosEntrada;
		private boolean excluirDocumentosDuplicados;
		private boolean excluirEventosRejeitados;
		private boolean excluirEventosErroXSD;

		public Ambiente getAmbiente() {
			return ambiente;
		}

		public void setAmbiente(Ambiente ambiente) {
			this.ambiente = ambiente;
		}

		public boolean isExcluirDocumentosRejeitados() {
			return excluirDocumentosRejeitados;
		}

		public void setExcluirDocumentosRejeitados(
				boolean excluirDocumentosRejeitados) {
			this.excluirDocumentosRejeitados = excluirDocumentosRejeitados;
		}

		public boolean isExcluirDocumentosErroXSD() {
			return excluirDocumentosErroXSD;
		}

		public void setExcluirDocumentosErroXSD(
				boolean excluirDocumentosErroXSD) {
			this.excluirDocumentosErroXSD = excluirDocumentosErroXSD;
		}

		public boolean isExcluirEventosRejeitados() {
			return excluirEventosRejeitados;
		}

		public void setExcluirEventosRejeitados(boolean excluirEventosRejeitados) {
			this.excluirEventosRejeitados = excluirEventosRejeitados;
		}

		public boolean isExcluirEventosErroXSD() {
			return excluirEventosErroXSD;
		}

		public void setExcluirEventosErroXSD(boolean excluirEventosErroXSD) {
			this.excluirEventosErroXSD = excluirEventosErroXSD;
		}

		public Emitente getEmitente() {
			return emitente;
		}

		public void setEmitente(Emitente emitente) {
			this.emitente = emitente;
		}

		public boolean isExcluirHistorico() {
			return excluirHistorico;
		}

		public void setExcluirHistorico(boolean excluirHistorico) {
			this.excluirHistorico = excluirHistorico;
		}

		public boolean isExcluirImpressoes() {
			return excluirImpressoes;
		}

		public void setExcluirImpressoes(boolean excluirImpressoes) {
			this.excluirImpressoes = excluirImpressoes;
		}

		public boolean isExcluirLotes() {
			return excluirLotes;
		}

		public void setExcluirLotes(boolean excluirLotes) {
			this.excluirLotes = excluirLotes;
		}

		public Periodo getPeriodo() {
			return periodo;
		}

		public void setPeriodo(Periodo periodo) {
			this.periodo = periodo;
		}

		public boolean isExcluirCancelamentos() {
			return excluirCancelamentos;
		}

		public void setExcluirCancelamentos(boolean excluirCancelamentos) {
			this.excluirCancelamentos = excluirCancelamentos;
		}

		public boolean isExcluirInutilizacoes() {
			return excluirInutilizacoes;
		}

		public void setExcluirInutilizacoes(boolean excluirInutilizacoes) {
			this.excluirInutilizacoes = excluirInutilizacoes;
		}

		public boolean isExcluirDocumentosEntrada() {
			return excluirDocumentosEntrada;
		}

		public void setExcluirDocumentosEntrada(boolean excluirDocumentosEntrada) {
			this.excluirDocumentosEntrada = excluirDocumentosEntrada;
		}

		public void setExcluirDocumentosDuplicados(
				boolean excluirDocumentosDuplicados) {
			this.excluirDocumentosDuplicados = excluirDocumentosDuplicados;
		}

		public boolean isExcluirDocumentosDuplicados() {
			return excluirDocumentosDuplicados;
		}

		/**
		 * Combines all 14 fields with the usual 31-multiplier scheme; 1231 and 1237 are the values
		 * Boolean.hashCode gives for true and false. A new field must be added here and in equals
		 * to keep the two consistent.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((ambiente == null) ? 0 : ambiente.hashCode());
			result = prime * result
					+ ((emitente == null) ? 0 : emitente.hashCode());
			result = prime * result + (excluirCancelamentos ? 1231 : 1237);
			result = prime * result + (excluirDocumentosDuplicados ? 1231 : 1237);
			result = prime * result + (excluirDocumentosEntrada ? 1231 : 1237);
			result = prime * result + (excluirDocumentosErroXSD ? 1231 : 1237);
			result = prime * result
					+ (excluirDocumentosRejeitados ? 1231 : 1237);
			result = prime * result + (excluirEventosErroXSD ? 1231 : 1237);
			result = prime * result + (excluirEventosRejeitados ? 1231 : 1237);
			result = prime * result + (excluirHistorico ? 1231 : 1237);
			result = prime * result + (excluirImpressoes ? 1231 : 1237);
			result = prime * result + (excluirInutilizacoes ? 1231 : 1237);
			result = prime * result + (excluirLotes ? 1231 : 1237);
			result = prime * result + ((periodo == null) ? 0 : periodo.hashCode());
			return result;
		}

		/**
		 * Compares the same 14 fields as hashCode. The enum fields are compared by identity, and
		 * the emitente through its own equals, with null handled on either side.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			ParametroLimpezaBase other = (ParametroLimpezaBase) obj;
			if (ambiente != other.ambiente)
				return false;
			if (emitente == null) {
				if (other.emitente != null)
					return false;
			} else if (!emitente.equals(other.emitente))
				return false;
			if (excluirCancelamentos != other.excluirCancelamentos)
				return false;
			if (excluirDocumentosDuplicados != other.excluirDocumentosDuplicados)
				return false;
			if (excluirDocumentosEntrada != other.excluirDocumentosEntrada)
				return false;
			if (excluirDocumentosErroXSD != other.excluirDocumentosErroXSD)
				return false;
			if (excluirDocumentosRejeitados != other.excluirDocumentosRejeitados)
				return false;
			if (excluirEventosErroXSD != other.excluirEventosErroXSD)
				return false;
			if (excluirEventosRejeitados != other.excluirEventosRejeitados)
				return false;
			if (excluirHistorico != other.excluirHistorico)
				return false;
			if (excluirImpressoes != other.excluirImpressoes)
				return false;
			if (excluirInutilizacoes != other.excluirInutilizacoes)
				return false;
			if (excluirLotes != other.excluirLotes)
				return false;
			if (periodo != other.periodo)
				return false;
			return true;
		}

	}

	/**
	 * Default clean-up task that deletes records through the DAOs. The factory in
	 * iniciarLimpezaBase may return this type or another AbstractLimparBaseTask.
	 */
	public static class LimparBaseTask<T extends IDocumento> extends AbstractLimparBaseTask<T> {

		/**
		 * volatile so that a stop requested from the thread calling interromper is seen by the
		 * thread running run().
		 */
		private volatile boolean keepRunning = true;
		
		public LimparBaseTask(ParametroLimpezaBase parametro, FinishListener listener) {
			super(parametro, listener);
		}

		/**
		 * Only clears the flag. A deletion step already in progress finishes; later steps are
		 * skipped because run() checks the flag before each one.
		 */
		@Override
		public void interromper() {
			keepRunning = false;
		}

		/**
		 * Steps run in a fixed order: historico, impressoes, lotes, rejected and XSD-error
		 * documents, rejected and XSD-error events, cancelamentos, inutilizacoes, documentos de
		 * entrada, duplicados. Each runs only if its flag is set and no stop was requested. After
		 * a stop, each remaining step logs the same "will not be removed" message as a disabled
		 * option.
		 */
		@Override
		public void run() {

			Emitente emitente = getParametro().getEmitente();
			
			try {
				Periodo periodo = getParametro().getPeriodo();
				Ambiente ambiente = getParametro().getAmbiente();
				//definicao das datas do periodo
				Date dataInicial = getDataInicial(periodo);
				Date dataFinal = getDataFinal(periodo);
				
				LOGGER.debug("Iniciando limpeza de base para Emitente: " + emitente);

				// The stop flag is read again before each step. Clearing it mid-run therefore
				// skips everything after the step currently executing.
				if (getParametro().isExcluirHistorico() && keepRunning) {
					LOGGER.debug("Iniciando limpeza de historicos para emitente: " + emitente);
					excluirHistorico(dataInicial, dataFinal, emitente);
				} else LOGGER.debug("Historicos do emitente: " + emitente + " não serão removidos");

				if (getParametro().isExcluirImpressoes() && keepRunning){
					LOGGER.debug("Iniciando limpeza de impressoes para emitente: " + emitente);
					excluirImpressoes(dataInicial, dataFinal, emitente);
				} else LOGGER.debug("Impressoes do emitente: " + emitente + " não serão removidas");

				if (getParametro().isExcluirLotes() && keepRunning){
					LOGGER.debug("Iniciando limpeza de lotes para emitente: " + emitente);
					excluirLotes(dataInicial, dataFinal, emitente);
				} else LOGGER.debug("Lotes do emitente: " + emitente + " não serão removidos");

				if (getParametro().isExcluirDocumentosRejeitados() && keepRunning){
					LOGGER.debug("Iniciando limpeza de documentos para emitente: " + emitente);
					excluirDocumentosRejeitados(dataInicial, dataFinal, emitente, ambiente);
				} else LOGGER.debug("Documentos do emitente: " + emitente + " não serão removidos");

				if (getParametro().isExcluirDocumentosErroXSD() && keepRunning){
					LOGGER.debug("Iniciando limpeza de documentos para emitente: " + emitente);
					excluirDocumentosErroXSD(dataInicial, dataFinal, emitente, ambiente);
				} else LOGGER.debug("Documentos do emitente: " + emitente + " não serão removidos");

				if (getParametro().isExcluirEventosRejeitados() && keepRunning){
					LOGGER.debug("Iniciando limpeza de eventos para emitente: " + emitente);
					excluirEventosRejeitados(dataInicial, dataFinal, emitente, ambiente);
				} else LOGGER.debug("Eventos do emitente: " + emitente + " não serão removidos");

				if (getParametro().isExcluirEventosErroXSD() && keepRunning){
					LOGGER.debug("Iniciando limpeza de eventos para emitente: " + emitente);
					excluirEventosErroXSD(dataInicial, dataFinal, emitente, ambiente);
				} else LOGGER.debug("Eventos do emitente: " + emitente + " não serão removidos");

				if (getParametro().isExcluirCancelamentos() && keepRunning){
					LOGGER.debug("Iniciando limpeza de cancelamentos para emitente: " + emitente);
					excluirCancelamentos(dataInicial, dataFinal, emitente);
				} else LOGGER.debug("Cancelamentos do emitente: " + emitente + " não serão removidos");

				if (getParametro().isExcluirInutilizacoes() && keepRunning){
					LOGGER.debug("Iniciando limpeza de inutilizacoes para emitente: " + emitente);
					excluirInutilizacoes(dataInicial, dataFinal, emitente);
				} else LOGGER.debug("Inutilizacoes do emitente: " + emitente + " não serão removidos");

				if (getParametro().isExcluirDocumentosEntrada() && keepRunning){
					LOGGER.debug("Iniciando limpeza de documentos de entrada para emitente: " + emitente);
					excluirDocumentosEntrada(dataInicial, dataFinal, emitente);
				} else LOGGER.debug("Documentos de entrada do emitente: " + emitente + " não serão removidos");

				if (getParametro().isExcluirDocumentosDuplicados() && keepRunning){
					LOGGER.debug("Iniciando limpeza de documentos duplicados para emitente: " + emitente);
					excluirDocumentosDuplicados(dataInicial, dataFinal, emitente);
				} else LOGGER.debug("Documentos duplicados do emitente: " + emitente + " não serão removidos");

			} catch (Exception f) {
				// Any failure, including one from a DAO, is logged and rethrown unchecked. Steps
				// after the failing one do not run.
				LOGGER.error(f.getMessage(), f);
				throw new RuntimeException(f);
			} finally {
				LOGGER.debug("Finalizando limpeza de base para emitente: " + emitente);
				// In finally, so the emitente is unregistered on success, failure and stop alike.
				// Without it, a failed run would leave an entry that makes every later
				// iniciarLimpezaBase for this emitente throw IllegalStateException.
				getListener().done(emitente);
				LOGGER.debug("Limpeza de base para emitente " + emitente + " finalizada");
			}
		}
		
		/**
		 * The history DAO is given the emitente and both bounds. Each excluir method fetches a
		 * fresh DAO from AbstractDAOFactory.getFactory() on every call.
		 */
		@Override
		public void excluirHistorico(Date dataInicial, Date dataFinal, Emitente emitente) {
			AbstractDAOFactory.getFactory().getHistoricoDAO().removerHistoricos(emitente, dataInicial, dataFinal);
		}

		@Override
		public void excluirImpressoes(Date dataInicial, Date dataFinal, Emitente emitente) {
			AbstractDAOFactory.getFactory().getImpressaoDAO().removerImpressoes(emitente, dataInicial, dataFinal);		
		}

		/**
		 * Lots are removed only in the three end states listed: processed with error, processed
		 * successfully, or abandoned.
		 */
		@Override
		public void excluirLotes(Date dataInicial, Date dataFinal,
				Emitente emitente) {
			AbstractDAOFactory.getFactory().getLoteDAO().removerLotes(
					emitente,
					dataInicial,
					dataFinal,
					LoteStatus.PROCESSADO_COM_ERRO,
					LoteStatus.PROCESSADO_COM_SUCESSO,
					LoteStatus.DESISTIDO);
		}

		/**
		 * Removes documents in status REJEITADA, additionally filtered by the chosen Ambiente.
		 */
		@Override
		public void excluirDocumentosRejeitados(Date dataInicial,
				Date dataFinal, Emitente emitente, Ambiente ambiente) {
			AbstractDAOFactory.getFactory().getDocumentoDAO().removerDocumentos(
					emitente,
					dataInicial,
					dataFinal,
					ambiente,
					DocumentoStatus.REJEITADA);
		}

		/**
		 * Despite the XSD in the name, the status passed to the DAO is
		 * DocumentoStatus.ERRO_GERACAO.
		 */
		@Override
		public void excluirDocumentosErroXSD(Date dataInicial, Date dataFinal,
				Emitente emitente, Ambiente ambiente) {
			AbstractDAOFactory.getFactory().getDocumentoDAO().removerDocumentos(
					emitente,
					dataInicial,
					dataFinal,
					ambiente,
					DocumentoStatus.ERRO_GERACAO);			
		}

		/**
		 * Same call as the rejected-documents step, but on the event DAO with
		 * EventoStatus.REJEITADO.
		 */
		@Override
		public void excluirEventosRejeitados(Date dataInicial, Date dataFinal,
				Emitente emitente, Ambiente ambiente) {
			AbstractDAOFactory.getFactory().getEventoDAO().removerEventos(
					emitente,
					dataInicial,
					dataFinal,
					ambiente,
					EventoStatus.REJEITADO);
		}

		/**
		 * Removes events in status EventoStatus.ERRO_GERACAO within the given window and Ambiente.
		 */
		@Override
		public void excluirEventosErroXSD(Date dataInicial, Date dataFinal,
				Emitente emitente, Ambiente ambiente) {
			AbstractDAOFactory.getFactory().getEventoDAO().removerEventos(
					emitente,
					dataInicial,
					dataFinal,
					ambiente,
					EventoStatus.ERRO_GERACAO);
		}

		/**
		 * Only cancellations in CANCELAMENTO_COM_ERRO are removed; this call passes no Ambiente.
		 */
		@Override
		public void excluirCancelamentos(Date dataInicial, Date dataFinal,
				Emitente emitente) {
			AbstractDAOFactory.getFactory().getCancelamentoDAO().removerCancelamentos(
					emitente,
					dataInicial,
					dataFinal,
					CancelamentoStatus.CANCELAMENTO_COM_ERRO);			
		}

		/**
		 * Only inutilizacoes in INUTILIZADO_COM_ERRO are removed, with no Ambiente filter.
		 */
		@Override
		public void excluirInutilizacoes(Date dataInicial, Date dataFinal,
				Emitente emitente) {
			AbstractDAOFactory.getFactory().getInutilizacaoDAO().removerInutilizacoes(
					emitente,
					dataInicial,
					dataFinal,
					InutilizacaoStatus.INUTILIZADO_COM_ERRO);
		}

		/**
		 * Only documentos de entrada marked VERIFICADO_INVALIDO are removed.
		 */
		@Override
		public void excluirDocumentosEntrada(Date dataInicial, Date dataFinal,
				Emitente emitente) {
			AbstractDAOFactory.getFactory().getDocumentoEntradaDAO().removerDocumentosEntrada(
					emitente,
					dataInicial,
					dataFinal,
					DocumentoEntradaStatus.VERIFICADO_INVALIDO);
		}

		/**
		 * No status or Ambiente is passed here; the DAO itself decides which records count as
		 * duplicates.
		 */
		@Override
		public void excluirDocumentosDuplicados(Date dataInicial,
				Date dataFinal, Emitente emitente) {
			AbstractDAOFactory.getFactory().getDocumentoDAO().
				removerDocumentosDuplicados(emitente, dataInicial, dataFinal);
		}

		/** The end of the period's dates (today's last second), null for TODOS; the purge forecast uses it too. */
		public static Date getDataFinal(Periodo periodo) {
			Date dataFinal = null;
			if (periodo != Periodo.TODOS) {
				Calendar cal = Calendar.getInstance();
				// Hour, minute and second are set, but the milliseconds keep the current clock
				// value.
				cal.set(Calendar.HOUR_OF_DAY, 23);
				cal.set(Calendar.MINUTE, 59);
				cal.set(Calendar.SECOND, 59);
				dataFinal = cal.getTime();
			}
			return dataFinal;
		}

		/** The start of the period's dates, null for TODOS; the purge forecast uses it too. */
		public static Date getDataInicial(Periodo periodo) {
			// The start keeps the current time of day; only the month or year field is moved back.
			Date dataInicial = null;
			Calendar cal = Calendar.getInstance();
			switch (periodo) {
			case ULTIMO_TRIMESTRE:
				// Calendar months are zero-based and the calendar is lenient by default. In
				// February (index 1), 1 - 3 = -2 normalizes to November of the previous year.
				cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - 3);
				dataInicial = cal.getTime();
				break;
			case ULTIMO_MES:
				// The day of month is kept. On the 31st of a month whose previous month has 30
				// days, the lenient calendar rolls that day over to the 1st of the current month.
				cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - 1);
				dataInicial = cal.getTime();
				break;
			case ULTIMO_ANO:
				// On a leap day, moving back one year gives a day that does not exist in that
				// year, so the lenient calendar normalizes it to the 1st of March.
				cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 1);
				dataInicial = cal.getTime();
				break;
			case TODOS:
				dataInicial = null;
				break;
			default:
				break;
			}
			return dataInicial;
		}

		/**
		 * Used wherever the task is printed, such as in log messages; it names the emitente taken
		 * from the parameters.
		 */
		@Override
		public String toString() {
			return "Thread de limpeza de base para emitente: " + getParametro().getEmitente();
		}		

	}

}
