/*
 * Declares persistence for ParametroEmailAvancado: a factory, insert, update and a keyless read
 * that returns one object, each call but the factory declaring SQLException.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.ParametroEmailAvancado;

import java.sql.SQLException;

public interface ParametroEmailAvancadoDAO {
	
	public ParametroEmailAvancado newInstance();

	public void inserir(ParametroEmailAvancado parametro) throws SQLException;

	public void atualizar(ParametroEmailAvancado parametro) throws SQLException;

	public ParametroEmailAvancado retornarParametrosAvancados() throws SQLException;
	
}
