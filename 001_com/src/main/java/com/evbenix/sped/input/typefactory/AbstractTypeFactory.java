/*
 * Abstract root for the per-flow type factories. A single static instance is installed with
 * setFactory. getFactory then asks it, through getFactoryByContext, for the factory that fits a
 * given context map. Each subclass supplies the document, cancellation, event, monitor and return
 * factories, while printing, email and Conscad factories have shared defaults.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.conscad.ConscadTypeFactory;

import java.util.Map;

/**
 *========================================================<br>
 *Descrição: Factory de Type<br>
 *<br>
 *========================================================<br>
 */
public abstract class AbstractTypeFactory {
	/**
	 * Set only by setFactory. getFactory dereferences it directly, so setFactory must be called
	 * before the first getFactory or a NullPointerException follows.
	 */
	private static AbstractTypeFactory factory;

	public abstract InutilizacaoTypeFactory getInutilizacaoFactory();
	
	public abstract com.evbenix.sped.input.typefactory.intf.CancelamentoTypeFactory getCancelamentoFactory();
	
	public abstract DocumentoTypeFactory getDocumentoFactory();
	
	/**
	 * Chooses the concrete factory for a context. getFactory always routes through it, so the
	 * installed instance may return itself or another instance.
	 */
	public abstract AbstractTypeFactory getFactoryByContext(final Map<? extends Object,? extends Object> contexto);
	
	public abstract EntradaDocumentoTypeFactory getEntradaDocumentoFactory();
	
	public abstract EntradaDocumentoTypeFactory getEntradaCancelamentoFactory();

	public abstract EventoTypeFactory getEventoTypeFactory();
	
	public abstract EventoTypeFactory getEventoEPECTypeFactory();
	
	public abstract MonitorFactory getMonitorFactory();
	
	public abstract com.evbenix.sped.input.typefactory.intf.CancelamentoTypeFactory getCancelamentoTelnoliaFactory();

	public abstract DocumentoTypeFactory getDocumentoTelnoliaFactory();
	
	public abstract DocumentoTypeFactory getDocumentoTotvsFactory();

	public abstract com.evbenix.sped.input.typefactory.intf.CancelamentoTypeFactory getCancelamentoTotvsFactory();
	
	/**
	 * Each call builds a new instance, so callers get no shared state from these three defaults.
	 */
	public  ImpressaoTypeFactory getImpressaoTypeFactory() {
		return new ImpressaoTypeFactory();
	}
	
	public EmailTypeFactory getEmailTypeFactory() {
		return new EmailTypeFactory();
	}

	public ConscadTypeFactory getConscadTypeFactory() {
		return new ConscadTypeFactory();
	}

	public abstract RetornoTypeFactory getRetornoTypeFactory();
	/**
	 * @param factory The factory to set.
	 */
	public static void setFactory(final AbstractTypeFactory factory) {
		AbstractTypeFactory.factory = factory;
	}

	/**
	 * @return Returns the factory.
	 */
	public static AbstractTypeFactory getFactory(final Map<? extends Object,? extends Object> contexto) {
		// Returns the factory for this context, not the installed instance itself.
		return factory.getFactoryByContext(contexto);
	}
	
}
