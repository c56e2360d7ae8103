/*
 * Records print events for documents and counts, lists or purges them by emitter and date range.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Impressao;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

@SuppressWarnings("rawtypes")
public interface ImpressaoDAO {

    /**
     * Records a print by document key and environment for a user at the given date.
     */
    public void persist(String chave, Integer tpAmb, String usuario, Date dataImpressao) throws SQLException;

    /**
     * Counts over the same emitter and date range that removerImpressoes deletes.
     */
    public Integer retornarQuantidadeImpressoes(Emitente e, Date dataInicial, Date dataFinal);

    public void removerImpressoes(Emitente e, Date dataInicial, Date dataFinal);

    /**
     * Records a print for a document object under a print name. It takes a raw IDocumento, which
     * is why rawtypes warnings are suppressed.
     */
    public void persist(IDocumento documento, String nomeImpressao, Date dataimpressao) throws SQLException;

    /**
     * Lists the prints of one document key for an emitter code.
     */
    public List<Impressao> retornarImpressoesDoDocumento(String chave, Integer emitente);
}
