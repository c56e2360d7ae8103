/*
 * Persists and queries the input queue through JPAUtil and Hibernate criteria. Scanners feed raw
 * bytes through the createEntry and createInvalidEntry overloads, which all end in store; store
 * builds an entry and its content record and hands them to the EntryDoc DAO. Valid input starts as
 * not processed, and invalid input starts in error with a fixed message. Processors read pending
 * entries in priority and id order and move them on with updateStatus or updateToReprocess. Paged
 * searches and counts share one criteria list, and cleanup deletes the contents before their
 * entries.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EntryDAO;
import com.evbenix.sped.filter.EntryFilter;
import com.evbenix.sped.model.Entry;
import com.evbenix.sped.model.EntryDoc;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.model.status.QueueStatus;
import com.evbenix.sped.model.to.EntryDocTO;
import com.evbenix.sped.model.to.EntryTO;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * The input queue (ENTRY with its content in ENTRYDOC): the scanners store each file read as an
 * entry, the entry processors take the entries to process and record their outcome.
 */
public class EntryJPADAO implements EntryDAO {

	private static final Logger LOGGER = Logger.getLogger(EntryJPADAO.class);

	@Override
	public List<Entry> findEntriesForProcessing() {
		// Selects entries whose status is among the processing codes, lowest priority value first
		// and, within one priority, lowest id first. store always sets priority 1, so by default
		// this is insertion order.
		return JPAUtil.retornarObjetos("from " + EntryTO.class.getName()
				+ " e where e.status in (:status) order by e.priority, e.id",
				new JPAUtil.Parametro("status", QueueStatus.getCodesForProcessing()));
	}

	@Override
	public Entry findEntryById(Integer idEntry) {
		return JPAUtil.getEntityManager().find(EntryTO.class, idEntry);
	}

	@Override
	public Entry newInstance() {
		return new EntryTO();
	}

	@Override
	public void updateToReprocess(QueueStatus status, List<Integer> ids, String mensagem) {
		// This is a bulk update, so entries already loaded in memory are not refreshed by it. The
		// message overwrites errorDescription even when it is null, and processingDate is left
		// unchanged.
		JPAUtil.executeUpdate("update " + EntryTO.class.getName()
				+ " set status = :status, errorDescription = :mensagem, ngLastUpdate = :agora where id in (:ids)",
				new JPAUtil.Parametro("status", status.getCode()), new JPAUtil.Parametro("mensagem", mensagem),
				new JPAUtil.Parametro("agora", new Date()), new JPAUtil.Parametro("ids", ids));
	}

	/**
	 * The error description is replaced only by a non-empty message.
	 */
	@Override
	public void updateStatus(Entry entry, QueueStatus status, String mensagem) {
		// One timestamp feeds both the last update and the processing date, so the two always
		// match after this call.
		Date agora = new Date();
		entry.setStatus(status.getCode());
		entry.setNgLastUpdate(agora);
		entry.setProcessingDate(agora);
		if (StringUtils.isNotEmpty(mensagem)) {
			entry.setErrorDescription(mensagem);
		}
		JPAUtil.atualizar(entry);
	}

	@Override
	public void update(Entry entry) throws SQLException {
		// Only the last-update stamp is touched; status and the other dates stay as the caller set
		// them.
		entry.setNgLastUpdate(new Date());
		JPAUtil.atualizar(entry);
	}

	@Override
	public List<Entry> getEntrysByFilter(EntryFilter filter, Integer inicio, Integer quantidade) {
		// Rows come in ascending creation date, and inicio and quantidade page them in JPAUtil.
		// The count method, given the same filter, returns the matching total.
		List<Object> retorno = (List<Object>) JPAUtil.retornarObjetos(EntryTO.class, inicio, quantidade,
				false, Order.asc("creationDate"), getCriterios(filter).toArray(new Criterion[0]));
		List<Entry> entries = new ArrayList<Entry>(retorno.size());
		for (Object entry : retorno) {
			entries.add((Entry) entry);
		}
		return entries;
	}

