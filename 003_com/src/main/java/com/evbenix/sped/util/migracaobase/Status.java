package com.evbenix.sped.util.migracaobase;

import java.util.HashMap;

/**
 * Objeto para repassar o status da importao/exportao.
 * 
 */
public class Status {
	private HashMap<String, String> mapStatus;

	public void setMapStatus(HashMap<String, String> mapStatus) {
		this.mapStatus = mapStatus;
	}

	public HashMap<String, String> getMapStatus() {
		return mapStatus;
	}
}
