/*
 * Declares persistence for ParametroEmitenteEntrada in the same shape as the emitente DAO, adding
 * an active-only list, a list filtered by a search string and a list per emitter CNPJ.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.ParametroEmitenteEntrada;

import java.sql.SQLException;
import java.util.List;

public interface ParametroEmitenteEntradaDAO {

	public ParametroEmitenteEntrada newInstance() ;
	
	public List<ParametroEmitenteEntrada> getParametrosAtivos() throws SQLException;
	
	public List<ParametroEmitenteEntrada> getParametros(String buscaCampo) throws SQLException;
	
	/**
	 * The CNPJ is a boxed Long here, so a null can reach the implementation.
	 */
	public List<ParametroEmitenteEntrada> getParametrosEntradaEmitente(Long cnpjEmitente) throws SQLException;	

	public ParametroEmitenteEntrada getParametroByCodigo(int codParametro) throws SQLException;
	
	public void excluirParametroByCodigo(int codigo) throws SQLException;

	/**
	 * Unlike ParametroEmitenteDAO, this CNPJ lookup also requires an nsu string next to the long
	 * CNPJ.
	 */
	public ParametroEmitenteEntrada getParametroByCNPJ(long cnpj, String nsu) throws SQLException;
	
	public void inserir(ParametroEmitenteEntrada p) throws SQLException;

	public void atualizar(ParametroEmitenteEntrada p) throws SQLException;

	public void remover(ParametroEmitenteEntrada p) throws SQLException;

}
