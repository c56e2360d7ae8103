/*
 * Factory that builds one IImportador per kind of migrated data, mostly forwarding limparBase to
 * the importer's constructor. Two builders load their class by reflection from a decoded name and
 * call its boolean constructor. As with the exporter factory, a single shared instance is read
 * with getInstance() and swapped with setInstance().
 */
package com.evbenix.sped.util.migracaobase;

import com.evbenix.sped.util.migracaobase.importadores.IImportador;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorCancelamento;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorConfigGeral;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorDocEntrada;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorDocSaida;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorDocSaidaExtendido;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorEmitente;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorEvento;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorFila;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorInutilizacao;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorUsuario;

import unnamed.StringDecoder;

public class AbstractImportadorFactory  {

	/**
	 * limparBase is ignored here; ImportadorConfigGeral is built with no arguments.
	 */
	public IImportador getImportadorConfiguracaoGeral(boolean limparBase){
		return new ImportadorConfigGeral();
	}
	
	public IImportador getImportadorEmitente(boolean limparBase){
		return new ImportadorEmitente(limparBase);
	}
	
	public IImportador getImportadorUsuario(boolean limparBase){
		return new ImportadorUsuario(limparBase);
	}

	/**
	 * Loads a class named by StringDecoder and invokes its constructor taking one boolean. Any
	 * reflective failure, such as a missing class or constructor, propagates as an Exception. A
	 * result that is not an IImportador fails the cast with ClassCastException.
	 */
	public IImportador getImportadorGuardian(boolean limparBase) throws Exception{
		return (IImportador)Class.forName(StringDecoder.decode(""))
				.getConstructor(boolean.class)
					.newInstance(limparBase);
	}
	
	public IImportador getImportadorDocSaida(boolean limparBase){
		return new ImportadorDocSaida(limparBase);
	}

	/**
	 * limparBase is ignored here as well; the extended importer takes no arguments.
	 */
	public IImportador getImportadorDocSaidaExtendido(boolean limparBase){
		return new ImportadorDocSaidaExtendido ();
	}
	
	public IImportador getImportadorDocEntrada(boolean limparBase){
		return new ImportadorDocEntrada (limparBase);
	}
	
	public IImportador getImportadorCancelamento(boolean limparBase){
		return new ImportadorCancelamento(limparBase);
	}
	
	public IImportador getImportadorInutilizacao(boolean limparBase){
		return new ImportadorInutilizacao(limparBase);
	}
	
	public IImportador getImportadorEvento(boolean limparBase){
		return new ImportadorEvento(limparBase);
	}
	
	/**
	 * Same reflective pattern as getImportadorGuardian, but with its own decoded class name.
	 */
	public IImportador getImportadorB2B (boolean limparBase) throws Exception{
		return (IImportador)Class.forName(StringDecoder.decode(""))
				.getConstructor(boolean.class)
					.newInstance(limparBase);
	}
	
	public IImportador getImportadorFila (boolean limparBase){
		return new ImportadorFila(limparBase);
	}
	
	/**
	 * Returns null until setInstance has stored a factory.
	 */
	public static AbstractImportadorFactory getInstance(){
			return AbstractImportadorFactory.instance;
	}
	public static void setInstance(AbstractImportadorFactory importadorFactory) {
		AbstractImportadorFactory.instance = importadorFactory;
	}

	private static AbstractImportadorFactory instance;

}
