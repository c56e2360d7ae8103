/*
 * Declares data access for OutputQueueDoc records: a factory, lookup by OutputQueue UID, listing
 * by statuses and a date, batch lookup by IDs, insertion and deletion of a given list.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.OutputQueueDoc;
import com.evbenix.sped.model.status.QueueStatus;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public interface OutputQueueDocDAO {

	public OutputQueueDoc newInstance();

	public OutputQueueDoc findByOutputQueueUID(Integer outputQueueUID);

	/**
	 * Takes a list of statuses, so several can be matched in one call.
	 */
	public List<OutputQueueDoc> listOutputQueueDocUIDByStatusAndDate(List<QueueStatus> queueStatus, Date date);

	public void deleteOutputQueueDocMessage(List<OutputQueueDoc> outputQueueDocs);

	public List<OutputQueueDoc> listOutputQueueDocsByIDs(List<Integer> IDs);

	public void inserir(OutputQueueDoc outputQueueDoc) throws SQLException;

}
