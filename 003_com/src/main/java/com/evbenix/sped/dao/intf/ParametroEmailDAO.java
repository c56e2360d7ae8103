/*
 * Declares insert, update, delete and lookup of ParametroEmail by primitive int code, so no null
 * code can be passed, plus instance creation.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.ParametroEmail;

import java.sql.SQLException;

public interface ParametroEmailDAO {

	public void inserir(ParametroEmail parametro) throws SQLException;
	
	public void atualizar(ParametroEmail parametro) throws SQLException;

	public void excluir(int codigo) throws SQLException;
	
	public ParametroEmail getParametroByCodigo(int codigo) throws SQLException;

	public ParametroEmail newInstance();
}
