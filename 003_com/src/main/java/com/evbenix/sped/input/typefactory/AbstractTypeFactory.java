package com.evbenix.sped.input.typefactory;

import com.evbenix.conscad.ConscadTypeFactory;

import java.util.Map;

/**
 * Fábrica dos Types do SPED
 *
 */
public abstract class AbstractTypeFactory {

	/**
	 * Factory de impressão
	 * 
	 * @return
	 */
	public ImpressaoTypeFactory getImpressaoTypeFactory(){
		return new ImpressaoTypeFactory();
	};

	/**
	 * DocumentoFactory
	 * 
	 * @return DocumentoFactory
	 */
	public abstract DocumentoTypeFactory getDocumentoFactory();

	/**
	 * Factory de entrada de documento
	 * 
	 * @return
	 */
	public abstract EntradaDocumentoTypeFactory getEntradaDocumentoFactory();

	/**
	 * EventoFactory
	 *
	 * @return EventoFactory
	 */
	public abstract EventoTypeFactory getEventoTypeFactory();

	/**
	 * CancelamentoFactory
	 *
	 * @return CancelamentoTypeFactory
	 */
	public abstract CancelamentoTypeFactory getCancelamentoFactory();

	/**
	 * Factory de entrada de cancelamento
	 * 
	 * @return
	 */
	public abstract EntradaDocumentoTypeFactory getEntradaCancelamentoFactory();

	/**
	 * Factory de inutilizacao
	 * 
	 * @return InutilizacaoTypeFactory
	 */
	public abstract InutilizacaoTypeFactory getInutilizacaoFactory();

	/**
	 * Factory do monitor
	 * 
	 * @return MonitorFactory
	 */
	public abstract MonitorFactory getMonitorFactory();

	/**
	 * Factory do retorno
	 * 
	 * @return
	 */
	public abstract RetornoTypeFactory getRetornoTypeFactory();

	/**
	 * Factory do conscad
	 * 
	 * @return ConscadTypeFactory
	 */
	public ConscadTypeFactory getConscadTypeFactory(){
		return new ConscadTypeFactory();
	}

	/**
	 * Tipo do factory.
	 * 
	 * @return
	 */
	public abstract AbstractTypeFactory getFactoryByContext(Map<? extends Object, ? extends Object> context);

	/**
	 * Factory do email
	 * 
	 * @return
	 */
	public EmailTypeFactory getEmailTypeFactory(){
		return new EmailTypeFactory();
	}

	/*
	 * Factory estática.
	 */
	private static AbstractTypeFactory factory;

	/**
	 * Singleton no metodo
	 * 
	 * @param context
	 * @return
	 */
	public static AbstractTypeFactory getFactory(Map<? extends Object, ? extends Object> context){
		return factory.getFactoryByContext(context);
	}

	/**
	 * Registra o factory corrente
	 * 
	 * @param factory
	 */
	public static void setFactory(AbstractTypeFactory factory) {
		AbstractTypeFactory.factory = factory;
	}
}
