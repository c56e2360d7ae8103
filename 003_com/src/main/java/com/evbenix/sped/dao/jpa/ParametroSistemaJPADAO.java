/*
 * Loads and saves system parameter rows through JPAUtil. getParametroSistema narrows the lookup to
 * the active product's module name when one is set, picking the row whose produto column matches
 * that name.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.model.ParametroSistema;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.to.ParametroSistemaTO;

import java.sql.SQLException;
import java.util.List;

public final class ParametroSistemaJPADAO implements ParametroSistemaDAO {

	@Override
	public ParametroSistema getParametroSistema() throws SQLException {
		// The active product's module name decides the filter; getActiveProduct must not return
		// null here, since its result is dereferenced at once.
		String produto = Produto.getActiveProduct().getModuleName();
		StringBuilder sb = new StringBuilder("select p from ");
		sb.append(ParametroSistemaTO.class.getName());
		sb.append(" p");
		String consulta = sb.toString();
		// A null, empty or whitespace-only name, such as "  ", falls back to the unfiltered query
		// over every row.
		if (produto != null && !produto.trim().isEmpty()) {
			// The where clause goes onto a copy, so consulta stays the plain query for the other
			// branch.
			sb = new StringBuilder(consulta);
			sb.append(" where p.produto = :produto");
			return (ParametroSistema) JPAUtil.retornarObjeto(sb.toString(), new JPAUtil.Parametro("produto", produto));
		} else {
			return (ParametroSistema) JPAUtil.retornarObjeto(consulta);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ParametroSistema> getParametrosSistema() throws SQLException {
		StringBuilder sb = new StringBuilder("select p from ");
		sb.append(ParametroSistemaTO.class.getName());
		sb.append(" p");
		return (List<ParametroSistema>) JPAUtil.retornarObjetos(sb.toString());
	}

	@Override
	public void inserir(ParametroSistema ps) {
		// Unlike the reads, insert and update here declare no SQLException.
		JPAUtil.inserir(ps, true);
	}

	@Override
	public void atualizar(ParametroSistema ps) {
		JPAUtil.atualizar(ps, true);
	}

	@Override
	public ParametroSistema newInstance() {
		return new ParametroSistemaTO();
	}

}
