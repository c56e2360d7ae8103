/*
 * Serves the output queue messages over SOAP. Lists and counts run through the same filtro
 * conversion, so both use identical criteria. Reprocessing sets the given ids to
 * QueueStatus.MSG_STATUS_REPROCESS. Downloads look up each queue row and then its document,
 * writing one zip entry per id into an in-memory archive. The DAOs are taken from the factory once
 * per instance.
 */
package com.evbenix.sped.ws.output;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.jws.WebService;
import javax.xml.ws.WebServiceException;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.OutputQueueDAO;
import com.evbenix.sped.dao.intf.OutputQueueDocDAO;
import com.evbenix.sped.model.OutputQueueDoc;
import com.evbenix.sped.model.status.QueueStatus;
import com.evbenix.sped.ws.WSBeans;

/**
 * Server side of the output queue service (/sped/outputQueue): the return messages of the output
 * queue (OUTPUT_QUEUE, their content in OUTPUT_QUEUE_DOC) listed and counted by filter through
 * {@link OutputQueueDAO}, put back to be delivered again, and their contents zipped for download.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.output.OutputQueueWS", serviceName = "OutputQueueWSService", portName = "OutputQueueWSPort", targetNamespace = "http://output.ws.sped.evbenix.com/")
public class OutputQueueWSImpl implements OutputQueueWS {

	private final OutputQueueDAO outputQueueDAO = AbstractDAOFactory.getFactory().getOutputQueueDAO();
	private final OutputQueueDocDAO outputQueueDocDAO = AbstractDAOFactory.getFactory().getOutputQueueDocDAO();

	@Override
	public List<OutputQueue> getOutputQueuesByFilter(OutputQueueFilter filter, Integer primeiroRegistro, Integer limite) {
		// primeiroRegistro and limite go to the DAO unchanged, together with the filter converted
		// by filtro.
		return WSBeans.toWS(outputQueueDAO.getOutputQueuesByFilter(filtro(filter), primeiroRegistro, limite), OutputQueue.class);
	}

	@Override
	public Integer retornarQuantidadeMensagensFilaSaida(OutputQueueFilter filter) {
		// Uses the same filtro conversion as the listing, so the count matches the rows that
		// listing would page through.
		return outputQueueDAO.getQuantityOfOutputQueueByFilter(filtro(filter));
	}

	/** Answers only while the service is published, so its answer is always yes. */
	@Override
	public boolean isPublish() {
		return true;
	}

	@Override
	public void reprocessOutputQueues(List<Integer> ids) {
		// A null or empty list is refused instead of running an update that would touch nothing.
		if (ids == null || ids.isEmpty()) {
			throw new WebServiceException("Nenhuma mensagem informada para reprocessamento.");
		}
		outputQueueDAO.updateToReprocess(QueueStatus.MSG_STATUS_REPROCESS, ids);
	}

	@Override
	public byte[] getOutputQueueMessagesContent(List<Integer> ids) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The whole archive is built in memory, so its size grows with the sum of the messages.
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (Integer id : ids) {
				com.evbenix.sped.model.OutputQueue saida = outputQueueDAO.findOutputQueueById(id);
				// The document is looked up by the same id, and only when the queue row exists. A
				// missing row, a missing document or a null message stops the whole download with
				// no partial zip.
				OutputQueueDoc doc = saida == null ? null : outputQueueDocDAO.findByOutputQueueUID(id);
				if (doc == null || doc.getMessage() == null) {
					throw new WebServiceException("Mensagem " + id + " da fila de saída não encontrada.");
				}
				// Example: id 42 with extension "xml" becomes entry "42.xml"; with a null
				// extension it becomes just "42". The same id given twice makes ZipOutputStream
				// throw ZipException (an IOException) for the duplicate entry, which surfaces as a
				// WebServiceException.
				zip.putNextEntry(new ZipEntry(id + (saida.getExtension() == null ? "" : "." + saida.getExtension())));
				zip.write(doc.getMessage());
				zip.closeEntry();
			}
		} catch (IOException e) {
			throw new WebServiceException(e.getMessage(), e);
		}
		// The bytes are read only after try-with-resources has closed the zip. Closing it writes
		// the central directory, and reading any earlier would give an unreadable archive.
		return bytes.toByteArray();
	}

	private static com.evbenix.sped.filter.OutputQueueFilter filtro(OutputQueueFilter filter) {
		// A null filter is replaced with an empty web filter, so callers can omit it and get
		// unfiltered results.
		return WSBeans.copySimple(filter == null ? new OutputQueueFilter() : filter, new com.evbenix.sped.filter.OutputQueueFilter());
	}

}
