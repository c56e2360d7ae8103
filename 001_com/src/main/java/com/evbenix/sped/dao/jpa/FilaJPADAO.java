/*
 * Reads and writes Fila records through JPAUtil, using the entity class given to the constructor
 * as the HQL entity name and as the type that criar builds. The main retornarFilas builds
 * Hibernate criteria from optional filters. When a profile is given, it loads that profile through
 * the Perfil DAO from AbstractDAOFactory to limit which queues are returned. The shorter overloads
 * and the count methods all delegate to that method. The remaining lookups are HQL strings with
 * named parameters.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.FilaDAO;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.Perfil;
import com.evbenix.sped.model.to.FilaTO;
import com.evbenix.sped.model.to.PerfilTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;

/**
 * classe responsavel pela comunicacao da entidade {@see com.evbenix.sped.model.Fila} com o banco de dados
 *
 */
public final class FilaJPADAO implements FilaDAO {

    /**
     * Entity class fixed at construction; its name is spliced into every HQL string below, and
     * criar instantiates it.
     */
    private final Class<? extends FilaTO> clazz;

    public FilaJPADAO(Class<? extends FilaTO> clazz) {
        this.clazz = clazz;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Fila> retornarFilas(Integer codigoPerfil, String descricao, String diretorio, Integer primeiroRegistro, Integer limite) throws SQLException {

        List<Criterion> criterios = new ArrayList<Criterion>();
        // Ordering by codigo gives paged calls with primeiroRegistro and limite one fixed sequence
        // to page through.
        Order order = Order.asc("codigo");

        // A null codigoPerfil means no profile restriction; the overloads without a profile pass
        // null here.
        if (codigoPerfil != null) {
            Perfil perfil = AbstractDAOFactory.getFactory().getPerfilDAO().retornarPerfil(codigoPerfil);
            // Only profiles that are not administrators and have verificaFila set are restricted;
            // administrators and other profiles see every queue.
            if (!perfil.isAdministrador() && perfil.isVerificaFila()) {
                // A restricted profile with no assigned queues gets an empty list at once, without
                // running the query.
                if (perfil.getFilas().isEmpty()) {
                    return new ArrayList<Fila>();
                }
                List<Integer> codFilas = new ArrayList<Integer>();
                for (Fila f : perfil.getFilas()) {
                    codFilas.add(f.getCodigo());
                }

                // For example, a profile linked to queues 3 and 7 limits the result to codigo in
                // {3, 7}.
                criterios.add(Expression.in("codigo", codFilas));
            }
        }

        if (descricao != null) {
            // With MatchMode.ANYWHERE, a descricao of "lote" matches any nome containing "lote" at
            // any position.
            criterios.add(Expression.like("nome", descricao, MatchMode.ANYWHERE));
        }

        if (diretorio != null) {
            criterios.add(Expression.like("diretorio", diretorio, MatchMode.ANYWHERE));
        }

        // This query always targets FilaTO.class, not clazz, and combines all collected criteria.
        return (List) JPAUtil.retornarObjetos(FilaTO.class, primeiroRegistro, limite, true, order, criterios.toArray(new Criterion[0]));
    }

    @Override
    public List<Fila> retornarFilas(String descricao, String diretorio, Integer primeiroRegistro, Integer limite) throws SQLException {
        return this.retornarFilas(null, descricao, diretorio, primeiroRegistro, limite);
    }

    @Override
    public Fila getFila(Integer codigoFila) throws SQLException {
        return (Fila) JPAUtil.retornarObjeto(this.clazz, codigoFila);
    }

    @Override
    public void persistir(Fila fila) throws SQLException {
        JPAUtil.inserir(fila, true);
    }

    @Override
    public void atualizar(Fila fila) throws SQLException {
        JPAUtil.atualizar(fila, true);
    }

    @Override
    public void remover(Fila fila) throws SQLException {
        JPAUtil.remover(fila);
    }

    @Override
    public Fila retornar(Integer codigo) throws SQLException {
        String query = "select f from " + this.clazz.getName() + " f where f.codigo = :codigo";
        return (Fila) JPAUtil.retornarObjeto(query, new JPAUtil.Parametro("codigo", codigo));
    }

    @Override
    public Fila criar() {
        Fila fila = null;
        try {
            fila = this.clazz.newInstance();
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }
        // Every queue built here starts out active.
        fila.setAtiva(true);
        return fila;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Fila> retornarFilasRemotas() {
        // A queue counts as remote when any one of its three remote flags is 'S'.
        String query = "select f from " + this.clazz.getName() + " f " +
                "where f.impressaoRemota = 'S' or f.retornoRemoto = 'S' or f.capturaRemota = 'S'";
        return JPAUtil.<Fila>retornarObjetos(query);
    }

    @Override
    public long retornarQuantidadeFilas(Integer codigoPerfil, String descricao, String diretorio) throws SQLException {
        // The count loads every matching row with no paging and takes the list size; a null result
        // counts as 0.
        List<Fila> filas = retornarFilas(codigoPerfil, descricao, diretorio, null, null);

        return (filas != null) ? filas.size() : 0;
    }

    @Override
    public long retornarQuantidadeFilas(String descricao, String diretorio) throws SQLException {
        return this.retornarQuantidadeFilas(null, descricao, diretorio);
    }

    @Override
    public List<Fila> retornarFilas() throws SQLException {
        return this.retornarFilas(null, null, null, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Fila> retornarFilasPorDiretorio(String diretorio) throws SQLException {
        String query = "select f from " + this.clazz.getName() + " f where f.diretorio = :diretorio";
        return JPAUtil.<Fila>retornarObjetos(query, new JPAUtil.Parametro("diretorio", diretorio));
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Fila> retornarFilasAtivas() throws SQLException {
        String query = "select f from " + this.clazz.getName() + " f where f.ativa = 'S'";
        return JPAUtil.<Fila>retornarObjetos(query);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Fila> retornarFilasDisponiveis(Integer codigoPerfil) throws SQLException {
        // Returns queues not yet linked to the profile, by excluding those reached through the
        // profile's filas join.
        String query = "select e from " + FilaTO.class.getName() + " e where e not in " +
                "(select em from " + PerfilTO.class.getName() + " p " +
                "inner join p.filas em where p.codigoPerfil = :codigo )";
        return JPAUtil.<Fila>retornarObjetos(query, new JPAUtil.Parametro("codigo", codigoPerfil));

    }


    @Override
    public boolean existemFilasImpressaoAutomatica() {
        // Counts active queues flagged for automatic printing; any count of one or more gives
        // true.
        String query = "select count(f) from " + clazz.getName() + " f where f.ativa = 'S' and impressaoAutomatica = 'S'";
        Long count = (Long) JPAUtil.retornarObjeto(query);
        return count > 0;
    }
}
