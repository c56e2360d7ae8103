package com.evbenix.sped.model.status;

/**
 * Direction of a message exchanged with a municipality's service: IN received, OUT sent. Stored
 * by ordinal in SEFAZ_MESSAGE.FLOWTYPE.
 */
public enum FlowType {

	IN,
	OUT;
}
