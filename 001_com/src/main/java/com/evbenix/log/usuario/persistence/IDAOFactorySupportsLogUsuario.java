package com.evbenix.log.usuario.persistence;

/**
 * Expresssa as fontes de DAO dos entidade possam suportar o log entre o usuário e a entidade.
 */
public interface IDAOFactorySupportsLogUsuario {

	/**
	 * @return o DAO da entidade ILogUsuario
	 */
	public ILogUsuarioDAO getLogUsuarioDAO();
}
