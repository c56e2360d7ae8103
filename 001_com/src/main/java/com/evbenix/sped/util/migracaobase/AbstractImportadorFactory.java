/*
 * Creates the importer for each kind of migrated data, passing the sobrescrever flag to the
 * emitente, fila and usuario importers. The active factory is a static instance replaced through
 * setInstance and is null until then. The cancelamento and doc-saida methods return null here
 * unless a subclass overrides them.
 */
package com.evbenix.sped.util.migracaobase;

import com.evbenix.sped.util.migracaobase.importadores.IImportador;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorConfigGeral;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorEmitente;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorFila;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorUsuario;

public class AbstractImportadorFactory
{
	private static AbstractImportadorFactory instance;

	public static void setInstance(AbstractImportadorFactory factory)
	{
		instance = factory;
	}

	public static AbstractImportadorFactory getInstance()
	{
		return instance;
	}

	public IImportador getImportadorCancelamento(boolean sobrescrever)
	{
		return null;
	}

	public IImportador getImportadorEmitente(boolean sobrescrever)
	{
		return new ImportadorEmitente(sobrescrever);
	}

	public IImportador getImportadorConfiguracaoGeral(boolean sobrescrever)
	{
		// The configuration importer is built without the sobrescrever argument, so the flag has
		// no effect on it here.
		return new ImportadorConfigGeral();
	}

	public IImportador getImportadorDocSaida(boolean sobrescrever)
	{
		return null;
	}

	public IImportador getImportadorFila(boolean sobrescrever)
	{
		return new ImportadorFila(sobrescrever);
	}

	public IImportador getImportadorUsuario(boolean sobrescrever)
	{
		return new ImportadorUsuario(sobrescrever);
	}
}
