/*
 * Checked exception that the JAX-WS runtime raises for a PersistenceException SOAP fault, keeping
 * the unmarshalled fault bean alongside the message and optional cause.
 */
package com.evbenix.sped.ws.authentication;

import javax.xml.ws.WebFault;

@WebFault(name = "PersistenceException", targetNamespace = "http://authentication.ws.sped.evbenix.com/")
public class PersistenceException_Exception
    extends Exception
{

    private PersistenceException faultInfo;

    public PersistenceException_Exception(String message, PersistenceException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public PersistenceException_Exception(String message, PersistenceException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * Returns the fault detail exactly as it was passed to the constructor, which may be null.
     */
    public PersistenceException getFaultInfo() {
        return faultInfo;
    }

}
