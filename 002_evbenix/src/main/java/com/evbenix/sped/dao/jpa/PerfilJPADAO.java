/*
 * Manages access profiles through JPAUtil, using both query strings and Hibernate Criteria. The
 * paged search loads every matching profile ordered by code and then slices the requested page in
 * memory. retornarQuantidadePerfis reuses that search with no page to count the matches.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.PerfilDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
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

public class PerfilJPADAO implements PerfilDAO{

	@Override
	public Perfil newInstance() {
		return new PerfilTO();
	}
	
	@Override
	public Perfil retornarPerfil(Integer codigoPerfil) {
		String query = "select u from " + PerfilTO.class.getName() + " u where u.codigoPerfil = :codPerfil";
		return (Perfil) JPAUtil.retornarObjeto(query, new Parametro("codPerfil", codigoPerfil));
	}

	@Override
	public List<Perfil> retornarPerfis() {
		// Profiles come back ordered by codigoPerfil.
		String query = "select u from " + PerfilTO.class.getName() + " u order by u.codigoPerfil";
		return JPAUtil.<Perfil>retornarObjetos(query);
	}

	@Override
	public void cadastrarPerfil(Perfil perfil) throws SQLException {
		JPAUtil.inserir(perfil, true);
	}

	@Override
	public void excluirPerfil(Perfil Perfil) throws SQLException {
		JPAUtil.remover(Perfil);
		
	}
	
	@Override
	public void atualizarPerfil(Perfil Perfil) throws SQLException{
		JPAUtil.atualizar(Perfil, true);
	}

	@Override
	public List<Perfil> retornarPerfis(String descricao, Integer primeiroRegistro, Integer limite) {
		List<Criterion> criterios = new ArrayList<Criterion>();
		Order order = Order.asc("codigoPerfil");

		// A null or empty description adds no criterion; otherwise it matches anywhere inside
		// descricao, e.g. "min" matches "Administrador".
		if (descricao != null && !descricao.equals("")) {
			criterios.add(Expression.like("descricao", descricao, MatchMode.ANYWHERE));
		}
		List<Perfil> retResult = new ArrayList<Perfil>();
		// Paging arguments go to JPAUtil as null; the page is cut from the full ordered list
		// below.
		List<Perfil> result = (List<Perfil>) JPAUtil.retornarObjetos(PerfilTO.class, null, null, true, order, criterios.toArray(new Criterion[0]));
		if (limite != null) {
			// Copies up to limite rows starting at primeiroRegistro and stops at the list end;
			// e.g. first 10, limit 5 over 12 rows gives indexes 10 and 11. primeiroRegistro must
			// be non-null whenever limite is, because it is unboxed here.
			for (int i = primeiroRegistro; i < (limite + primeiroRegistro) && i < result.size(); i++) {
				retResult.add(result.get(i));
			}
			return retResult;
		} else {
			return result;
		}
	}

	@Override
	public long retornarQuantidadePerfis(String descricao) throws SQLException {
		// Counts by loading the full unpaged match list and taking its size.
		List<Perfil> filas = retornarPerfis(descricao, null, null);
		return (filas != null ? filas.size() : 0);
	}

	@Override
	public List<Perfil> getPerfilByEmitente(Emitente emitente) throws SQLException {
		// Joins each profile's emitentes collection and keeps the profiles that contain the given
		// emitter.
		String query = "select n from " + PerfilTO.class.getName() + " n join n.emitentes e where e = :emitente";
		return JPAUtil.<Perfil>retornarObjetos(query, new Parametro("emitente", emitente));
	}

}
