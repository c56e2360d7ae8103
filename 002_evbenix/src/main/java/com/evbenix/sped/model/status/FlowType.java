package com.evbenix.sped.model.status;

/**
 * Direction of a message exchanged with the municipality's service: IN is its reply, OUT is what
 * the system sends.
 */
public enum FlowType {
	IN, OUT
}
