/*
 * Declares persistence for ParametroEmitenteEntrada: listings by server host, by active state or
 * by emitter CNPJ, lookups by code or by CNPJ plus host, and insert, update, removal and instance
 * creation.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.ParametroEmitenteEntrada;

import java.sql.SQLException;
import java.util.List;

public interface ParametroEmitenteEntradaDAO {	
	
	public List<ParametroEmitenteEntrada> getParametros(String serverHost) throws SQLException;
	
	public List<ParametroEmitenteEntrada> getParametrosAtivos() throws SQLException;
	
	public List<ParametroEmitenteEntrada> getParametrosEntradaEmitente(Long cnpjEmitente) throws SQLException;	
	
	public ParametroEmitenteEntrada getParametroByCodigo(int codigo) throws SQLException;
	
	/**
	 * Unlike the plain emitter parameter lookup, this CNPJ lookup also requires the server host,
	 * the same key that getParametros filters on.
	 */
	public ParametroEmitenteEntrada getParametroByCNPJ(long cnpj, String serverHost) throws SQLException;

	public void inserir(ParametroEmitenteEntrada parametro) throws SQLException;
	
	public void remover(ParametroEmitenteEntrada parametro) throws SQLException;;
	
	public void excluirParametroByCodigo(int codigo) throws SQLException;
	
	public ParametroEmitenteEntrada newInstance();
	
	public void atualizar(ParametroEmitenteEntrada parametro) throws SQLException;
}
