/*
 * Exposes input-queue messages through EntryDAO and EntryDocDAO. Service filters pass through
 * filtro before counting or paged listing, reprocessing marks the given ids with the reprocess
 * status, and content download builds a zip in memory. Results leave through WSBeans.toWS, and
 * failures reach the caller as WebServiceException.
 */
package com.evbenix.sped.ws.entry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.jws.WebService;
import javax.xml.ws.WebServiceException;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EntryDAO;
import com.evbenix.sped.dao.intf.EntryDocDAO;
import com.evbenix.sped.model.EntryDoc;
import com.evbenix.sped.ws.WSBeans;

/**
 * Server side of the input queue service (/sped/inputQueue): the messages of the input queue
 * (ENTRY, their content in ENTRY_DOC) listed and counted by filter through {@link EntryDAO}, put
 * back to be processed again, and their contents zipped for download.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.entry.InputQueueWS", serviceName = "InputQueueWSService", portName = "InputQueueWSPort", targetNamespace = "http://entry.ws.sped.evbenix.com/")
public class InputQueueWSImpl implements InputQueueWS {

	private final EntryDAO entryDAO = AbstractDAOFactory.getFactory().getEntryDAO();
	private final EntryDocDAO entryDocDAO = AbstractDAOFactory.getFactory().getEntryDocDAO();

	@Override
	public Integer retornarQuantidadeMensagensFilaEntrada(EntryFilter entryFilter) {
		return entryDAO.getQuantityOfEntrysByFilter(filtro(entryFilter));
	}

	/** Answers only while the service is published, so its answer is always yes. */
	@Override
	public boolean isPublish() {
		return true;
	}

	@Override
	public void reprocessEntrys(List<Integer> entryIDs, String login) {
		// Rejects a null or empty id list before touching the database.
		if (entryIDs == null || entryIDs.isEmpty()) {
			throw new WebServiceException("Nenhuma mensagem informada para reprocessamento.");
		}
		// The login is only written into the status text; a null login shows as the word null.
		entryDAO.updateToReprocess(com.evbenix.sped.model.status.QueueStatus.MSG_STATUS_REPROCESS, entryIDs,
				"Reprocessamento solicitado pelo usuário " + login);
	}

	@Override
	public byte[] getEntryMessagesContent(List<Integer> entryIDs) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The try-with-resources block closes the zip before toByteArray runs, and closing is what
		// writes the archive's central directory, so reading the bytes inside the block would give
		// an incomplete archive.
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (Integer id : entryIDs) {
				com.evbenix.sped.model.Entry entry = entryDAO.findEntryById(id);
				// The doc is looked up only when the entry exists, so entry is never null once the
				// check below passes.
				EntryDoc doc = entry == null ? null : entryDocDAO.findByEntryUID(id);
				// One missing message aborts the whole download, and no partial zip is returned.
				if (doc == null || doc.getMessage() == null) {
					throw new WebServiceException("Mensagem " + id + " da fila de entrada não encontrada.");
				}
				// The entry name is the id plus an optional extension: id 42 with extension xml
				// gives 42.xml, and without one just 42. A repeated id makes ZipOutputStream throw
				// ZipException, an IOException, which becomes a WebServiceException.
				zip.putNextEntry(new ZipEntry(id + (entry.getExtension() == null ? "" : "." + entry.getExtension())));
				zip.write(doc.getMessage());
				zip.closeEntry();
			}
		} catch (IOException e) {
			throw new WebServiceException(e.getMessage(), e);
		}
		return bytes.toByteArray();
	}

	@Override
	public List<Entry> getEntrysByFilter(EntryFilter entryFilter, Integer primeiroRegistro, Integer limite) {
		// primeiroRegistro and limite pass unchanged to the DAO for paging.
		return WSBeans.toWS(entryDAO.getEntrysByFilter(filtro(entryFilter), primeiroRegistro, limite), Entry.class);
	}

	/**
	 * Copies the service filter onto a fresh model filter with WSBeans.copySimple. A null argument
	 * is replaced by an empty service filter so the copy always has a source.
	 */
	private static com.evbenix.sped.filter.EntryFilter filtro(EntryFilter filter) {
		return WSBeans.copySimple(filter == null ? new EntryFilter() : filter, new com.evbenix.sped.filter.EntryFilter());
	}

}
