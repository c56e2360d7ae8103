package com.evbenix.sped.util.limpezabase;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.util.Date;

/**
 * Realiza o trabalho de excluir os documentos fiscais cópia. 
 * O usuário informa o período do filtro.
 * 
 * @param <T> Tipo de objeto a ser excluído.
 *
 */
public abstract class AbstractLimparBaseTask<T extends IDocumento> extends Thread
{
	/**
	 * Assigned only in the constructor, and there is no setter. The reference is kept as passed,
	 * so later changes the caller makes to that object are seen by run.
	 */
	private LimpezaBase.ParametroLimpezaBase parametro;
	
	/**
	 * Stored without a null check. Subclasses reach it only through getListener, since the field
	 * is private.
	 */
	private FinishListener listener;
	
	/**
	 * Inicializa os campos de filtro e lógica.
	 * 
	 * @param parametro Parâmetros da limpeza da base.
	 * 
	 * @param listener Ouvinte notificado ao término.
	 */
	public AbstractLimparBaseTask(LimpezaBase.ParametroLimpezaBase parametro, FinishListener listener)
	{
		// The constructor does not start the thread. The task runs only after start() inherited
		// from Thread is called, and run then executes off the caller's thread.
		this.parametro = parametro;
		this.listener = listener;
	}
	
	/**
	 * @return the parametro
	 */
	public LimpezaBase.ParametroLimpezaBase getParametro()
	{
		return parametro;
	}

	public FinishListener getListener()
	{
		return listener;
	}

	/**
	 * Redeclared abstract so every subclass must supply the thread body. Thread's default run,
	 * which delegates to a Runnable, can never be reached here. The subclass decides the order of
	 * the exclusion steps below and when the listener is told. The exclusion methods take period,
	 * emitente and ambiente as arguments instead of reading parametro, so run must pass them in.
	 * interromper is separate from Thread.interrupt, so stopping follows whatever the subclass
	 * implements there.
	 */
	@Override
	public abstract void run();
	
	/**
	 * Interrupção por usuário.
	 */
	public abstract void interromper();
	
	/**
	 * Remove histórico de ações relativas a documentos.
	 * 
	 * @param dataInicio Data inicial do filtro.
	 * 
	 * @param dataFim Data final do filtro.
	 * 
	 * @param emitente Emitente do documento.
	 */
	public abstract void excluirHistorico(Date dataInicio, Date dataFim, Emitente emitente);
	
	/**
	 * Remove possíveis impressões realizadas para documentos selecionados.
	 * 
	 * @param dataInicio Data inicial do filtro.
	 * 
	 * @param dataFim Data final do filtro.
	 * 
	 * @param emitente Emitente do documento.
	  */
	public abstract void excluirImpressoes(Date dataInicio, Date dataFim, Emitente emitente);
	
	/**
	 * Remove registros de lotes do período.
	 * 
	 * @param dataInicio Data inicial do filtro.
	 * 
	 * @param dataFim Data final do filtro.
	 * 
	 * @param emitente Emitente a que pertencem os lotes.
	 */
	public abstract void excluirLotes(Date dataInicio, Date dataFim, Emitente emitente);
	
	/**
	 * Remove documentos rejeitados durante o período.
	 * 
	 * @param dataInicio Data inicial do filtro.
	 * 
	 * @param dataFim Data final do filtro.
	 * 
	 * @param emitente Emitente a que pertencem os documentos.
	 * 
	 * @param ambiente Ambiente da transmissão.
	 */
	public abstract void excluirDocumentosRejeitados(
		Date dataInicio, Date dataFim, Emitente emitente, LimpezaBase.Ambiente ambiente);
	
	/**
	 * Remove documentos com erros de estrutura durante o período.
	 * 
	 * @param dataInicio Data inicial do filtro.
	 * 
	 * @param dataFim Data final do filtro.
	 * 
	 * @param emitente Emitente a que pertencem os documentos.
	 * 
	 * @param ambiente Ambiente da transmissão.
	 */
	public abstract void excluirDocumentosErroXSD(
		Date dataInicio, Date dataFim, Emitente emitente, LimpezaBase.Ambiente ambiente);
	
	/**
	 * Remove eventos rejeitados durante o período.
	 * 
	 * @param dataInicio Data inicial do filtro.
	 * 
	 * @param dataFim Data final do filtro.
	 * 
	 * @param emitente Emitente a que pertencem os documentos.
	 * 
	 * @param ambiente Ambiente da transmissão.
	 */
	public abstract void excluirEventosRejeitados(
		Date dataInicio, Date dataFim, Emitente emitente, LimpezaBase.Ambiente ambiente);
	
	/**
	 * Remove eventos com erros de estrutura durante o período.
	 * 
	 * @param dataInicio Data inicial do filtro.
	 * 
	 * @param dataFim Data final do filtro.
	 * 
	 * @param emitente Emitente a que pertencem os documentos.
	 * 
	 * @param ambiente Ambiente da transmissão.
	 */
	public abstract void excluirEventosErroXSD(
		Date dataInicio, Date dataFim, Emitente emitente, LimpezaBase.Ambiente ambiente);
	
	/**
	 * Remove documentos cancelados durante o período.
	 * 
	 * @param dataInicio Data inicial do filtro.
	 * 
	 * @param dataFim Data final do filtro.
	 * 
	 * @param emitente Emitente a que pertencem os documentos.
	 */
	public abstract void excluirCancelamentos(Date dataInicio, Date dataFim, Emitente emitente);
	
	/**
	 * Remove documentos inutilizados durante o período.
	 * 
	 * @param dataInicio Data inicial do filtro.
	 * 
	 * @param dataFim Data final do filtro.
	 * 
	 * @param emitente Emitente a que pertencem os documentos.
	 */
	public abstract void excluirInutilizacoes(Date dataInicio, Date dataFim, Emitente emitente);
	
	/**
	 * Remove documentos recebidos durante o período.
	 * 
	 * @param dataInicio Data inicial do filtro.
	 * 
	 * @param dataFim Data final do filtro.
	 * 
	 * @param emitente Emitente para qual os documentos foram enviados.
	 */
	public abstract void excluirDocumentosEntrada(Date dataInicio, Date dataFim, Emitente emitente);
	
	/**
	 * Remove documentos duplicados registrados no período.
	 * 
	 * @param dataInicio Data inicial do filtro.
	 * 
	 * @param dataFim Data final do filtro.
	 * 
	 * @param emitente Emitente a que pertencem os documentos.
	 */
	public abstract void excluirDocumentosDuplicados(
		Date dataInicio, Date dataFim, Emitente emitente);
}
