/*
 * Declares data access for OutputQueue messages: entries for local or remote processing, lookup by
 * id and status changes. It adds filtered paging with a count, insertion and creation from raw
 * message bytes. It ends with createInvalidOutputQueue and deletion driven by a day count and a
 * date.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.filter.OutputQueueFilter;
import com.evbenix.sped.model.OutputQueue;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.model.status.QueueStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public interface OutputQueueDAO {
	
	public List<OutputQueue> findOutputQueuesForProcessing();

	/**
	 * Only the remote variant takes a limit.
	 */
	public List<OutputQueue> findOutputQueuesForRemoteProcessing(Integer limite);

	public OutputQueue findOutputQueueById(Integer idOutputQueue);

	public OutputQueue newInstance();

	/**
	 * Takes the current status and the UIDs to change; no target status is passed.
	 */
	public void updateToReprocess(QueueStatus old, List<Integer> queueUIDs);

	public void updateStatus(OutputQueue outputQueue, QueueStatus newStatus, String msg);

	public List<OutputQueue> getOutputQueuesByFilter(OutputQueueFilter filtro, Integer inicio, Integer quantidade);

	public Integer getQuantityOfOutputQueueByFilter(OutputQueueFilter filtro);

	public void inserir(OutputQueue outputQueue) throws SQLException;

	/**
	 * Takes raw bytes plus key, model, series and number strings and declares no checked
	 * exceptions, while both createInvalidOutputQueue overloads declare IOException and
	 * SQLException.
	 */
	public void createOutputQueue(byte[] fullMessage, QueueMessageType msgType, String chaveAcesso, String mdoelo, String serie, String numero);

	public void createInvalidOutputQueue(byte[] fullMessage, FilaScanner filaScanner, QueueMessageType msgType, String chaveAcesso) throws IOException, SQLException;

	public void createInvalidOutputQueue(byte[] fullMessage, FilaScanner filaScanner, QueueMessageType msgType) throws IOException, SQLException;

	/**
	 * The day count and the reference date are both passed in, so the caller decides what now is.
	 */
	public void deleteOutputQueueMessageByDate(int diasExpiracaoFila, Date dataAtual);

}
