/*
 * Declares persistence for ParametroEmitente: a factory, a full list, lookup by int code or by
 * long CNPJ, and insert, update and removal, each data method declaring SQLException.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.ParametroEmitente;

import java.sql.SQLException;
import java.util.List;

public interface ParametroEmitenteDAO {

	public ParametroEmitente newInstance();

	public List<ParametroEmitente> getParametros() throws SQLException;

	public ParametroEmitente getParametroByCodigo(int codParametro) throws SQLException;

	/**
	 * Removal is offered two ways: by int code here, or by passing the entity to remover.
	 */
	public void excluirParametroByCodigo(int codigo) throws SQLException;
	
	public ParametroEmitente getParametroByCNPJ(long cnpj) throws SQLException;

	public void inserir(ParametroEmitente p) throws SQLException;

	public void atualizar(ParametroEmitente p) throws SQLException;

	public void remover(ParametroEmitente p) throws SQLException;

}
