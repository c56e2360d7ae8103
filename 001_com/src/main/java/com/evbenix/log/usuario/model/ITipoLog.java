package com.evbenix.log.usuario.model;

/**
 * completaLog gets the log with dataHora, chave, usuario and detalhe already set.
 */
public interface ITipoLog {
	/**
	 * Utilizando instanceof, complete o log com os dados necessários
	 * 
	 * @param logUsuario
	 *            Log a ser completado
	 */
	public void completaLog(ILogUsuario logUsuario);

	/**
	 * @return a descrição detalhada do tipo de Log
	 */
	public String getDescricao();

	/**
	 * @return o código único identificador do Tipo de Log
	 */
	public String getIdentificador();
}
