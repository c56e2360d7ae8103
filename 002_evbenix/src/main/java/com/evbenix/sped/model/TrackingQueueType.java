/*
 * Fixes the three grouping codes 0, 1 and 2, and getCode returns the number stored by each
 * constant.
 */
package com.evbenix.sped.model;

/**
 * How the tracking report groups its rows: a total per owner, per owner and document type, or
 * the detailed rows. The codes are the filter's queueType values.
 */
public enum TrackingQueueType {

	TOTAL(0),
	DOCTYPE(1),
	DETAILED(2);

	private final int code;

	private TrackingQueueType(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
