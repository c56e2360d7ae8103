/*
 * Declares insert, update and instance creation for ParametroSistema, and reads either the full
 * list or a single record taken with no key.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.ParametroSistema;

import java.sql.SQLException;
import java.util.List;

public interface ParametroSistemaDAO {

	public void inserir(ParametroSistema parametro);
	
	public void atualizar(ParametroSistema parametro);
	
	public ParametroSistema newInstance();
	
	public List<ParametroSistema> getParametrosSistema() throws SQLException;
	
	public ParametroSistema getParametroSistema() throws SQLException;
}
