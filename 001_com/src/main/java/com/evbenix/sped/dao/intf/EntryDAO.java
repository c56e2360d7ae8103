/*
 * Stores Entry records built from raw inbound bytes. Each record is tagged with a QueueMessageType
 * and comes either from a FilaScanner or from a source Fila with file paths. Valid and invalid
 * inputs go through separate create methods. Records are picked up for processing, moved between
 * QueueStatus values, listed and counted through an EntryFilter for paging, and purged by date.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.filter.EntryFilter;
import com.evbenix.sped.model.Entry;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.model.status.QueueStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public interface EntryDAO {
    List<Entry> findEntriesForProcessing();
    Entry findEntryById(final Integer idEntry);
    Entry newInstance();
    /**
     * Applies one status and one message to every Entry whose id is in the list, in a single call.
     */
    void updateToReprocess(QueueStatus status, List<Integer> ids,String mensagem);
    void updateStatus(Entry entry, QueueStatus queuestatus, String mensagem);
    /**
     * Paging query; getQuantityOfEntrysByFilter returns the matching total for the same filter.
     */
    List<Entry> getEntrysByFilter(EntryFilter filter,Integer inicio,Integer quantidade);
    Integer getQuantityOfEntrysByFilter(EntryFilter filter);
    void inserir(Entry arquivo) throws SQLException;
    /**
     * The overloads without mensagem mirror these; createInvalidEntry takes identical arguments
     * and differs only in which method is called.
     */
    void createEntry(byte[] dataInput,FilaScanner scanner,QueueMessageType messageType,String mensagem) throws IOException, SQLException;
    void createInvalidEntry(byte[] dataInput,FilaScanner scanner,QueueMessageType messageType,String mensagem) throws IOException, SQLException;
    void createEntry(byte[] dataInput,FilaScanner scanner,QueueMessageType messageType) throws IOException, SQLException;
    void createInvalidEntry(byte[] dataInput,FilaScanner scanner,QueueMessageType messageType) throws IOException, SQLException;
    
    /**
     * Purge is driven by both an int period and an explicit limit date.
     */
    void deleteEntryMessageByDate(final int periodo, final Date dataLimite);
    
    /**
     * Fila-based variant that also records origin and destination paths; the invalid counterpart
     * below takes only the origin path.
     */
    void createEntry(byte[] dataInput,Fila filaOrigem,QueueMessageType messageType,String mensagem,String caminhoOrigem,String caminhoDestino) throws IOException, SQLException ;
    void createInvalidEntry(byte[] dataInput,Fila filaOrigem,QueueMessageType messageType,String mensagem,String caminhoOrigem) throws IOException, SQLException ;
	void update(Entry entry) throws SQLException;
}
