/*
 * Gives create, read, update and delete access to emitter parameters stored as ParametroEmitenteTO
 * rows through JPAUtil. Lookup and deletion by code use JPAUtil's class-based overloads. The list
 * and CNPJ lookups build query strings from the TO's class name. newInstance returns the TO, so
 * callers fill that type before inserir or atualizar.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.ParametroEmitenteDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.to.ParametroEmitenteTO;

import java.sql.SQLException;
import java.util.List;

public final class ParametroEmitenteJPADAO implements ParametroEmitenteDAO {

	@Override
	public ParametroEmitente newInstance() {
		return new ParametroEmitenteTO();
	}

	@Override
	public List<ParametroEmitente> getParametros() throws SQLException {
		String query = "select p from " + ParametroEmitenteTO.class.getName() + " p";
		return JPAUtil.<ParametroEmitente>retornarObjetos(query);
	}
	
	@Override
	public ParametroEmitente getParametroByCodigo(int codigo) throws SQLException {
		// Passes the TO class and the code to JPAUtil's class-based overload instead of building a
		// query.
		return (ParametroEmitente) JPAUtil.retornarObjeto(ParametroEmitenteTO.class, codigo);
	}
	
	@Override
	public void excluirParametroByCodigo(int codigo) throws SQLException {
		// Deletes through the class-and-code overload, without loading the row here first.
		JPAUtil.remover(ParametroEmitenteTO.class, codigo);
	}

	@Override
	public ParametroEmitente getParametroByCNPJ(long cnpj) throws SQLException {
		// Matches the CNPJ on the associated emitter's cnpj property, bound as a named parameter.
		String query = "select p from " + ParametroEmitenteTO.class.getName() + " p where p.emitente.cnpj = :cnpj";
		return (ParametroEmitente) JPAUtil.retornarObjeto(query, new Parametro("cnpj", cnpj));
	}

	@Override
	public void atualizar(ParametroEmitente parametroEmitente) throws SQLException {
		JPAUtil.atualizar(parametroEmitente, true);
	}

	@Override
	public void inserir(ParametroEmitente parametroEmitente) throws SQLException {
		JPAUtil.inserir(parametroEmitente, true);
		
	}

	@Override
	public void remover(ParametroEmitente parametroEmitente) throws SQLException {
		JPAUtil.remover(parametroEmitente);
	}
}
