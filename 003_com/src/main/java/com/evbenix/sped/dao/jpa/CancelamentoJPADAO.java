/*
 * Generic persistence for document cancellations; the concrete CancelamentoTO subclass passed to
 * the constructor chooses the entity most queries read. Besides plain insert, update and remove,
 * it looks cancellations up by key and by status. It also selects those awaiting an ERP return or
 * an e-mail send and bulk-updates the e-mail attempt counter. The ERP and e-mail selections join
 * emitente parameter entities, so only emitentes whose settings match are returned.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.to.CancelamentoTO;
import com.evbenix.sped.model.to.ParametroEmailTO;
import com.evbenix.sped.model.to.ParametroEmitenteTO;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public abstract class CancelamentoJPADAO<T extends IDocumento> implements
        CancelamentoDAO<T> {

    /**
     * Used in the from clause of the ERP, status, key and disable queries; the e-mail selection
     * and the counter update name the base CancelamentoTO instead.
     */
    private final Class<? extends CancelamentoTO<?>> clazz;

    public CancelamentoJPADAO(final Class<? extends CancelamentoTO<?>> clazz) {
        this.clazz = clazz;
    }

    public void remove(final Cancelamento<T> cancelamento) throws SQLException {
        JPAUtil.remover(cancelamento);
    }

    public void update(final Cancelamento<T> cancelamento) throws SQLException {
        JPAUtil.atualizar(cancelamento);
    }

    public void insert(final Cancelamento<T> cancelamento) throws SQLException {
        JPAUtil.inserir(cancelamento);
    }

    @SuppressWarnings("unchecked")
    public List<Cancelamento<T>> getCancelamentosParaRetornoERP(
            final String formaIntegracao, final Integer tentativasRetorno,
            final Enum... status) {
        // Keeps rows whose tentativasRetorno lies strictly between 0 and the limit, so
        // tentativasRetorno = 3 picks rows at 1 or 2; the status varargs become a list for the in
        // clause.
        return (List<Cancelamento<T>>) JPAUtil.retornarObjetos("select n from "
                + clazz.getName()
                + " n, "
                + ParametroEmitenteTO.class.getName()
                + " p"
                + " where p.emitente.codigo = n.emitente.codigo and"
                + " p.formaIntegracao = :formaIntegracao and"
                + " n.tentativasRetorno is not null and"
                + " n.tentativasRetorno > 0 and"
                + " n.tentativasRetorno < :tentativasRetorno and"
                + " n.status in (:status)", new JPAUtil.Parametro(
                "formaIntegracao", formaIntegracao),
                new JPAUtil.Parametro("tentativasRetorno", tentativasRetorno),
                new JPAUtil.Parametro("status", Arrays.asList(status)));
    }

    @SuppressWarnings("unchecked")
    public List<T> getCancelamentosComQtdeEnvioEmailMenorIgualQue(
            final Integer qtd, final Integer limite) {
        // Picks rows with status 1 whose emitente has ativoCancelamento = 'S' and whose
        // tentativasEmail is set and strictly below qtd, so qtd = 3 takes counts 0, 1 and 2;
        // limite goes to JPAUtil with the query.
        return (List<T>) JPAUtil.retornarObjetos("select n from "
                + CancelamentoTO.class.getName()
                + " n ,"
                + ParametroEmailTO.class.getName()
                + " p"
                + " where p.codigoEmitente = n.emitente.codigo"
                + " and n.tentativasEmail is not null and n.tentativasEmail < :qtd"
                + " and p.ativoCancelamento ='S' and n.status = 1", limite,
                new JPAUtil.Parametro("qtd", qtd));

    }

    public void updateTentativasEnvioEmail(final Cancelamento<T> cancelamento) {
        // A bulk update matched by chave and emitente writes only the counter and a fresh
        // dataUltimaAlteracao, leaving the row's other columns as they are.
        JPAUtil.executeUpdate("update " + CancelamentoTO.class.getName()
                + " n set n.tentativasEmail= :tentativasEmail"
                + ", n.dataUltimaAlteracao= :data where n.chave= :chave"
                + " and n.emitente= :emitente", new JPAUtil.Parametro(
                "tentativasEmail", cancelamento.getTentativasEmail()),
                new JPAUtil.Parametro("chave", cancelamento.getChave()),
                new JPAUtil.Parametro("data", new Date()), new JPAUtil.Parametro(
                        "emitente", cancelamento.getEmitente()));
    }

    @SuppressWarnings("unchecked")
    public Collection<Cancelamento<T>> getCancelamentoPorStatus(
            final Emitente emitente, final Integer tipoAmbiente,
            final CancelamentoStatus status, final Boolean online)
            throws SQLException {

        // Aliases are created only when a filter needs a joined path: p for the emitente's
        // parametro when tipoAmbiente is given, e for the emitente when online is given; with
        // neither, null is passed.
        Map aliases = null;

        final List criterios = new ArrayList();
        if (emitente != null)
            criterios.add(org.hibernate.criterion.Restrictions.eq("emitente",
                    emitente));

        if (tipoAmbiente != null) {
            // A parametro with no tipoAmbiente matches any requested environment.
            criterios.add(org.hibernate.criterion.Restrictions.or(
                    org.hibernate.criterion.Restrictions.eq(
                            "p.tipoAmbiente", tipoAmbiente),
                    org.hibernate.criterion.Restrictions.isNull("p.tipoAmbiente")));
            aliases = new HashMap();
            aliases.put("p", "emitente.parametro");
        }

        if (online != null) {
            // The Boolean becomes the 'S' or 'N' character compared against online.
            criterios.add(Restrictions.eq("e.online", online.booleanValue() ? 'S'
                    : 'N'));
            aliases = aliases != null ? aliases : new HashMap();
            aliases.put("e", "emitente");
        }

        // Unlike the other filters, status is applied on every call.
        criterios.add(org.hibernate.criterion.Restrictions.eq("status", status));

        return (Collection<Cancelamento<T>>) JPAUtil
                .retornarObjetos(clazz, null, null, aliases, false,
                        (Criterion[]) criterios.toArray(new Criterion[0]));
    }

    @SuppressWarnings("unchecked")
    public Cancelamento<T> getCancelamento(final String chave,
            final Emitente emitente) throws SQLException {
        return (Cancelamento<T>) JPAUtil.retornarObjeto("select c from "
                + clazz.getName()
                + " c where c.chave = :chave and c.emitente = :emitente",
                new JPAUtil.Parametro("emitente", emitente),
                new JPAUtil.Parametro("chave", chave));
    }

    public void desabilitarEnvioEmail(final Integer codigoEmitente, final Integer qtd) {
        // Sets tentativasEmail to the literal 5 on the emitente's rows whose counter is non-null
        // and below qtd; rows at or above qtd keep their value.
        JPAUtil.executar("update " + clazz.getName()
                + " set tentativasEmail = " + 5 + ""
                + " where emitente.codigo = :emitente and tentativasEmail < :qtd"
                + " and tentativasEmail is not null", new JPAUtil.Parametro[] {
                new JPAUtil.Parametro("emitente", codigoEmitente),
                new JPAUtil.Parametro("qtd", qtd) });

    }
}
