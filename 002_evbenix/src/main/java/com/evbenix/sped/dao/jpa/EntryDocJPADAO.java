/*
 * Stores, finds, lists and deletes EntryDoc records through JPAUtil. Each record is linked to an
 * entry that carries an id, a status and a processing date. Lookups filter on the linked entry's
 * id, or on its status and processing date. newInstance returns an EntryDocTO for callers to fill
 * in and pass to inserir.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.EntryDocDAO;
import com.evbenix.sped.model.EntryDoc;
import com.evbenix.sped.model.status.QueueStatus;
import com.evbenix.sped.model.to.EntryDocTO;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class EntryDocJPADAO implements EntryDocDAO {

	/**
	 * @see com.evbenix.sped.dao.intf.EntryDocDAO#newInstance()
	 */
	@Override
	public EntryDoc newInstance() {
		return new EntryDocTO();
	}
	
	/**
	 * @see com.evbenix.sped.dao.intf.EntryDocDAO#findByEntryUID(java.lang.Integer)
	 */
	@Override
	public EntryDoc findByEntryUID(Integer id) {
		// The search is by the linked entry's id, not by the EntryDoc's own key, and the query's
		// single result is returned.
		return (EntryDoc) JPAUtil.retornarObjeto("select d from " + EntryDocTO.class.getName() + " d where d.entry.id = :id",
				new JPAUtil.Parametro("id", id));
	}

	/**
	 * @see com.evbenix.sped.dao.intf.EntryDocDAO#listEntryDocUIDByStatusAndDate(java.util.List, java.util.Date)
	 */
	@Override
	public List<EntryDoc> listEntryDocUIDByStatusAndDate(final List<QueueStatus> status, final Date daysOnQueue) {
		// This selects rows whose entry has a status in the given list and a processingDate on or
		// before the cutoff. The cutoff is inclusive.
		StringBuilder query = new StringBuilder();
		
		query.append("select d FROM ").append(EntryDocTO.class.getName()).append(" d WHERE ");
		query.append("d.entry.status in (:status) AND d.entry.processingDate <= :daysOnQueue");
		
		// The status list is bound as one collection parameter, which fills the IN list in the
		// query.
		JPAUtil.Parametro parametroStatus = new JPAUtil.Parametro("status", status);
		JPAUtil.Parametro parametroProcessingDate = new JPAUtil.Parametro("daysOnQueue", daysOnQueue);
		
		return JPAUtil.retornarObjetos(query.toString(), parametroStatus, parametroProcessingDate);
	}

	/**
	 * @see com.evbenix.sped.dao.intf.EntryDocDAO#deleteEntryDocMessage(java.util.List)
	 */
	@Override
	public void deleteEntryDocMessage(final List<EntryDoc> entryDocs) {
		// Each EntryDoc is removed with its own JPAUtil call; an empty list removes nothing.
		for (EntryDoc entryDoc : entryDocs) {
			JPAUtil.remover(entryDoc);
		}
	}

	@Override
	public List<EntryDoc> listEntryDocByIDs(final List<Integer> entryIDs) {
		StringBuilder query = new StringBuilder();
		
		// This HQL has no select clause and filters on entry.id over a collection of ids,
		// returning every match.
		query.append("FROM ").append(EntryDoc.class.getName()).append(" WHERE ");
		query.append("entry.id in (:entryIDs)");
		
		return JPAUtil.retornarObjetos(query.toString(), new JPAUtil.Parametro("entryIDs", entryIDs));
	}

	/**
	 * @see com.evbenix.sped.dao.intf.EntryDocDAO#inserir(com.evbenix.sped.model.EntryDoc)
	 */
	@Override
	public void inserir(EntryDoc entryDoc) throws SQLException {
		JPAUtil.inserir(entryDoc);
	}
}
