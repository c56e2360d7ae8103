/*
 * Names six system states as plain constants, with no code or lookup.
 */
package com.evbenix.sped.model.status;

public enum SistemaStatus {
	ONLINE,
	EM_TRANSICAO,
	CONTINGENCIA_DPEC,
	CONTINGENCIA_SCAN,
	CONTINGENCIA_FORM_CONTING,
	OFFLINE	
}
