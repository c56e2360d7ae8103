/*
 * Checked exception that carries the PersistenceException fault bean from the service, read back
 * through getFaultInfo.
 */
package com.evbenix.sped.ws.parametroemail;

import javax.xml.ws.WebFault;

@WebFault(name = "PersistenceException", targetNamespace = "http://parametroemail.ws.sped.evbenix.com/")
public class PersistenceException_Exception extends Exception {
    
    /**
     * The fault detail, kept exactly as passed in, null included.
     */
    private PersistenceException faultInfo;

    public PersistenceException_Exception(String message, PersistenceException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Also keeps the underlying cause.
     */
    public PersistenceException_Exception(String message, PersistenceException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public PersistenceException getFaultInfo() {
        return faultInfo;
    }

}
