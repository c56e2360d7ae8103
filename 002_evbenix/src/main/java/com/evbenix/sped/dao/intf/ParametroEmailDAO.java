/*
 * Declares persistence for ParametroEmail: a factory for new instances, lookup by int code, and
 * insert, update and delete, each data call declaring SQLException.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.ParametroEmail;

import java.sql.SQLException;

public interface ParametroEmailDAO {

	public ParametroEmail newInstance() ;
	
	public ParametroEmail getParametroByCodigo(int codParametro) throws SQLException;	
	
	public void inserir(ParametroEmail parametro) throws SQLException;	
	
	public void atualizar(ParametroEmail parametro) throws SQLException;	
	
	public void excluir(int codigo) throws SQLException;	
	
}
