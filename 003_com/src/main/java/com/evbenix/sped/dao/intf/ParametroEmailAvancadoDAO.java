/*
 * Reads, inserts and updates ParametroEmailAvancado; the read takes no key and returns a single
 * object rather than a list.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.ParametroEmailAvancado;

import java.sql.SQLException;

public interface ParametroEmailAvancadoDAO {
	
	public ParametroEmailAvancado retornarParametrosAvancados() throws SQLException;

	public void inserir(ParametroEmailAvancado parametro) throws SQLException;	
	
	public void atualizar(ParametroEmailAvancado parametro) throws SQLException;
	
	public ParametroEmailAvancado newInstance();
}
