/*
 * Contract of a per-document-type factory that builds each piece of the document pipeline. It
 * covers SOAP clients for the SEFAZ services, processors that apply their returns, background
 * tasks for lots, returns, contingency, cancellation, events, base cleaning and migration, and
 * e-mail and tracking services. The type parameter binds lots, documents, DAOs and processors to
 * one document kind. Callers reach an implementation through AbstractWsFactory.getFactory, which
 * calls getFactoryByContext to choose the implementation for a context map.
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
import com.evbenix.sped.model.TipoEvento;
import com.evbenix.sped.monitor.CancelamentoMonitor;
import com.evbenix.sped.monitor.CancelamentoTask;
import com.evbenix.sped.monitor.EnviarDocumentosMonitor;
import com.evbenix.sped.monitor.EnviarLote;
import com.evbenix.sped.monitor.EventoConsultaTask;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.tracking.TrackingService;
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
import com.evbenix.sped.webservice.consultaurlvisualizacao.WsConsultaUrlVisualizacaoNfse;
import com.evbenix.sped.webservice.evento.RetornoEventoProcessor;
import com.evbenix.sped.webservice.evento.SincronizarEventosDocumento;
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
	 * Client getters receive the endpoint URL and the Emitente the client is built for.
	 * AbstractWsFactory's version of this particular getter returns null.
	 */
	WsConsultaLote getWsConsultaLote(String url, Emitente emitente);
	
	/**
	 * Lets one factory hand off to another chosen from the context map. An implementation may
	 * simply return itself, as DefaultValidatorFactory does for validators.
	 */
	WsFactory<T> getFactoryByContext(Map<? extends Object, ? extends Object> context);

	/**
	 * Processor getters. RetornoCancelamentoProcessor is the cancellation processor; it updates
	 * the document, history and cancellation records from a parsed return.
	 */
	RetornoEnvioLoteProcessor<T> getRetornoEnvioLoteProcessor();

	/**
	 * The cancellation client: WSCancelamento sends the header and body, and builds its SOAP
	 * action from the service and operation names.
	 */
	WSCancelamento getWsCancelamento(String url, Emitente emitente);

	WSInutilizacao getWsInutilizacao(String url, Emitente emitente);
	
	WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente);
	
	WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente);

	WSStatusServico<T> getWsStatusServico(String url, Emitente emitente);

	WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente);
	
	WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente);
	
	WsConsultaCadastro getWsConsultaCadastro(String url, Emitente emitente);
	
	WsEnviarEvento getWsEnviarEvento(String url, Emitente emitente);
	
	RetornoCancelamentoProcessor<T> getRetornoCancelamentoProcessor();

	RetornoInutilizacaoProcessor<T> getRetornoInutilizacaoProcessor();

	/**
	 * Task getters follow. AbstractWsFactory already implements the return, base-cleaning, export
	 * and import tasks, building a new object on each call.
	 */
	RetornoTask<T> getRetornoTask(Integer tipoAmbiente, boolean scan);

	AbstractLimparBaseTask<T> getLimparBaseTask(LimpezaBase.ParametroLimpezaBase paramLimpezaBase, FinishListener listener);

	MontarLoteTask<T> getMontarLoteTask();

	AbstractMigracaoBaseTask getExportarBaseTask(ParametroExportacaoBase parametroExportacaoBase);

	/**
	 * The order here is the overwrite flag, then the file name, which is the reverse of the
	 * ImportarBaseTask constructor.
	 */
	AbstractMigracaoBaseTask getImportarBaseTask(boolean sobrescrever, String fileName);

	TimerTask getReadMailTask(ParametroDocumentoEntradaEmailDAO parametroDAO);

	/**
	 * The parameters describe the lot, the issuer and one document, plus the contingency type,
	 * emission type, queue and print mode to use.
	 */
	AlterarDocumentoParaContingenciaTask<T> getAlterarDocumentoParaContingenciaTask(Lote<T> lote, Emitente emitente, T documento, ContingenciaMonitor.TipoContigencia tipoContingencia, boolean autorizadoUsoNfe, String horario, int tipoEmissao, Fila fila, PrintMode printMode);

	SincronizarDocumento getSincronizador();
	
	/**
	 * Takes the DAO factory to use as an argument. The cancellation and event-query tasks below do
	 * the same.
	 */
	SincronizarEventosDocumento<T> getSincronizadorEventos(DAOFactory<T> daoFactory);
	
	ContingenciaLote<T> getContingenciaLote(Lote<T> lote);
	
	ContingenciaTask<T> getContingenciaTask(ContingenciaMonitor<T> contingenciaMonitor);
	
	CancelamentoTask<T> getCancelamentoTask(Produto produto, DAOFactory<T> daoFactory, Integer ambiente, CancelamentoMonitor<T> monitor);
	
	/**
	 * Recupera uma nova instancia de {@link EventoConsultaTask}.
	 * 
	 * @param daoFactory
	 * @param ambiente
	 * 
	 * @return novaTask
	 */
	EventoConsultaTask<T> getEventoConsultaTask(DAOFactory<T> daoFactory, Integer ambiente);
	
	EnviarLote<T> getEnviarLote(EnviarDocumentosMonitor<T> enviarDocumentosMonitor, Lote<T> lote);
	
	/**
	 * Event return processors are chosen per TipoEvento.
	 */
	RetornoEventoProcessor getRetornoEventoProcessor(TipoEvento tipoEvento);

	EmailProcess getEmailProcessor();
	
	TrackingService getTrackingService();
	
	/**
	 * Unlike the other client getters, this one takes a state code string instead of a URL.
	 */
	WsConsultaUrlVisualizacaoNfse getWsConsultaUrlVisualizacaoNfseSerie(String cUF, Emitente emitente);
}
