/*
 * Checked fault exception for the parametrosistema service, pairing a message and an optional
 * cause with the PersistenceException fault bean, which getFaultInfo returns unchanged.
 */
package com.evbenix.sped.ws.parametrosistema;

import javax.xml.ws.WebFault;

@WebFault(name = "PersistenceException", targetNamespace = "http://parametrosistema.ws.sped.evbenix.com/")
public class PersistenceException_Exception extends Exception {

	private PersistenceException faultInfo;

	public PersistenceException_Exception(String message,
			PersistenceException faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	public PersistenceException_Exception(String message,
			PersistenceException faultInfo, Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	public PersistenceException getFaultInfo() {
		return faultInfo;
	}

}
