/*
 * Stores OutputQueue records created from bytes, message type, paths, access key, OutputQueueType
 * and target Fila. Records are found for local processing or for remote processing of a given
 * Fila, moved between QueueStatus values, paged and counted through an OutputQueueFilter, and
 * purged by date.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.filter.OutputQueueFilter;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.OutputQueue;
import com.evbenix.sped.model.status.OutputQueueType;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.model.status.QueueStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public interface OutputQueueDAO {
	
	OutputQueue newInstance();
	
	List<OutputQueue> findOutputQueuesForProcessing();
	List<OutputQueue> findOutputQueuesForRemoteProcessing(final Fila fila);
	OutputQueue findOutputQueueById(final Integer idOutputQueue);
	/**
	 * Unlike EntryDAO.updateToReprocess, this batch status change takes no message.
	 */
	void updateToReprocess(QueueStatus status, List<Integer> outputQueudeIDs);
	void updateStatus(OutputQueue outputQueue, QueueStatus queuestatus,String mensagem);
	void inserir(OutputQueue OutputQueue) throws SQLException;
	/**
	 * Only create method that returns the new record, and it declares no checked exception, while
	 * the invalid variants take a FilaScanner and throw IOException and SQLException.
	 */
	OutputQueue createOutputQueue(byte[] dataInput, QueueMessageType messageType, final String mensagem, String caminhoOrigem, String caminhoDestino, String chaveAcesso, OutputQueueType type, Fila fila);
	void createInvalidOutputQueue(byte[] dataInput,FilaScanner scanner, QueueMessageType messageType, final String mensagem) throws IOException, SQLException;
	void createInvalidOutputQueue(byte[] dataInput,FilaScanner scanner, QueueMessageType messageType) throws IOException, SQLException;
	void deleteOutputQueueMessageByDate(final int periodo, final Date dataLimite);
	/**
	 * Paging query paired with getQuantityOfOutputQueueByFilter for the total.
	 */
	List<OutputQueue> getOutputQueuesByFilter(OutputQueueFilter filter,Integer inicio,Integer quantidade);
	Integer getQuantityOfOutputQueueByFilter(OutputQueueFilter filter);
}
