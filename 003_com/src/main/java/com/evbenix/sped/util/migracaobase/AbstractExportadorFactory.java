/*
 * Factory that builds one IExportador per kind of data to migrate, each bound to the status map,
 * emitente or filas passed in. A single shared instance is reached through getInstance() and
 * replaced through setInstance(), so a subclass can override individual builders for every caller
 * at once.
 */
package com.evbenix.sped.util.migracaobase;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorCancelamento;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorConfiguracaoGeral;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorDocEntrada;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorDocSaida;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorEmitente;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorEvento;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorFila;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorInutilizacao;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorUsuario;
import com.evbenix.sped.util.migracaobase.exportadores.IExportador;

import java.util.Map;
import java.util.Set;

/**
 * Concrete despite its name, so it can be instantiated directly and passed to setInstance.
 */
public class AbstractExportadorFactory  {

	public IExportador getExportadorConfiguracaoGeral(Map<String, String> statusRef){
		return new ExportadorConfiguracaoGeral(statusRef);
	}
	
	public IExportador getExportadorEmitente(Emitente emitente){
		return new ExportadorEmitente(emitente);
	}
	
	public IExportador getExportadorUsuario(Map<String, String> statusRef){
		return new ExportadorUsuario(statusRef);
	}
	
	/**
	 * Builds ExportadorDocSaida with 0 as its third argument, where getExportadorDocSaidaExtendido
	 * passes 1.
	 */
	public IExportador getExportadorDocSaida(Map<String, String> statusRef, Emitente emitente){
		return new ExportadorDocSaida(statusRef, emitente, 0);
	}

	/**
	 * Same exporter class as getExportadorDocSaida; only the third constructor argument differs.
	 */
	public IExportador getExportadorDocSaidaExtendido(Map<String, String> statusRef, Emitente emitente){
		return new ExportadorDocSaida (statusRef, emitente, 1);
	}
	
	/**
	 * The constructor takes emitente before statusRef, the reverse of this method's parameter
	 * order.
	 */
	public IExportador getExportadorDocEntrada(Map<String, String> statusRef, Emitente emitente){
		return new ExportadorDocEntrada(emitente, statusRef);
	}
	
	public IExportador getExportadorCancelamento(Map<String, String> statusRef, Emitente emitente){
		return new ExportadorCancelamento(emitente, statusRef);
	}
	
	/**
	 * Unlike the other builders, this method takes emitente first, matching the constructor order.
	 */
	public IExportador getExportadorInutilizacao(Emitente emitente, Map<String, String> statusRef){
		return new ExportadorInutilizacao(emitente, statusRef);
	}
	
	public IExportador getExportadorEvento(Map<String, String> statusRef, Emitente emitente){
		return new ExportadorEvento(statusRef, emitente);
	}
	
	public IExportador getExportadorFila (Map<String, String> statusRef, Set<Fila> filas){
		return new ExportadorFila(statusRef, filas);
	}

	
	/**
	 * Returns null until setInstance has been called.
	 */
	public static AbstractExportadorFactory getInstance(){
			return AbstractExportadorFactory.instance;
	}
	/**
	 * Replaces the shared factory; only later getInstance calls see the new one.
	 */
	public static void setInstance(AbstractExportadorFactory exportadorFactory) {
		AbstractExportadorFactory.instance = exportadorFactory;
	}

	private static AbstractExportadorFactory instance;

}
