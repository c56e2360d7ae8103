/*
 * Reads and writes system notification records through the shared JPAUtil helper, using JPQL
 * strings built from the NotificacoesSistemaTO class name for fixed lookups and a Hibernate
 * Criterion list for the description search. The three retornarNotificacoes overloads all end in
 * the four-argument version, and the count method reuses that same search, so any change to its
 * filtering also changes the count. Deletion first fetches the record by code, so it depends on
 * getNotificacaoSistemaByCodigo.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.NotificacoesSistemaDAO;
import com.evbenix.sped.model.NotificacoesSistema;
import com.evbenix.sped.model.status.TipoNotificacao;
import com.evbenix.sped.model.to.NotificacoesSistemaTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;

/**
 * Classe para Data Access Object (Acesso a Dados) do Objeto NOTIFICACOES_SISTEMA.
 *
 * Concretiza a interface <code>NotificacoesSistemaDAO</code> declarando metodos necessarios para acessar e persistir uma instancia do
 * Objeto NOTIFICACOES_SISTEMA.
 *
 * @see NotificacoesSistemaDAO
 */
public class NotificacoesSistemaJPADAO
        implements NotificacoesSistemaDAO
{
    public NotificacoesSistema newInstance() {
        return new NotificacoesSistemaTO();
    }

    @SuppressWarnings("unchecked")
    public List<NotificacoesSistema> getNotificacoesSistema() {
        // All notifications, active or not, sorted by codigo ascending.
        String query = "select notificacoesSistema from " + NotificacoesSistemaTO.class.getName()
                + " notificacoesSistema order by notificacoesSistema.codigo";
        return JPAUtil.<NotificacoesSistema>retornarObjetos(query);
    }

    /**
     * Obtem uma notificacao do sistema pelo codigo
     * @param codigoNotificacoesSistema codigo da notificacao
     * @return notificacao do sistema
     */
    @SuppressWarnings("unchecked")
    public NotificacoesSistema getNotificacaoSistemaByCodigo(Integer codigoNotificacoesSistema) {
        String query = "select notificacoesSistema from " + NotificacoesSistemaTO.class.getName()
                + " notificacoesSistema where notificacoesSistema.codigo = :codigo";
        return (NotificacoesSistema) JPAUtil.retornarObjeto(query, new JPAUtil.Parametro("codigo", codigoNotificacoesSistema));
    }

    /**
     * Obtem notificacoes do sistema ativas
     * @param tipoNotificacao tipo da notificacao
     * @return notificacoes do sistema ativas
     */
    @SuppressWarnings("unchecked")
    public List<NotificacoesSistema> getNotificacoesSistemaAtivas(TipoNotificacao tipoNotificacao) {
        // Active means the ativo column holds the literal 'S'; any other value, including null, is
        // left out.
        String query = "select notificacoesSistema from " + NotificacoesSistemaTO.class.getName()
                + " notificacoesSistema where notificacoesSistema.ativo = 'S'";

        if (tipoNotificacao != null) {
            // The type is compared as a string, so a TipoNotificacao whose code is 3 is bound as
            // "3". With a null type no clause is added and every active notification of any type
            // is returned.
            query += " and notificacoesSistema.tipoNotificacaoSistema = :tipoNotificacao";

            return JPAUtil.<NotificacoesSistema>retornarObjetos(query, new JPAUtil.Parametro("tipoNotificacao", String.valueOf(tipoNotificacao.getCode())));
        }

        return JPAUtil.<NotificacoesSistema>retornarObjetos(query);
    }

    public void inserir(NotificacoesSistema notificacoesSistema)
    {
        JPAUtil.inserir(notificacoesSistema);
    }

    public void atualizar(NotificacoesSistema notificacoesSistema) {
        JPAUtil.atualizar(notificacoesSistema);
    }

    public void excluir(Integer codigoNotificacoesSistema) {
        // A code with no matching row gives null, so deleting an unknown code does nothing instead
        // of failing.
        NotificacoesSistema notificacaoSistema = getNotificacaoSistemaByCodigo(codigoNotificacoesSistema);
        if( notificacaoSistema != null){
            JPAUtil.remover(notificacaoSistema);
        }
    }

    public List<NotificacoesSistema> retornarNotificacoes(Integer codigoPerfil, String descricao, Integer primeiroRegistro, Integer limite) {
        List<Criterion> criterios = new ArrayList<Criterion>();
        Order order = Order.asc("codigo");

        // A null description adds no criterion; otherwise it matches anywhere in the text, so
        // "erro" finds both "falha de erro" and "erro grave".
        if( descricao != null)
            criterios.add(Expression.like("descricao", descricao, MatchMode.ANYWHERE));

        // Results are always ordered by codigo ascending; the paging values are handed to JPAUtil
        // as given, null included.
        return (List) JPAUtil.retornarObjetos(NotificacoesSistemaTO.class, primeiroRegistro, limite, true, order, criterios.toArray(new Criterion[0]));
    }

    public List<NotificacoesSistema> retornarNotificacoes(String descricao, Integer primeiroRegistro, Integer limite) throws SQLException {
        return retornarNotificacoes(null, descricao, primeiroRegistro, limite);
    }

    public List<NotificacoesSistema> retornarNotificacoes() throws SQLException {
        return retornarNotificacoes(null, null, null, null);
    }

    public long retornarQuantidadeNotificacoesSistema(Integer codigoPerfil, String descricao) throws SQLException {
        // The count is the size of the full unpaged result list, so every matching row is loaded
        // in order to be counted; a null list counts as zero.
        List<NotificacoesSistema> notificacoesSistema = retornarNotificacoes(codigoPerfil, descricao, null, null);
        return (notificacoesSistema != null ? notificacoesSistema.size() : 0);
    }
}
