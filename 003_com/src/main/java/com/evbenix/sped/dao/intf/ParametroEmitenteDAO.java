/*
 * Declares persistence for ParametroEmitente: lookup by code or CNPJ, listing all, removal by
 * object or code, insert, update and instance creation.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.ParametroEmitente;

import java.sql.SQLException;
import java.util.List;

public interface ParametroEmitenteDAO {

	public ParametroEmitente getParametroByCodigo(int codigo) throws SQLException;

	/**
	 * The CNPJ is a primitive long, so it carries no formatting characters and cannot be null.
	 */
	public ParametroEmitente getParametroByCNPJ(long cnpj) throws SQLException;

	public List<ParametroEmitente> getParametros() throws SQLException;

	public void remover(ParametroEmitente parametro) throws SQLException;
	
	public void excluirParametroByCodigo(int codigo) throws SQLException;

	public void inserir(ParametroEmitente parametro) throws SQLException;	
	
	public void atualizar(ParametroEmitente parametro) throws SQLException;

	public ParametroEmitente newInstance();
}
