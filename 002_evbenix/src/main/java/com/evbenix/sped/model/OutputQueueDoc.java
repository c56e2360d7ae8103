/*
 * Holds the raw bytes of one output queue message with a link back to its queue row, the same way
 * the input queue content holder does.
 */
package com.evbenix.sped.model;

import java.io.Serializable;
import java.util.Date;

/**
 * The content of an output queue message (table OUTPUTQUEUEDOC).
 */
public class OutputQueueDoc implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/**
	 * The owning queue row; nothing here keeps it consistent with the other side of the link.
	 */
	private OutputQueue outputQueue;
	/**
	 * Stored and returned by reference; no copy is made.
	 */
	private byte[] message;
	private Date ngLastUpdate;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public OutputQueue getOutputQueue() {
		return outputQueue;
	}

	public void setOutputQueue(OutputQueue outputQueue) {
		this.outputQueue = outputQueue;
	}

	public byte[] getMessage() {
		return message;
	}

	public void setMessage(byte[] message) {
		this.message = message;
	}

	public Date getNgLastUpdate() {
		return ngLastUpdate;
	}

	public void setNgLastUpdate(Date ngLastUpdate) {
		this.ngLastUpdate = ngLastUpdate;
	}

}
