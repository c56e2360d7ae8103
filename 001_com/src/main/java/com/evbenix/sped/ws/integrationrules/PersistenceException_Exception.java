/*
 * Wraps a web-service fault as a checked exception, carrying the fault's detail bean with the
 * message and an optional cause, so a JAX-WS client can catch it.
 */
package com.evbenix.sped.ws.integrationrules;

import javax.xml.ws.WebFault;

@WebFault(name = "PersistenceException", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/")
public class PersistenceException_Exception extends java.lang.Exception {

    private com.evbenix.sped.ws.integrationrules.PersistenceException faultInfo;

    public PersistenceException_Exception(String message, com.evbenix.sped.ws.integrationrules.PersistenceException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public PersistenceException_Exception(String message, com.evbenix.sped.ws.integrationrules.PersistenceException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * Returns the detail bean as passed to the constructor, which may be null.
     */
    public com.evbenix.sped.ws.integrationrules.PersistenceException getFaultInfo() {
        return this.faultInfo;
    }
}
