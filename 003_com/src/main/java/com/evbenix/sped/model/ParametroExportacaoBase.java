/*
 * Holds a set of on/off export switches and an optional list of integer emitente codes, filled
 * through setters and read back through is-getters by the code that runs an export. The class has
 * no logic beyond value equality. equals and hashCode cover the same set of fields: the emitentes
 * list and the boolean flags checked one by one. Two parameter objects built with the same choices
 * therefore act as one key in hash-based collections.
 */
package com.evbenix.sped.model;

import java.util.List;

public class ParametroExportacaoBase {

	private boolean exportarUsuario;

	private boolean exportarDocEntrada;

	/**
	 * May stay null, and equals and hashCode treat null as a value of its own. The list is held by
	 * reference, so changes the caller makes after setEmitentes are seen here.
	 */
	private List<Integer> emitentes;

	private boolean exportarPortalB2B;

	private boolean exportarCancelamento;

	private boolean exportarDocSaida;

	private boolean exportarEmitente;

	private boolean exportarDadoExtendidoDocSaida;
	
	private boolean exportarInutilizacao;
	
	private boolean exportarGuardian;

	/**
	 * Stores the caller's list itself without copying it. If that list changes later, the hash
	 * code changes too, even while this object is a HashSet element or HashMap key.
	 */
	public void setEmitentes(List<Integer> emitentes) {
		this.emitentes = emitentes;
	}

	public boolean isExportarInutilizacao() {
		return exportarInutilizacao;
	}

	public void setExportarUsuario(boolean exportarUsuario) {
		this.exportarUsuario = exportarUsuario;
	}

	public List<Integer> getEmitentes() {
		return emitentes;
	}

	public void setExportarPortalB2B(boolean exportarPortalB2B) {
		this.exportarPortalB2B = exportarPortalB2B;
	}

	public boolean isExportarEmitente() {
		return exportarEmitente;
	}

	/**
	 * Requires the exact same runtime class, so a subclass instance never equals a base instance.
	 * The list is compared through List.equals, which checks element order as well as values.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final ParametroExportacaoBase other = (ParametroExportacaoBase) obj;
		if (emitentes == null) {
			if (other.emitentes != null) {
				return false;
			}
		} else if (!emitentes.equals(other.emitentes)) {
			return false;
		}
		if (exportarCancelamento != other.exportarCancelamento) {
			return false;
		}
		if (exportarDocEntrada != other.exportarDocEntrada) {
			return false;
		}
		if (exportarDocSaida != other.exportarDocSaida) {
			return false;
		}
		if (exportarEmitente != other.exportarEmitente) {
			return false;
		}
		if (exportarGuardian != other.exportarGuardian) {
			return false;
		}
		if (exportarInutilizacao != other.exportarInutilizacao) {
			return false;
		}
		if (exportarPortalB2B != other.exportarPortalB2B) {
			return false;
		}
		if (exportarUsuario != other.exportarUsuario) {
			return false;
		}
		return true;
	}

	public boolean isExportarGuardian() {
		return exportarGuardian;
	}

	public void setExportarDadoExtendidoDocSaida(
			boolean exportarDadoExtendidoDocSaida) {
		this.exportarDadoExtendidoDocSaida = exportarDadoExtendidoDocSaida;
	}

	public boolean isExportarDocEntrada() {
		return exportarDocEntrada;
	}

	/**
	 * Uses the usual 31-multiplier scheme with 1231 and 1237 for true and false, the same values
	 * Boolean.hashCode uses. With emitentes null the first step gives 31*1+0 = 31, and each flag
	 * then multiplies by 31 and adds 1231 or 1237. Overflow wraps silently, which only changes the
	 * hash value.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((emitentes == null) ? 0 : emitentes.hashCode());
		result = prime * result + (exportarCancelamento ? 1231 : 1237);
		result = prime * result + (exportarDocEntrada ? 1231 : 1237);
		result = prime * result + (exportarDocSaida ? 1231 : 1237);
		result = prime * result + (exportarEmitente ? 1231 : 1237);
		result = prime * result + (exportarGuardian ? 1231 : 1237);
		result = prime * result + (exportarInutilizacao ? 1231 : 1237);
		result = prime * result + (exportarPortalB2B ? 1231 : 1237);
		result = prime * result + (exportarUsuario ? 1231 : 1237);
		return result;
	}

	public boolean isExportarDadoExtendidoDocSaida() {
		return exportarDadoExtendidoDocSaida;
	}

	public void setExportarGuardian(boolean exportarGuardian) {
		this.exportarGuardian = exportarGuardian;
	}

	public void setExportarCancelamento(boolean exportarCancelamento) {
		this.exportarCancelamento = exportarCancelamento;
	}

	public void setExportarDocSaida(boolean exportarDocSaida) {
		this.exportarDocSaida = exportarDocSaida;
	}

	public void setExportarDocEntrada(boolean exportarDocEntrada) {
		this.exportarDocEntrada = exportarDocEntrada;
	}

	public void setExportarInutilizacao(boolean exportarInutilizacao) {
		this.exportarInutilizacao = exportarInutilizacao;
	}

	public boolean isExportarPortalB2B() {
		return exportarPortalB2B;
	}

	public void setExportarEmitente(boolean exportarEmitente) {
		this.exportarEmitente = exportarEmitente;
	}

	public boolean isExportarDocSaida() {
		return exportarDocSaida;
	}

	public boolean isExportarUsuario() {
		return exportarUsuario;
	}

	public boolean isExportarCancelamento() {
		return exportarCancelamento;
	}

}
