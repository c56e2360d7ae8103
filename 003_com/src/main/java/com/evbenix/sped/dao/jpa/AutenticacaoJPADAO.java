/*
 * Persists Autenticacao records: lookup by code, a full list ordered by nome, an optional paged
 * substring search, and insert, update and delete delegated to JPAUtil.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.AutenticacaoDAO;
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

    /**
     * Returns the AutenticacaoTO implementation, the same class the queries below select from.
     */
    public Autenticacao newInstance() {
        return new AutenticacaoTO();
    }

    @SuppressWarnings("unchecked")
    public Autenticacao retornarAutenticacao(final Integer codigo) {
        return (Autenticacao) JPAUtil.retornarObjeto("select u from " +
                AutenticacaoTO.class.getName() + " u where u.codigo = :codigo",
                new JPAUtil.Parametro("codigo", codigo));
    }

    @SuppressWarnings("unchecked")
    public List<Autenticacao> retornarAutenticacoes() {
        return JPAUtil.retornarObjetos("select u from "
                + AutenticacaoTO.class.getName() + " u order by u.nome");

    }

    /**
     * Counts by loading every match of the nome filter without paging and taking the list size; a
     * null list counts as 0.
     */
    public long retornarQuantidadeAutenticacoes(final String nome) {
        final List<Autenticacao> lista = retornarAutenticacoes(nome, null, null);
        return lista != null ? lista.size() : 0;
    }

    @Override
    public void cadastrarAutenticacao(final Autenticacao autenticacao) throws SQLException {
        JPAUtil.inserir(autenticacao);

    }

    @Override
    public void atualizarAutenticacao(final Autenticacao autenticacao) throws SQLException {
        JPAUtil.atualizar(autenticacao);
    }

    @Override
    public void excluirAutenticacao(final Autenticacao autenticacao) throws SQLException {
        JPAUtil.remover(autenticacao);
    }

    /**
     * A null nome adds no restriction, so all records come back ordered by nome. Otherwise nome is
     * matched anywhere in the value, so "ana" matches both "mariana" and "anabela". inicio and
     * quantidade are handed straight to JPAUtil.
     */
    @SuppressWarnings("unchecked")
    public List<Autenticacao> retornarAutenticacoes(final String nome, final Integer inicio, final Integer quantidade) {
        final List restricoes = new ArrayList();

        final Order order = Order.asc("nome");

        if (nome != null)
            restricoes.add(Restrictions.like("nome", nome, MatchMode.ANYWHERE));

        return JPAUtil.retornarObjetos(AutenticacaoTO.class, inicio, quantidade, true, order,
                (Criterion[]) restricoes.toArray(new Criterion[0]));
    }
}
