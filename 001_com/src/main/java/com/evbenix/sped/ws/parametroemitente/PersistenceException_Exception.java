/*
 * Checked exception that pairs a message, and optionally a cause, with a PersistenceException
 * fault bean from the parametroemitente service, so a caller can read the fault's detail through
 * getFaultInfo.
 */
package com.evbenix.sped.ws.parametroemitente;

import javax.xml.ws.WebFault;

@WebFault(name = "PersistenceException", targetNamespace = "http://parametroemitente.ws.sped.evbenix.com/")
public class PersistenceException_Exception
    extends Exception {

	/**
	 * Fault detail bean, stored as passed and possibly null; with no setter, it keeps the
	 * constructor's value for the object's life.
	 */
	private com.evbenix.sped.ws.parametroemitente.PersistenceException faultInfo;

    public PersistenceException_Exception(String message, com.evbenix.sped.ws.parametroemitente.PersistenceException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public PersistenceException_Exception(String message, com.evbenix.sped.ws.parametroemitente.PersistenceException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.evbenix.sped.ws.parametroemitente.PersistenceException
     */
    public PersistenceException getFaultInfo() {
        return faultInfo;
    }

}
