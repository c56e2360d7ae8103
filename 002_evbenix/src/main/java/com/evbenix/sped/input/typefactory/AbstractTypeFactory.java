/*
 * Abstract provider of the type factories for each message kind. One process-wide instance is set
 * through setFactory and is then refined per request through getFactoryByContext. Subclasses
 * supply most factories; the printing, e-mail and conscad factories are created here, and the
 * Telnolia variants reuse the regular document and cancellation factories.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.conscad.ConscadTypeFactory;

import java.util.Map;

/**
 * @see InutilizacaoTypeFactory
 * @see CancelamentoTypeFactory
 * 
 * @see DocumentoTypeFactory
 * 
 */
public abstract class AbstractTypeFactory {
	
	private static AbstractTypeFactory factory;
	
	public abstract InutilizacaoTypeFactory getInutilizacaoFactory();
	
	public abstract com.evbenix.sped.input.typefactory.intf.CancelamentoTypeFactory getCancelamentoFactory();
	
	public abstract DocumentoTypeFactory getDocumentoFactory();
	
	public abstract AbstractTypeFactory getFactoryByContext(Map<? extends Object, ? extends Object> contexto);
	
	public abstract EntradaDocumentoTypeFactory getEntradaDocumentoFactory();
	
	public abstract EntradaDocumentoTypeFactory getEntradaCancelamentoFactory();

	public abstract EventoTypeFactory getEventoTypeFactory();
	
	public abstract EventoTypeFactory getEventoEPECTypeFactory();
	
	public abstract MonitorFactory getMonitorFactory();
	
	/**
	 * A new instance is created on every call, as in the e-mail and conscad getters.
	 */
	public ImpressaoTypeFactory getImpressaoTypeFactory() {
		return new ImpressaoTypeFactory();
	}
	
	public EmailTypeFactory getEmailTypeFactory() {
		return new EmailTypeFactory();
	}
	
	public abstract RetornoTypeFactory getRetornoTypeFactory();

	/**
	 * A Telnolia message is converted to this module's own layout before it is read, so its
	 * documents and cancellations are read by the module's own factories.
	 */
	public DocumentoTypeFactory getDocumentoTelnoliaFactory() {
		return getDocumentoFactory();
	}

	public com.evbenix.sped.input.typefactory.intf.CancelamentoTypeFactory getCancelamentoTelnoliaFactory() {
		return getCancelamentoFactory();
	}
	
	public ConscadTypeFactory getConscadTypeFactory() {
		return new ConscadTypeFactory();
	}
	
	public static void setFactory(AbstractTypeFactory factory) {
		AbstractTypeFactory.factory = factory;
	}
	
	/**
	 * setFactory must run first; otherwise the static field is null and this call throws
	 * NullPointerException.
	 */
	public static AbstractTypeFactory getFactory(Map<? extends Object, ? extends Object> contexto) {
		return AbstractTypeFactory.factory.getFactoryByContext(contexto);
	}

}
