/*
 * Stores, reads, searches, updates and deletes authentication records through JPAUtil, using HQL
 * lookups or a criteria search filtered on name.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.AutenticacaoDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.Autenticacao;
import com.evbenix.sped.model.to.AutenticacaoTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class AutenticacaoJPADAO implements AutenticacaoDAO {

	public Autenticacao newInstance(){
		return new AutenticacaoTO();
	}
	
	public Autenticacao retornarAutenticacao(Integer codigoAutenticacao){
		String query = "select u from " + AutenticacaoTO.class.getName() +" u where u.codigo = :codigo";
		return (Autenticacao) JPAUtil.retornarObjeto(query, new Parametro("codigo", codigoAutenticacao));
	}
	
	public List<Autenticacao> retornarAutenticacoes() {
		String query = "select u from " + AutenticacaoTO.class.getName() +" u order by u.nome";
		return JPAUtil.<Autenticacao>retornarObjetos(query);
	}

	@Override
	public long retornarQuantidadeAutenticacoes(String name) {
		// The count loads every matching row with no paging and takes the list size, giving 0 when
		// the list is null; it uses the same substring filter as the search.
		List<Autenticacao> autenticacoes = retornarAutenticacoes(name, null, null);
		return autenticacoes != null ? autenticacoes.size() : 0;
	}
	
	public void cadastrarAutenticacao(Autenticacao autenticacao) throws SQLException{
		JPAUtil.inserir(autenticacao);
	}
	
	public void atualizarAutenticacao(Autenticacao autenticacao) throws SQLException {
		JPAUtil.atualizar(autenticacao);
	}
	
	public void excluirAutenticacao(Autenticacao autenticaao) throws SQLException {
		JPAUtil.remover(autenticaao);
	}

	@Override
	public List<Autenticacao> retornarAutenticacoes(String nome, Integer primeiroRegistro, Integer limite) {
		// A null name adds no restriction, so all records come back ordered by name; a name such
		// as ab matches any record whose name contains ab.
		List<Criterion> criterios = new ArrayList<Criterion>();
		Order order = Order.asc("nome");
		
		if(nome != null){
			criterios.add(Restrictions.like("nome", nome, MatchMode.ANYWHERE));
		}
		
		// primeiroRegistro and limite go straight to JPAUtil and may be null, as
		// retornarQuantidadeAutenticacoes passes them.
		return (List<Autenticacao>) JPAUtil.retornarObjetos(AutenticacaoTO.class, primeiroRegistro, limite, true, order, criterios.toArray(new Criterion[0]));
	}
}
