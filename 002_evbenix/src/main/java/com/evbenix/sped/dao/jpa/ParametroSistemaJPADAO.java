/*
 * Loads and saves system parameter rows through JPAUtil; rows are told apart by a produto column.
 * getParametroSistema picks the row for the module name of Produto's active product.
 * getParametrosSistema returns all rows, whatever their product.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.ParametroSistema;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.to.ParametroSistemaTO;

import java.sql.SQLException;
import java.util.List;

public final class ParametroSistemaJPADAO implements ParametroSistemaDAO {

	@Override
	public ParametroSistema getParametroSistema() throws SQLException {
		// The module name of the currently active product decides which row is read.
		String nomeProduto = Produto.getActiveProduct().getModuleName();
		String query = "select p from " + ParametroSistemaTO.class.getName() + " p";
		// When the module name is null or blank, the filter is dropped and the single-object
		// helper runs over the whole table.
		if(nomeProduto != null && !nomeProduto.trim().isEmpty()) {
			query += " where p.produto = :produto";
			return (ParametroSistema) JPAUtil.retornarObjeto(query, new Parametro("produto", nomeProduto));
		}
		return (ParametroSistema) JPAUtil.retornarObjeto(query);
	}

	@Override
	public List<ParametroSistema> getParametrosSistema() throws SQLException {
		String query = "select p from " + ParametroSistemaTO.class.getName() + " p";
		return JPAUtil.<ParametroSistema>retornarObjetos(query);
	}

	@Override
	public void inserir(ParametroSistema parametroSistema) {
		JPAUtil.inserir(parametroSistema, true);
	}

	@Override
	public void atualizar(ParametroSistema parametroSistema) {
		JPAUtil.atualizar(parametroSistema, true);
	}

	@Override
	public ParametroSistema newInstance() {
		return new ParametroSistemaTO();
	}
}
