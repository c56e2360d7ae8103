package com.evbenix.log.usuario.persistence;

import com.evbenix.log.usuario.model.ILogUsuario;
import com.evbenix.log.usuario.model.LogUsuarioFilterBy;
import com.evbenix.log.usuario.model.LogUsuarioOrderBy;

import java.sql.SQLException;
import java.util.List;

/**
 * Operações de persistência que sua entidade logável precisa ter.
 */
public interface ILogUsuarioDAO {
	/**
	 * @return uma instancia de ILogUsuario compatível com sua entidade
	 */
	public ILogUsuario newInstance();

	/**
	 * Insere uma novo Log de usuário
	 * 
	 * @param logUsuario
	 *            Log de usuário a ser inserido
	 * @throws SQLException
	 */
	public void insert(ILogUsuario logUsuario) throws SQLException;

	/**
	 * Obtém os logs registrado para entidade
	 * 
	 * @param filtro
	 * @param ordenacao
	 * @param inicio
	 * @param quantidade
	 * @return os logs encontrados
	 * @throws SQLException
	 */
	public List<ILogUsuario> getLogsUsuario(LogUsuarioFilterBy filtro, LogUsuarioOrderBy ordenacao, Integer inicio, Integer quantidade) throws SQLException;
}