	@Override
	public Integer getQuantityOfEntrysByFilter(EntryFilter filter) {
		Object total = JPAUtil.retornarObjeto(EntryTO.class, Projections.projectionList().add(Projections.rowCount()),
				getCriterios(filter).toArray(new Criterion[0]));
		// A missing row count yields 0. The count arrives as a Number, so it is narrowed with
		// intValue.
		return total == null ? 0 : ((Number) total).intValue();
	}

	/**
	 * Builds the shared criteria, and a null filter gives no restriction. A date range applies
	 * only when both of its ends are set. Text fields match case-insensitively anywhere, so a
	 * documentId of 123 also finds identifiers that merely contain 123.
	 */
	private List<Criterion> getCriterios(EntryFilter filter) {
		List<Criterion> criterios = new ArrayList<Criterion>();
		if (filter == null) {
			return criterios;
		}
		if (filter.getInitialCreation() != null && filter.getFinalCreation() != null) {
			criterios.add(Restrictions.between("creationDate", filter.getInitialCreation(), filter.getFinalCreation()));
		}
		if (filter.getInitialProcessing() != null && filter.getFinalProcessing() != null) {
			criterios.add(Restrictions.between("processingDate", filter.getInitialProcessing(), filter.getFinalProcessing()));
		}
		if (filter.getEntryType() != null) {
			criterios.add(Restrictions.eq("type", filter.getEntryType().getCode()));
		}
		if (filter.getEntryStatus() != null) {
			criterios.add(Restrictions.eq("status", filter.getEntryStatus().getCode()));
		}
		if (filter.getDocumentId() != null) {
			criterios.add(Restrictions.ilike("docIdentifier", filter.getDocumentId(), MatchMode.ANYWHERE));
		}
		if (filter.getEstablishmentId() != null) {
			criterios.add(Restrictions.ilike("ownerIdentifier", filter.getEstablishmentId(), MatchMode.ANYWHERE));
		}
		if (filter.getMessageID() != null) {
			criterios.add(Restrictions.ilike("appMsgId", filter.getMessageID(), MatchMode.ANYWHERE));
		}
		if (filter.getUser() != null) {
			criterios.add(Restrictions.ilike("login", filter.getUser(), MatchMode.ANYWHERE));
		}
		// All criteria are joined by AND, so if an establishment id is also given, both
		// restrictions apply together.
		if (filter.isUnknownEstablishmentId()) {
			criterios.add(Restrictions.isNull("ownerIdentifier"));
		}
		if (filter.isEntryLoked()) {
			criterios.add(Restrictions.in("status", new Integer[] { QueueStatus.MSG_STATUS_SCHEDULED.getCode(),
					QueueStatus.MSG_STATUS_IN_PROCESSING.getCode() }));
		}
		return criterios;
	}

	@Override
	public void inserir(Entry entry) throws SQLException {
		JPAUtil.inserir(entry);
	}

	@Override
	public void createEntry(byte[] dataInput, FilaScanner scanner, QueueMessageType messageType, String fileName)
			throws IOException, SQLException {
		// The extension comes from the scanner type: xml for an XML file scanner and txt for any
		// other.
		store(dataInput, scanner.getFila(), messageType, QueueStatus.MSG_STATUS_NOT_PROCESSED, fileName,
				extensionOf(scanner), null, null);
	}

	@Override
	public void createInvalidEntry(byte[] dataInput, FilaScanner scanner, QueueMessageType messageType, String fileName)
			throws IOException, SQLException {
		store(dataInput, scanner.getFila(), messageType, QueueStatus.MSG_STATUS_ERROR, fileName,
				extensionOf(scanner), null, "Arquivo inválido");
	}

