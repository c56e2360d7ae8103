/*
 * Holds the raw bytes of one input queue message with a link back to its entry. The entry DAO's
 * store sets both sides of that link.
 */
package com.evbenix.sped.model;

import java.io.Serializable;
import java.util.Date;

/**
 * The content of an input queue message (table ENTRYDOC).
 */
public class EntryDoc implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private Entry entry;
	/**
	 * The array is stored and returned as it is, not copied.
	 */
	private byte[] message;
	private Date ngLastUpdate;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Entry getEntry() {
		return entry;
	}

	public void setEntry(Entry entry) {
		this.entry = entry;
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
