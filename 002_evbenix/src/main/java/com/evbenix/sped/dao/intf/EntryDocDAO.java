/*
 * Declares EntryDoc storage: listing by a set of QueueStatus values and a Date, bulk deletion of a
 * given list, lookup by entry id or by a list of ids, insert, and creation.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.EntryDoc;
import com.evbenix.sped.model.status.QueueStatus;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public interface EntryDocDAO {

    List<EntryDoc> listEntryDocUIDByStatusAndDate(final List<QueueStatus> status, final Date date);

    void deleteEntryDocMessage(final List<EntryDoc> entryDoc);

    EntryDoc findByEntryUID(final Integer entryUID);

    List<EntryDoc> listEntryDocByIDs(final List<Integer> entryDocUIDList);

    void inserir(final EntryDoc entryDoc) throws SQLException;

    EntryDoc newInstance();

}
