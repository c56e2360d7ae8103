/*
 * Reads and writes emitter parameter records through the shared JPAUtil helper. Lookups run either
 * by primary key or by JPQL strings built from ParametroEmitenteTO's fully qualified class name,
 * and insert, update and delete hand the object straight to JPAUtil with no extra logic here.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.ParametroEmitenteDAO;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.to.ParametroEmitenteTO;

import java.sql.SQLException;
import java.util.List;

public final class ParametroEmitenteJPADAO implements ParametroEmitenteDAO {

	@Override
	public ParametroEmitente newInstance() {
		return new ParametroEmitenteTO();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ParametroEmitente> getParametros() throws SQLException {
		StringBuilder sb = new StringBuilder("select p from ");
		sb.append(ParametroEmitenteTO.class.getName());
		sb.append(" p");
		return (List<ParametroEmitente>) JPAUtil.retornarObjetos(sb.toString());
	}

	@Override
	public ParametroEmitente getParametroByCodigo(int codigo) throws SQLException {
		// The int code is boxed because the key lookup takes the entity class and an object key.
		return (ParametroEmitente) JPAUtil.retornarObjeto(ParametroEmitenteTO.class, Integer.valueOf(codigo));
	}

	@Override
	public void excluirParametroByCodigo(int codigo) throws SQLException {
		JPAUtil.remover(ParametroEmitenteTO.class, codigo);
	}

	@Override
	public ParametroEmitente getParametroByCNPJ(long cnpj) throws SQLException {
		StringBuilder sb = new StringBuilder("select p from ");
		sb.append(ParametroEmitenteTO.class.getName());
		// p.emitente.cnpj walks the emitter association, so the filter applies to the related
		// emitter's CNPJ, bound as a named parameter rather than concatenated into the query.
		sb.append(" p where p.emitente.cnpj = :cnpj");

		return (ParametroEmitente) JPAUtil.retornarObjeto(sb.toString(),
				new JPAUtil.Parametro("cnpj", Long.valueOf(cnpj)));
	}

	@Override
	public void atualizar(ParametroEmitente emitente) throws SQLException {
		// The second argument true matches the insert and update calls in the other DAOs here
		// except UsuarioJPADAO; its effect lies inside JPAUtil.
		JPAUtil.atualizar(emitente, true);
	}

	@Override
	public void inserir(ParametroEmitente emitente) throws SQLException {
		JPAUtil.inserir(emitente, true);
	}

	@Override
	public void remover(ParametroEmitente emitente) throws SQLException {
		JPAUtil.remover(emitente);
	}

}
