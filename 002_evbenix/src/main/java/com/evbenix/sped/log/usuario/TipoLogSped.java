/*
 * Enumerates the two user-log event types, each with a display description.
 */
package com.evbenix.sped.log.usuario;

import com.evbenix.log.usuario.model.ILogUsuario;
import com.evbenix.log.usuario.model.ITipoLog;

public enum TipoLogSped implements ITipoLog {

	LOGIN("Login"),
	LOGOUT("Logout");

	private String descricao;

	TipoLogSped(final String descricao) {
		this.descricao = descricao;
	}

	public void completaLog(final ILogUsuario usuario) {
		// Stores the constant name rather than the description, so getTipoLog can resolve the
		// stored value back to this constant.
		usuario.setTipo(name());
	}

	public String getDescricao() {
		return descricao;
	}

	public String getIdentificador() {
		return name();
	}

}
