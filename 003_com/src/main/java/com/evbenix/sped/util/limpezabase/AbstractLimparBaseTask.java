/*
 * Base for a database cleanup that runs as its own thread. Subclasses implement run() and the
 * per-category deletion methods, each taking a date range and an Emitente, plus interromper() to
 * stop the work. The constructor stores the parameters and a FinishListener, which subclasses read
 * back through getParametro() and getListener().
 */
package com.evbenix.sped.util.limpezabase;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.util.Date;

public abstract class AbstractLimparBaseTask <T extends IDocumento>extends Thread {

	private LimpezaBase.ParametroLimpezaBase params;
	private FinishListener final_;
	
	public LimpezaBase.ParametroLimpezaBase getParametro() {
		return params;
	}

	public abstract void interromper();

	public AbstractLimparBaseTask(LimpezaBase.ParametroLimpezaBase params, FinishListener final_) {
		super();
		this.params = params;
		this.final_ = final_;
	}

	public abstract void excluirDocumentosHomologacao(Date dataInicio, Date dataFim, Emitente e);
	
	public abstract void excluirCancelamentos(Date dataInicio, Date dataFim, Emitente e);

	public abstract void excluirHistorico(Date dataInicio, Date dataFim, Emitente e);
	
	/**
	 * Redeclared abstract so that every subclass must override Thread.run; start() then runs it on
	 * a new thread.
	 */
	@Override
	public abstract void run();

	public FinishListener getListener() {
		return final_;
	}

	public abstract void excluirImpressoes(Date dataInicio, Date dataFim, Emitente e) ;

	public abstract void excluirLotes(Date dataInicio, Date dataFim, Emitente e);

	public abstract void excluirDocumentosProducao(Date dataInicio, Date dataFim, Emitente e);

	public abstract void excluirInutilizacoes(Date dataInicio, Date dataFim, Emitente e);

	public abstract void excluirDocumentosEntrada(Date dataInicio, Date dataFim, Emitente e);
}
