/*
 * Contract of the abstract factory through which the program gets, for one document type T, its
 * background tasks, reply processors, contingency objects, e-mail processor, sync and web-service
 * clients. AbstractWsFactory.getFactory passes context properties to getFactoryByContext, so an
 * implementation can return a variant for that context. Each web-service client is requested with
 * an endpoint URL and an emitter. AbstractWsFactory supplies defaults for the return, cleanup,
 * import, export, e-mail and lot-query members and leaves the rest to subclasses.
 */
package com.evbenix.sped.webservice;

import com.evbenix.sped.contingencia.AlterarDocumentoParaContingenciaTask;
import com.evbenix.sped.contingencia.ContingenciaLote;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.contingencia.ContingenciaTask;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.ParametroDocumentoEntradaEmailDAO;
import com.evbenix.sped.email.EmailProcess;
import com.evbenix.sped.impressao.PrintMode;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroExportacaoBase;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.CancelamentoMonitor;
import com.evbenix.sped.monitor.CancelamentoTask;
import com.evbenix.sped.monitor.EnviarDocumentosMonitor;
import com.evbenix.sped.monitor.EnviarLote;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.util.limpezabase.AbstractLimparBaseTask;
import com.evbenix.sped.util.limpezabase.FinishListener;
import com.evbenix.sped.util.limpezabase.LimpezaBase;
import com.evbenix.sped.util.migracaobase.AbstractMigracaoBaseTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.conscad.WsConsultaCadastro;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.evento.RetornoEventoProcessor;
import com.evbenix.sped.webservice.evento.WsEnviarEvento;
import com.evbenix.sped.webservice.inutilizacao.RetornoInutilizacaoProcessor;
import com.evbenix.sped.webservice.inutilizacao.WSInutilizacao;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

import java.util.Map;
import java.util.TimerTask;

public interface WsFactory<T extends IDocumento> {

	/**
	 * Takes the DAO for inbound-document e-mail parameters and returns a TimerTask, so the result
	 * can be scheduled on a java.util.Timer.
	 */
	public TimerTask getReadMailTask(final ParametroDocumentoEntradaEmailDAO parametroDocumentoEntradaEmailDAO);

	/**
	 * Called by AbstractWsFactory.getFactory with the caller's properties. The result is cast
	 * there to the caller's WsFactory type, so it should share this factory's document type.
	 */
	public WsFactory<T> getFactoryByContext(final Map<? extends Object, ? extends Object> properties);

	/**
	 * The AbstractWsFactory default builds a new LimpezaBase.LimparBaseTask and hands finish to it
	 * as its listener.
	 */
	public AbstractLimparBaseTask<T> getLimparBaseTask(final LimpezaBase.ParametroLimpezaBase parametro, final FinishListener finish);

	/**
	 * The AbstractWsFactory default passes both arguments unchanged to a new RetornoTask.
	 */
	public RetornoTask<T> getRetornoTask(final Integer showProgressDialog, final boolean showTotalFileProgressBar);

	public RetornoCancelamentoProcessor<T> getRetornoCancelamentoProcessor();

	public RetornoEventoProcessor<T> getRetornoEventoProcessor();

	public RetornoEnvioLoteProcessor<T> getRetornoEnvioLoteProcessor();

	public RetornoInutilizacaoProcessor<T> getRetornoInutilizacaoProcessor();

	public ContingenciaLote<T> getContingenciaLote(Lote<T> lote);

	public ContingenciaTask<T> getContingenciaTask(ContingenciaMonitor<T> contingenciaMonitor);

	/**
	 * The DAO factory and monitor are typed to T, so the task works on the same document type as
	 * this factory.
	 */
	public CancelamentoTask<T> getCancelamentoTask(Produto produto, DAOFactory<T> daoFactory, Integer progressoTotal, CancelamentoMonitor<T> cancelamentoMonitor);

	public EnviarLote<T> getEnviarLote(EnviarDocumentosMonitor<T> enviarDocumentosMonitor, Lote<T> lote);

	public MontarLoteTask<T> getMontarLoteTask();
	
	/**
	 * Gets everything needed to move one document of a lot into contingency, including its
	 * printing options: PDF conversion, orientation, queue and print mode.
	 */
	public AlterarDocumentoParaContingenciaTask<T> getAlterarDocumentoParaContingenciaTask(final Lote<T> lote, final Emitente emitente, final T documento, final ContingenciaMonitor.TipoContigencia tipoContigencia, final boolean convertToPDF, final String chaveCancelamento, final int orientation, final Fila fila, final PrintMode printMode);

	public SincronizarDocumento getSincronizador();

	public EmailProcess getEmailProcessor();

	/**
	 * arquivoXML is the file name. The AbstractWsFactory default hands it to
	 * MigracaoBase.ImportarBaseTask together with atualizarRegistros.
	 */
	public AbstractMigracaoBaseTask getImportarBaseTask(final boolean atualizarRegistros, final String arquivoXML);

	public AbstractMigracaoBaseTask getExportarBaseTask(final ParametroExportacaoBase parametro);

    /**
     * The AbstractWsFactory default returns null, so callers must handle a null client unless a
     * subclass overrides it.
     */
    public WsConsultaLote getWsConsultaLote(final String pUrl, final Emitente emitente);

	public WsEnviarEvento getWsEnviarEvento(final String pUrl, final Emitente emitente);

	public WSConsultaDocumento getWsConsultaDocumento(final String pUrl, final Emitente emitente);

	/**
	 * Shares its return type with getWsConsultaDocumento, so callers use either client through the
	 * same WSConsultaDocumento type.
	 */
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(final String pUrl, final Emitente emitente);

	/**
	 * The only web-service client here whose type carries the document type T.
	 */
	public WSStatusServico<T> getWsStatusServico(final String pUrl, final Emitente emitente);

	public WSRecepcaoLote getWsRecepcaoLote(final String pUrl, final Emitente emitente);

	public WSCancelamento getWsCancelamento(final String pUrl, final Emitente emitente);

	public WSInutilizacao getWsInutilizacao(final String pUrl, final Emitente emitente);

	public WSRetRecepcao getWsRetRecepcao(final String pUrl, final Emitente emitente);

	public WsConsultaCadastro getWsConsultaCadastro(final String pUrl, final Emitente emitente);
}
