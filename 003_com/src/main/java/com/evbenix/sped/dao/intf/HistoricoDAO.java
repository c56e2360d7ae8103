/*
 * Records and queries the operation history of documents: logging an operation with or without a
 * user, updates, and counting or purging by emitter and date range.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Historico;
import com.evbenix.sped.model.status.HistoricoStatus;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public interface HistoricoDAO {

    /**
     * The boolean flag is passed through to the implementation; update(Historico) is the overload
     * without it.
     */
    public void update(boolean coluna, Historico historico);

    public List<Historico> retornarHistoricosDoDocumento(String chave, Integer emitente);

    public void update(Historico historico);

    public void removerHistoricos(Emitente e, Date dataInicial, Date dataFinal);

    /**
     * Counts over the same emitter and date range that removerHistoricos deletes.
     */
    public Integer retornarQuantidadeHistoricos(Emitente e, Date dataInicial, Date dataFinal);

    /**
     * Logs one operation on a document key for an emitter with a status. The overload without
     * usuario records no user.
     */
    public void log(String chave, Emitente emitente, String usuario, String operacao, HistoricoStatus status) throws SQLException;

    public Historico retornarHistorico(Long codigo);

    public void log(String chave, Emitente emitente, String operacao, HistoricoStatus status) throws SQLException;

}
