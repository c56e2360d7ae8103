/*
 * Base web-service factory that keeps one static factory instance for the whole program and
 * supplies default task and service objects for subclasses. setFactory must run before getFactory.
 * getFactory forwards the context properties to the stored instance's getFactoryByContext and
 * casts the result to the caller's document type. The default methods build a new object on each
 * call, except getWsConsultaLote, which returns null.
 */
package com.evbenix.sped.webservice;

import com.evbenix.sped.email.EmailProcess;
import com.evbenix.sped.email.EmailProcessImpl;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroExportacaoBase;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.util.limpezabase.AbstractLimparBaseTask;
import com.evbenix.sped.util.limpezabase.FinishListener;
import com.evbenix.sped.util.limpezabase.LimpezaBase;
import com.evbenix.sped.util.migracaobase.AbstractMigracaoBaseTask;
import com.evbenix.sped.util.migracaobase.MigracaoBase;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;

import java.util.Map;

public abstract class AbstractWsFactory<T extends IDocumento> implements WsFactory<T> {

	/**
	 * One slot is shared by all type arguments. The unchecked cast in getFactory relies on callers
	 * asking for the document type the stored factory was built for.
	 */
	private static AbstractWsFactory<?> factory;

	@Override
	public RetornoTask<T> getRetornoTask(final Integer showProgressDialog, final boolean showTotalFileProgressBar) {

		return new RetornoTask<T>(showProgressDialog, showTotalFileProgressBar);
	}

	@Override
	public AbstractLimparBaseTask<T> getLimparBaseTask(final LimpezaBase.ParametroLimpezaBase parametro, final FinishListener finish) {

		return new LimpezaBase.LimparBaseTask<T>(parametro, finish);
	}

	public static <T extends IDocumento> void setFactory(final AbstractWsFactory<T> factory) {

		AbstractWsFactory.factory = factory;
	}

	@Override
	public AbstractMigracaoBaseTask getImportarBaseTask(final boolean atualizarRegistros, final String fileName) {

		// The arguments reach ImportarBaseTask in the opposite order from this method, file name
		// first.
		return new MigracaoBase.ImportarBaseTask(fileName, atualizarRegistros);
	}

	@Override
	public WsConsultaLote getWsConsultaLote(final String pUrl, final Emitente emitente) {

		// Returns null unless a subclass overrides this method.
		return null;
	}

	@Override
	public EmailProcess getEmailProcessor() {

		return new EmailProcessImpl();
	}

	/**
	 * If setFactory was never called, factory is null and this call throws NullPointerException.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends IDocumento> WsFactory<T> getFactory(final Map<? extends Object, ? extends Object> properties) {

		return (WsFactory<T>) factory.getFactoryByContext(properties);
	}

	@Override
	public AbstractMigracaoBaseTask getExportarBaseTask(final ParametroExportacaoBase parametro) {

		return new MigracaoBase.ExportarBaseTask(parametro);
	}
}
