/*
 * Base for per-document-type web-service factories. One static instance, installed through
 * setFactory, is the entry point: getFactory passes the caller's context to that instance's
 * getFactoryByContext, which chooses the concrete factory. The base supplies shared return,
 * base-cleaning, export and import tasks plus e-mail and tracking services, each built new on
 * every call. The remaining WsFactory methods, including getFactoryByContext, are left to
 * subclasses.
 */
package com.evbenix.sped.webservice;

import com.evbenix.sped.email.EmailProcess;
import com.evbenix.sped.email.EmailProcessImpl;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroExportacaoBase;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.tracking.TrackingReportService;
import com.evbenix.sped.tracking.TrackingService;
import com.evbenix.sped.util.limpezabase.AbstractLimparBaseTask;
import com.evbenix.sped.util.limpezabase.FinishListener;
import com.evbenix.sped.util.limpezabase.LimpezaBase;
import com.evbenix.sped.util.migracaobase.AbstractMigracaoBaseTask;
import com.evbenix.sped.util.migracaobase.MigracaoBase;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;

import java.util.Map;

public abstract class AbstractWsFactory<T extends IDocumento> implements WsFactory<T> {

	/**
	 * Shared across every type parameter, so the last setFactory call replaces it for all callers.
	 */
	private static AbstractWsFactory<?> factory;

	public static<T extends IDocumento> void setFactory(AbstractWsFactory<T> factory) {
		AbstractWsFactory.factory = factory;
	}

	/**
	 * setFactory must have run before this, because no default is installed and the field is used
	 * directly. Raw, as its callers use it.
	 */
	@SuppressWarnings("rawtypes")
	public static WsFactory getFactory(Map<? extends Object, ? extends Object> context) {
		return factory.getFactoryByContext(context);
	}
	
	@Override
	public RetornoTask<T> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		return new RetornoTask<T>(tipoAmbiente, scan);
	}
	
	@Override
	public AbstractLimparBaseTask<T> getLimparBaseTask(LimpezaBase.ParametroLimpezaBase parametro, FinishListener listener) {
		return new LimpezaBase.LimparBaseTask<T>(parametro, listener);
	}
	
	@Override
	public AbstractMigracaoBaseTask getExportarBaseTask(ParametroExportacaoBase parametro) {
		return new MigracaoBase.ExportarBaseTask(parametro);  
	}
	
	@Override
	public AbstractMigracaoBaseTask getImportarBaseTask(boolean sobrescrever, String fileName) {
		// The arguments are handed to ImportarBaseTask in reverse order, file name first and then
		// the overwrite flag.
		return new MigracaoBase.ImportarBaseTask(fileName, sobrescrever);
	}
	
	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		// No lot-query client is built here, so callers get null unless a subclass overrides this.
		return null;
	}
	
	@Override
	public EmailProcess getEmailProcessor() {
		return new EmailProcessImpl();
	}
	
	@Override
	public TrackingService getTrackingService() {
		return new TrackingReportService();
	}
}
