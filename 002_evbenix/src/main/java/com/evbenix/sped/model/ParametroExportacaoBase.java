/*
 * Selects what an export run should include, as a list of emitter codes plus eleven boolean
 * switches. Besides the plain accessors, equals and hashCode both read all twelve fields. Two
 * selections match only when their code lists hold the same elements in the same order and every
 * switch agrees. On a new instance every switch is false and emitentes is null.
 */
package com.evbenix.sped.model;

import java.util.List;

public class ParametroExportacaoBase {
	
	/**
	 * Emitter codes, null until set. setEmitentes keeps the caller's list itself rather than a
	 * copy, so later changes to that list change what equals and hashCode return for this object.
	 */
	private List<Integer> emitentes;
	
	private boolean exportarEmitente;
	
	private boolean exportarDocSaida;
	
	private boolean exportarDadoExtendidoDocSaida;
	
	private boolean exportarDenegada;
	
	private boolean exportarDenegadaExtendido;
	
	private boolean exportarDocEntrada;
	
	private boolean exportarCancelamento;
	
	private boolean exportarInutilizacao;
	
	private boolean exportarUsuario;
	
	private boolean exportarPortalB2B;
	
	private boolean exportarGuardian;

	public List<Integer> getEmitentes() {
		return emitentes;
	}

	public void setEmitentes(List<Integer> emitentes) {
		this.emitentes = emitentes;
	}

	public boolean isExportarEmitente() {
		return exportarEmitente;
	}

	public void setExportarEmitente(boolean exportarEmitente) {
		this.exportarEmitente = exportarEmitente;
	}

	public boolean isExportarDocSaida() {
		return exportarDocSaida;
	}

	public void setExportarDocSaida(boolean exportarDocSaida) {
		this.exportarDocSaida = exportarDocSaida;
	}

	public boolean isExportarDadoExtendidoDocSaida() {
		return exportarDadoExtendidoDocSaida;
	}

	public void setExportarDadoExtendidoDocSaida(boolean exportarDadoExtendidoDocSaida) {
		this.exportarDadoExtendidoDocSaida = exportarDadoExtendidoDocSaida;
	}

	public boolean isExportarDenegada() {
		return exportarDenegada;
	}

	public void setExportarDenegada(boolean exportarDenegada) {
		this.exportarDenegada = exportarDenegada;
	}

	public boolean isExportarDenegadaExtendido() {
		return exportarDenegadaExtendido;
	}

	public void setExportarDenegadaExtendido(boolean exportarDenegadaExtendido) {
		this.exportarDenegadaExtendido = exportarDenegadaExtendido;
	}

	public boolean isExportarDocEntrada() {
		return exportarDocEntrada;
	}

	public void setExportarDocEntrada(boolean exportarDocEntrada) {
		this.exportarDocEntrada = exportarDocEntrada;
	}

	public boolean isExportarCancelamento() {
		return exportarCancelamento;
	}

	public void setExportarCancelamento(boolean exportarCancelamento) {
		this.exportarCancelamento = exportarCancelamento;
	}

	public boolean isExportarInutilizacao() {
		return exportarInutilizacao;
	}

	public void setExportarInutilizacao(boolean exportarInutilizacao) {
		this.exportarInutilizacao = exportarInutilizacao;
	}

	public boolean isExportarUsuario() {
		return exportarUsuario;
	}

	public void setExportarUsuario(boolean exportarUsuario) {
		this.exportarUsuario = exportarUsuario;
	}

	public boolean isExportarPortalB2B() {
		return exportarPortalB2B;
	}

	public void setExportarPortalB2B(boolean exportarPortalB2B) {
		this.exportarPortalB2B = exportarPortalB2B;
	}

	public boolean isExportarGuardian() {
		return exportarGuardian;
	}

	public void setExportarGuardian(boolean exportarGuardian) {
		this.exportarGuardian = exportarGuardian;
	}

	/**
	 * Folds the fields in with the usual multiplier of 31, adding 1231 for true and 1237 for false
	 * as Boolean.hashCode does; int overflow simply wraps. Example: a null emitentes gives 31 * 1
	 * + 0 = 31, then a false exportarCancelamento gives 31 * 31 + 1237 = 2198, and each later
	 * switch repeats the same step. Any new field has to be added here and in equals alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((emitentes == null) ? 0 : emitentes.hashCode());
		result = prime * result + (exportarCancelamento ? 1231 : 1237);
		result = prime * result + (exportarDadoExtendidoDocSaida ? 1231 : 1237);
		result = prime * result + (exportarDenegada ? 1231 : 1237);
		result = prime * result + (exportarDenegadaExtendido ? 1231 : 1237);
		result = prime * result + (exportarDocEntrada ? 1231 : 1237);
		result = prime * result + (exportarDocSaida ? 1231 : 1237);
		result = prime * result + (exportarEmitente ? 1231 : 1237);
		result = prime * result + (exportarGuardian ? 1231 : 1237);
		result = prime * result + (exportarInutilizacao ? 1231 : 1237);
		result = prime * result + (exportarPortalB2B ? 1231 : 1237);
		result = prime * result + (exportarUsuario ? 1231 : 1237);
		return result;
	}

	/**
	 * Because the check uses getClass rather than instanceof, an instance of a subclass never
	 * equals a base instance. A null list equals only another null list, so an empty list and null
	 * differ. A non-null list goes through List.equals, which is order-sensitive, so [1, 2] and
	 * [2, 1] differ. The switches are compared directly.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final ParametroExportacaoBase other = (ParametroExportacaoBase) obj;
		if (emitentes == null) {
			if (other.emitentes != null)
				return false;
		} else if (!emitentes.equals(other.emitentes))
			return false;
		if (exportarCancelamento != other.exportarCancelamento)
			return false;
		if (exportarDadoExtendidoDocSaida != other.exportarDadoExtendidoDocSaida)
			return false;
		if (exportarDenegada != other.exportarDenegada)
			return false;
		if (exportarDenegadaExtendido != other.exportarDenegadaExtendido)
			return false;
		if (exportarDocEntrada != other.exportarDocEntrada)
			return false;
		if (exportarDocSaida != other.exportarDocSaida)
			return false;
		if (exportarEmitente != other.exportarEmitente)
			return false;
		if (exportarGuardian != other.exportarGuardian)
			return false;
		if (exportarInutilizacao != other.exportarInutilizacao)
			return false;
		if (exportarPortalB2B != other.exportarPortalB2B)
			return false;
		if (exportarUsuario != other.exportarUsuario)
			return false;
		return true;
	}

}
