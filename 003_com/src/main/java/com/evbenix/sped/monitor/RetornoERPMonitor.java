/*
 * When enabled by configuration, periodically sends processed documents, cancellations and
 * inutilizations back through RetornoFactory handlers. The private constructor reads three
 * properties once: an enable flag, an interval in milliseconds (default 600000, ten minutes) and a
 * batch limit (default 5). start creates a Timer only when enabled. Each run queries each kind of
 * item in the listed statuses, up to limit items, and runs its return handler.
 */
package com.evbenix.sped.monitor;

import com.evbenix.sped.Main;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Inutilizacao;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.InutilizacaoStatus;
import com.evbenix.sped.retorno.RetornoFactory;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public final class RetornoERPMonitor implements Monitor {
	
	private final boolean enabled;
	private final Integer interval;
	private final Integer limit;
	private static Logger logger = Logger.getLogger(RetornoERPMonitor.class);
	private Timer timer;
	/**
	 * Built during class initialization, so the properties are read once, the first time the class
	 * is used. Later changes to the properties have no effect.
	 */
	private static final RetornoERPMonitor instance = new RetornoERPMonitor();
	
	@Override
	public void stop() {
		if (timer != null) {
			timer.cancel();
		}
	}
	
	public static RetornoERPMonitor getInstance() {
		return instance;
	}

	@Override
	public void start() {
		if (enabled) {
			timer = new Timer(StringDecoder.decode(""));
			// The first run waits one full interval, and each later run starts one interval after
			// the previous one.
			timer.schedule(new RetERPTask(), interval, interval);
		}
	}
	
	private RetornoERPMonitor() {
		final String en = Main.getProperty(StringDecoder.decode(""));
		// Enabled only when the property is present and matches, ignoring case and surrounding
		// whitespace. A missing property leaves the monitor disabled.
		enabled = en != null && en.trim().equalsIgnoreCase(StringDecoder.decode(""));
		final String in = Main.getProperty(StringDecoder.decode(""));
		// A non-numeric value makes new Integer throw NumberFormatException, which fails class
		// initialization.
		interval = in == null ? new Integer(600000) : new Integer(in.trim());
		final String li = Main.getProperty(StringDecoder.decode(""));
		limit = li == null ? new Integer(5) : new Integer(li.trim());
	}
	
	private class RetERPTask extends TimerTask {
		
		@Override
		public void run() {
			// Each query is capped at limit, so one run handles at most 3 × limit items, which is
			// 15 with the default of 5.
			final List<IDocumento> lista = AbstractDAOFactory.getFactory().getDocumentoDAO().
				getDocumentosParaRetornoERP(StringDecoder.decode(""), limit,
					DocumentoStatus.AUTORIZADA, DocumentoStatus.REJEITADA, DocumentoStatus.ERRO_GERACAO, DocumentoStatus.EM_CONTINGENCIA);
			final List<Cancelamento> cancelamentos = AbstractDAOFactory.getFactory().getCancelamentoDAO().
				getCancelamentosParaRetornoERP(StringDecoder.decode(""), limit, CancelamentoStatus.CANCELAMENTO_AUTORIZADO,
						CancelamentoStatus.CANCELAMENTO_COM_ERRO);
			final List<Inutilizacao> inutilizacoes = AbstractDAOFactory.getFactory().getInutilizacaoDAO().
				getInutilizacoesParaRetornoERP(StringDecoder.decode(""), limit,
						InutilizacaoStatus.INUTILIZADO_COM_ERRO, InutilizacaoStatus.INUTILIZADO_COM_SUCESSO);
			for (IDocumento documento: lista) {
				// Each item has its own try block, so one failing handler is logged with the item
				// and the run goes on to the rest.
				try {
					RetornoFactory.getRetornoDocumento(documento, false).run();
				} catch (Exception e) {
					logger.error(new StringBuilder(StringDecoder.decode("")).
						append(documento).append(StringDecoder.decode("")).append(e.getMessage()).toString(), e);
				}
			}
			for (Cancelamento cancelamento: cancelamentos) {
				try {
					RetornoFactory.getRetornoCancelamento(cancelamento).run();
				} catch (Exception e) {
					logger.error(new StringBuilder(StringDecoder.decode("")).
						append(cancelamento).append(StringDecoder.decode("")).append(e.getMessage()).toString(), e);
				}
			}
			for (Inutilizacao inutilizacao: inutilizacoes) {
				try {
					RetornoFactory.getRetornoInutilizacao(inutilizacao).run();
				} catch (Exception e) {
					logger.error(new StringBuilder(StringDecoder.decode(""))
						.append(inutilizacao).append(StringDecoder.decode("")).append(e.getMessage()).toString(), e);
				}
			}
		}
	}

}
