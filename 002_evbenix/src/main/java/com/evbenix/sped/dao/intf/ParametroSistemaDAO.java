/*
 * Declares access to ParametroSistema: a no-argument single lookup and a full list, both declaring
 * SQLException, while insert and update declare no checked exception.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.ParametroSistema;

import java.sql.SQLException;
import java.util.List;

public interface ParametroSistemaDAO {

	public ParametroSistema getParametroSistema() throws SQLException;	
	
	public List<ParametroSistema> getParametrosSistema() throws SQLException;
	
	public void atualizar(ParametroSistema parametro); 

	public void inserir(ParametroSistema p); 
	
	public ParametroSistema newInstance();

}
