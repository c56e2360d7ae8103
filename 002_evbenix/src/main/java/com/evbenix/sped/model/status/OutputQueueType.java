/*
 * Four destinations of an output-queue message, each with the Integer code that is persisted for
 * it; getCode returns that stored value, from LOCAL as 0 to NGPROXY as 3.
 */
package com.evbenix.sped.model.status;

/**
 * Where an output queue message goes: the local return folder, a remote queue (fila), EDI or the
 * NG proxy. Stored by its code in OUTPUTQUEUE.OUTPUTQUEUETYPE; the codes follow the declaration
 * order, which the web console's filter relies on.
 */
public enum OutputQueueType {

	LOCAL(0),
	REMOTA(1),
	EDI(2),
	NGPROXY(3);

	private final Integer code;

	private OutputQueueType(Integer code) {
		this.code = code;
	}

	public Integer getCode() {
		return code;
	}
}
