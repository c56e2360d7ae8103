/*
 * Declares persistence for Cancelamento records over a document type T bounded by IDocumento, so
 * one contract serves each document subtype. It covers creation, insert, update, remove, lookup by
 * chave and Emitente, status listings, period purges with counts, email retry tracking and ERP
 * return selection.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.CancelamentoStatus;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public interface CancelamentoDAO<T extends IDocumento> {

    void updateTentativasEnvioEmail(final Cancelamento<T> cancelamento);

    Cancelamento<T> newInstance();

    Cancelamento<T> getCancelamento(final String chave, final Emitente emitente) throws SQLException;

    Collection<Cancelamento<T>> getCancelamentoPorStatus(final Emitente emitente, final Integer tipoAmbiente, final CancelamentoStatus statusCancelamento, final Boolean filtrarCanceladas) throws SQLException;

    void update(final Cancelamento<T> cancelamento) throws SQLException;

    void insert(final Cancelamento<T> cancelamento) throws SQLException;

    void remove(final Cancelamento<T> cancelamento) throws SQLException;

    /**
     * Status filters arrive as raw Enum varargs, so constants of any enum type compile here.
     * Calling with no status passes an empty array.
     */
    void removerCancelamentos(final Emitente emitente, final Date dataInicial, final Date dataFinal, final Enum... cancelamentoStatus);

    Integer retornarQuantidadeCancelamentos(final Emitente emitente, final Date dataInicial, final Date dataFinal, final Enum... cancelamentoStatus);

    /**
     * Returns documents of type T rather than Cancelamento<T>, unlike the other listing methods.
     */
    List<T> getCancelamentosComQtdeEnvioEmailMenorIgualQue(final Integer quantidade, final Integer resultado, final Integer... codigos);

    List<Cancelamento<T>> getCancelamentosParaRetornoERP(final String identificadorERP, final Integer codigoCancelamento, final List<CancelamentoStatus> statusCancelamento, final Integer... tiposCancelamento);

    void desabilitarEnvioEmail(final Integer cod, final Integer tipo);

    List<Cancelamento<T>> retornaCancelamentosAguardandoAceite();

}
