/*
 * Declares storage for queue Entry records. It covers creating valid or invalid entries from raw
 * byte content with a FilaScanner and QueueMessageType, status updates, bulk reprocessing by queue
 * codes, retention-based deletion, a filtered paged listing with its count, lookup by id, and
 * selection for processing.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.filter.EntryFilter;
import com.evbenix.sped.model.Entry;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.model.status.QueueStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public interface EntryDAO {

    /**
     * Each create variant exists with and without an erro String, giving four methods: valid or
     * invalid, each with or without error text. All four also declare IOException.
     */
    void createEntry(final byte[] conteudo, final FilaScanner scanner, final QueueMessageType tipo, final String erro) throws IOException, SQLException;

    void createInvalidEntry(final byte[] conteudo, final FilaScanner scanner, final QueueMessageType tipo, final String erro) throws IOException, SQLException;

    void createEntry(final byte[] conteudo, final FilaScanner scanner, final QueueMessageType tipoMensagem) throws IOException, SQLException;

    void createInvalidEntry(final byte[] conteudo, final FilaScanner scanner, final QueueMessageType tipoMensagem) throws IOException, SQLException;

    void deleteEntryMessageByDate(final int diasRetencao, final Date date);

    void updateStatus(final Entry entry, final QueueStatus status, final String erro);

    void updateToReprocess(final QueueStatus status, final List<Integer> codigosFila, final String data);

    List<Entry> getEntrysByFilter(final EntryFilter filtro, final Integer offset, final Integer limit);

    Integer getQuantityOfEntrysByFilter(final EntryFilter filtro);

    Entry findEntryById(final Integer entryUID);

    Entry newInstance();

    void inserir(final Entry entry) throws SQLException;

    List<Entry> findEntriesForProcessing();

}