	@Override
	public void createEntry(byte[] dataInput, FilaScanner scanner, QueueMessageType messageType)
			throws IOException, SQLException {
		// Even without a file name, the extension still comes from the scanner, so it is never
		// null here.
		createEntry(dataInput, scanner, messageType, null);
	}

	@Override
	public void createInvalidEntry(byte[] dataInput, FilaScanner scanner, QueueMessageType messageType)
			throws IOException, SQLException {
		createInvalidEntry(dataInput, scanner, messageType, null);
	}

	@Override
	public void createEntry(byte[] dataInput, Fila fila, QueueMessageType messageType, String fileName,
			String extension, String appMsgId) throws IOException, SQLException {
		store(dataInput, fila, messageType, QueueStatus.MSG_STATUS_NOT_PROCESSED, fileName, extension, appMsgId, null);
	}

	@Override
	public void createInvalidEntry(byte[] dataInput, Fila fila, QueueMessageType messageType, String fileName,
			String extension) throws IOException, SQLException {
		store(dataInput, fila, messageType, QueueStatus.MSG_STATUS_ERROR, fileName, extension, null, "Arquivo inválido");
	}

	/**
	 * Entries of the given status created up to the cutoff (inclusive) are deleted with their
	 * content.
	 */
	@Override
	public void deleteEntryMessageByDate(int status, Date dataLimite) {
		// The subquery picks the ids to remove, so the content rows are deleted first, while their
		// entries still match it. In the other order the subquery would find nothing and the
		// contents would remain.
		String entries = "select e.id from " + EntryTO.class.getName()
				+ " e where e.status = :status and e.creationDate <= :dataLimite";
		JPAUtil.Parametro pStatus = new JPAUtil.Parametro("status", status);
		JPAUtil.Parametro pData = new JPAUtil.Parametro("dataLimite", dataLimite);
		JPAUtil.executar("delete from " + EntryDocTO.class.getName() + " d where d.entry.id in (" + entries + ")",
				pStatus, pData);
		JPAUtil.executar("delete from " + EntryTO.class.getName()
				+ " e where e.status = :status and e.creationDate <= :dataLimite", pStatus, pData);
	}

	private static String extensionOf(FilaScanner scanner) {
		return (scanner instanceof XMLFileFilaScanner) ? "xml" : "txt";
	}

	private void store(byte[] message, Fila fila, QueueMessageType type, QueueStatus status, String fileName,
			String extension, String appMsgId, String erro) throws SQLException {
		// Every new entry starts with priority 1, and its creation and last-update times are the
		// same instant.
		Entry entry = newInstance();
		Date agora = new Date();
		entry.setType(type.getCode());
		entry.setStatus(status.getCode());
		entry.setPriority(1);
		entry.setCreationDate(agora);
		entry.setNgLastUpdate(agora);
		// An explicit extension wins and is lower-cased. Otherwise it is taken from the file name,
		// so nota.XML gives xml and a null name gives null.
		entry.setExtension(StringUtils.isNotEmpty(extension) ? extension.toLowerCase()
				: StringUtils.lowerCase(FilenameUtils.getExtension(fileName)));
		entry.setAppName(fileName);
		// An explicit message id wins; otherwise the queue's code is used, so queue 7 gives "7".
		// With neither, the field stays null.
		entry.setAppMsgId(appMsgId != null ? appMsgId : (fila != null ? String.valueOf(fila.getCodigo()) : null));
		entry.setErrorDescription(erro);

		EntryDoc entryDoc = new EntryDocTO();
		// Both sides of the link are set, and only the content record is passed to a DAO; that is
		// the only insert made here.
		entryDoc.setEntry(entry);
		entryDoc.setMessage(message);
		entryDoc.setNgLastUpdate(agora);
		entry.setEntryDoc(entryDoc);

		AbstractDAOFactory.getFactory().getEntryDocDAO().inserir(entryDoc);
		LOGGER.info("Criados registros na fila de entrada. Entry id: " + entry.getId() + " EntryDoc id: "
				+ entryDoc.getId());
	}
}
