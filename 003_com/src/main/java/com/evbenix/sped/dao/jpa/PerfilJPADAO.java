/*
 * Manages access profiles through JPAUtil, using JPQL strings for single lookups and Hibernate
 * criteria for filtered listing. The filtered listing fetches every match and pages it in memory,
 * and the count method reuses that listing, so both cost a full load of the matching rows.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.PerfilDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Perfil;
import com.evbenix.sped.model.to.PerfilTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;

public class PerfilJPADAO implements PerfilDAO {

	@Override
	public Perfil newInstance() {
		return new PerfilTO();
	}

	@Override
	public Perfil retornarPerfil(Integer codigoPerfil) {
		StringBuilder sb = new StringBuilder("select u from ");
		sb.append(PerfilTO.class.getName());
		sb.append(" u where u.codigoPerfil = :codPerfil");
		// Matches codigoPerfil exactly through a named parameter.
		return (Perfil) JPAUtil.retornarObjeto(sb.toString(), new JPAUtil.Parametro("codPerfil", codigoPerfil));
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Perfil> retornarPerfis() {
		StringBuilder sb = new StringBuilder("select u from ");
		sb.append(PerfilTO.class.getName());
		// Ordered by code, the same order the filtered listing uses.
		sb.append(" u order by u.codigoPerfil");
		return (List<Perfil>) JPAUtil.retornarObjetos(sb.toString());
	}

	@Override
	public void cadastrarPerfil(Perfil perfil) throws SQLException {
		JPAUtil.inserir(perfil, true);
	}

	@Override
	public void excluirPerfil(Perfil perfil) throws SQLException {
		JPAUtil.remover(perfil);
	}

	@Override
	public void atualizarPerfil(Perfil perfil) throws SQLException {
		JPAUtil.atualizar(perfil, true);
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public List<Perfil> retornarPerfis(String descricao, Integer inicio, Integer quantidade) {
		List<Criterion> criterios = new ArrayList<Criterion>();
		Order ordem = Order.asc("codigoPerfil");

		// Only a non-null, non-empty description adds a filter; MatchMode.ANYWHERE makes it a
		// contains match, so "adm" becomes %adm%.
		if (descricao != null && descricao.equals("") == false)
			criterios.add(Expression.like("descricao", descricao, MatchMode.ANYWHERE));

		List<Perfil> perfis = new ArrayList<Perfil>();
		// Start and size go to JPAUtil as null, so the query returns every matching profile and
		// any paging happens below.
		List<Perfil> lst = (List<Perfil>) JPAUtil.retornarObjetos(PerfilTO.class, null, null, true, ordem,
				criterios.toArray(new Criterion[0]));
		// When quantidade is set, inicio must be set too, because it is unboxed. Example: inicio
		// 10 and quantidade 5 over 12 rows copy indexes 10 and 11; a start past the end yields an
		// empty list.
		if (quantidade != null) {
			// paginação feita em memória sobre a lista completa
			int i = inicio;
			while (i < (inicio + quantidade) && i < lst.size()) {
				perfis.add(lst.get(i));
				i++;
			}
			return perfis;
		} else
			return lst;
	}

	@Override
	public long retornarQuantidadePerfis(String descricao) throws SQLException {
		// Counting loads the whole matching list with no paging and takes its size.
		List<Perfil> ls = this.retornarPerfis(descricao, null, null);
		return ls != null ? ls.size() : 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Perfil> getPerfilByEmitente(Emitente emi) throws SQLException {
		StringBuilder sb = new StringBuilder("select n from ");
		sb.append(PerfilTO.class.getName());
		// Joins the emitentes collection and keeps profiles linked to the given emitter, compared
		// as an entity.
		sb.append(" n join n.emitentes e where e = :emitente");

		return (List<Perfil>) JPAUtil.retornarObjetos(sb.toString(), new JPAUtil.Parametro("emitente", emi));
	}
}
