/*
 * Creates, reads, updates, inserts and deletes ParametroEmailTO rows through JPAUtil, addressing
 * them by their integer primary key.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.ParametroEmailDAO;
import com.evbenix.sped.model.ParametroEmail;
import com.evbenix.sped.model.to.ParametroEmailTO;

import java.sql.SQLException;

public final class ParametroEmailJPADAO implements ParametroEmailDAO {

	@Override
	public ParametroEmail newInstance() {
		return new ParametroEmailTO();
	}

	@Override
	public ParametroEmail getParametroByCodigo(int codigo) throws SQLException {
		// Looks the row up by primary key; the int is boxed and passed as the identifier.
		return (ParametroEmail) JPAUtil.retornarObjeto(
				ParametroEmailTO.class, codigo);
	}

	@Override
	public void atualizar(ParametroEmail parametro) throws SQLException {
		JPAUtil.atualizar(parametro, true);
	}

	@Override
	public void inserir(ParametroEmail parametro) throws SQLException {
		JPAUtil.inserir(parametro, true);
	}

	@Override
	public void excluir(int codigo) throws SQLException {
		JPAUtil.remover(ParametroEmailTO.class, codigo);
	}

}
