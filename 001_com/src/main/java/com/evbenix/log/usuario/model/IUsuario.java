package com.evbenix.log.usuario.model;

/**
 * LogUsuarioFactory refuses to build a log without a user.
 */
public interface IUsuario {
	/**
	 * @return um texto que identifique o usuario para disponibilizar na visualizacao dos Logs de Usuario
	 */
	public String getIdentificador();
}
