/*
 * Runnable task that writes one output queue item's message bytes to a file and records the
 * outcome on that item. The file path is the item's app name, and Commons IO creates missing
 * parent directories and replaces an existing file.
 */
package com.evbenix.nfse.monitor.fila;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.OutputQueueDAO;
import com.evbenix.sped.model.OutputQueue;
import com.evbenix.sped.model.status.QueueStatus;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class OutputQueueProcessor implements Runnable {

	private static Logger logger = Logger.getLogger(OutputQueueProcessor.class);

	private final OutputQueue outputQueue;
	private final OutputQueueDAO outputQueueDAO;

	public OutputQueueProcessor(OutputQueue outputQueue) {
		this.outputQueue = outputQueue;
		this.outputQueueDAO = AbstractDAOFactory.getFactory().getOutputQueueDAO();
	}

	@Override
	public void run() {
		try {
			File fileOutput = new File(outputQueue.getAppName());
			FileUtils.writeByteArrayToFile(fileOutput, outputQueue.getOutputQueueDoc().getMessage());
			outputQueueDAO.updateStatus(outputQueue, QueueStatus.MSG_STATUS_PROCESSED, null);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			// Any failure, including one in the first status update, leaves the item in error
			// status with the exception message as the reason.
			outputQueueDAO.updateStatus(outputQueue, QueueStatus.MSG_STATUS_ERROR, e.getMessage());
		}
	}
}
