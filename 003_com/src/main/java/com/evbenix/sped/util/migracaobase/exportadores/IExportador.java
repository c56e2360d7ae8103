package com.evbenix.sped.util.migracaobase.exportadores;

import com.evbenix.sped.model.Fila;

import java.util.Set;
import java.util.zip.ZipOutputStream;

/**
 * Modelo para os exportadores
 */
public interface IExportador {

	/**
	 * Retorna a fila
	 */
	public Set<Fila> getFila();
	
	/**
	 * Exporta os dados para o arquivo zip informado
	 */
	public void exportar(final ZipOutputStream saida);
	
}
