/*
 * Inserts, updates and reads the advanced e-mail settings through JPAUtil, using
 * ParametroEmailAvancadoTO as the entity.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.ParametroEmailAvancadoDAO;
import com.evbenix.sped.model.ParametroEmailAvancado;
import com.evbenix.sped.model.to.ParametroEmailAvancadoTO;

import java.sql.SQLException;
import java.util.List;

public class ParametroEmailAvancadoJPADAO implements ParametroEmailAvancadoDAO {

	@Override
	public ParametroEmailAvancado newInstance() {
		return new ParametroEmailAvancadoTO();
	}

	@Override
	public void inserir(ParametroEmailAvancado parametro) throws SQLException {
		JPAUtil.inserir(parametro, true);
	}

	@Override
	public void atualizar(ParametroEmailAvancado parametro) throws SQLException {
		JPAUtil.atualizar(parametro, true);
	}

	@Override
	public ParametroEmailAvancado retornarParametrosAvancados()
			throws SQLException {
		String sql = "select e from "
				+ ParametroEmailAvancadoTO.class.getName() + " e";
		// All rows are loaded and only the first is returned, so the settings are treated as a
		// single record; an empty table gives null.
		List<ParametroEmailAvancado> lista = JPAUtil.retornarObjetos(sql);
		if (lista.size() > 0) {
			return lista.get(0);
		}
		return null;
	}

}
