/*
 * Queue message states with Integer codes 1 to 6. getCodesForProcessing lists the codes of states
 * to pick up, and get maps a stored code back to a state.
 */
package com.evbenix.sped.model.status;

import java.util.ArrayList;
import java.util.List;

public enum QueueStatus {

	MSG_STATUS_NOT_PROCESSED(1),
	MSG_STATUS_SCHEDULED(2),
	MSG_STATUS_IN_PROCESSING(3),
	MSG_STATUS_PROCESSED(4),
	MSG_STATUS_ERROR(5),
	MSG_STATUS_REPROCESS(6);
	
	private Integer code;
	
	private QueueStatus(Integer code) {
		this.code = code;
	}

	public Integer getCode() {
		return code;
	}
	
	/**
	 * Builds a new list on each call, holding 1 and 6.
	 */
	public static List<Integer> getCodesForProcessing() {
		List<Integer> statuses = new ArrayList<>();
		statuses.add(QueueStatus.MSG_STATUS_NOT_PROCESSED.getCode());
		statuses.add(QueueStatus.MSG_STATUS_REPROCESS.getCode());
		return statuses;
	}
	
	public static QueueStatus get(Integer value) {		
		// Switching on the Integer unboxes it, so a null value throws NullPointerException.
		// Unknown codes return null.
		switch (value) { 
		case 1: return MSG_STATUS_NOT_PROCESSED;
		case 2: return MSG_STATUS_SCHEDULED;
		case 3: return MSG_STATUS_IN_PROCESSING;
		case 4: return MSG_STATUS_PROCESSED;
		case 5: return MSG_STATUS_ERROR;
		case 6: return MSG_STATUS_REPROCESS;
		default: return null;		
		}				
	}
}
