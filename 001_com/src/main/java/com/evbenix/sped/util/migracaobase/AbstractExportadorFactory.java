/*
 * Hands out the exporter for each kind of data a base export covers, each built around the status
 * map and the entity it needs. The factory in use lives in a static field that the program
 * replaces through setInstance, and getInstance returns null until it is set. The doc-saida and
 * cancelamento methods return null in this class, so a caller gets an exporter for them only from
 * a subclass that overrides them.
 */
package com.evbenix.sped.util.migracaobase;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorConfiguracaoGeral;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorEmitente;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorFila;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorUsuario;
import com.evbenix.sped.util.migracaobase.exportadores.IExportador;

import java.util.Map;
import java.util.Set;

public class AbstractExportadorFactory
{
	private static AbstractExportadorFactory instance;

	public static void setInstance(AbstractExportadorFactory factory)
	{
		instance = factory;
	}

	public static AbstractExportadorFactory getInstance()
	{
		return instance;
	}

	public IExportador getExportadorEmitente(Emitente emitente)
	{
		return new ExportadorEmitente(emitente);
	}

	public IExportador getExportadorDocSaida(Map<String, String> status, Emitente emitente)
	{
		return null;
	}

	public IExportador getExportadorCancelamento(Map<String, String> status, Emitente emitente)
	{
		return null;
	}

	public IExportador getExportadorFila(Map<String, String> status, Set<Fila> filas)
	{
		return new ExportadorFila(status, filas);
	}

	public IExportador getExportadorUsuario(Map<String, String> status)
	{
		return new ExportadorUsuario(status);
	}

	public IExportador getExportadorConfiguracaoGeral(Map<String, String> status)
	{
		return new ExportadorConfiguracaoGeral(status);
	}
}
