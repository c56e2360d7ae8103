/*
 * Stores cancellation requests for documents of type T, each bound to a document key and an
 * emitter. The interface supports counting and purging by emitter and date range, polling by
 * status, selecting rows to return to the ERP, and email retry bookkeeping. Status filters are
 * passed as raw Enum varargs.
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

    /**
     * Counts over the same emitter, date range and statuses that removerCancelamentos deletes, so
     * the count can be shown before a purge.
     */
    Integer retornarQuantidadeCancelamentos(Emitente e, Date dataInicial, Date dataFinal, Enum... status);

    void removerCancelamentos(Emitente e, Date dataInicial, Date dataFinal, Enum... status);

    void remove(Cancelamento<T> cancelamento) throws SQLException;

    /**
     * Filters by emitter, month and one status; isDPEC separates cancellations made under DPEC
     * from the others.
     */
    public Collection<Cancelamento<T>> getCancelamentoPorStatus(Emitente emitente, Integer month, CancelamentoStatus status, Boolean isDPEC) throws SQLException;

    public void update(Cancelamento<T> cancelamento) throws SQLException;

    public Cancelamento<T> newInstance();

    public Cancelamento<T> getCancelamento(String chave, Emitente emitente) throws SQLException;
    
    public void updateTentativasEnvioEmail(Cancelamento<T> cancelamento);
    
    public List<Cancelamento<T>> getCancelamentosParaRetornoERP(String chave, Integer codigo, Enum... status);
    
    /**
     * Stops email retries for the record identified by codigo, using qtdeTentativas as the attempt
     * count.
     */
    public void desabilitarEnvioEmail(Integer codigo, Integer qtdeTentativas);
    
    /**
     * Returns documents, not Cancelamento objects, whose email attempt count is at most
     * qtdeTentativas, with the result size bounded by limite.
     */
    public List<T> getCancelamentosComQtdeEnvioEmailMenorIgualQue(Integer qtdeTentativas, Integer limite);

    public void insert(Cancelamento<T> cancelamento) throws SQLException;

}
