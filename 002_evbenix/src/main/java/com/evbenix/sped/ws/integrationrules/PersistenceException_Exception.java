/*
 * Checked exception mapped by @WebFault to the PersistenceException fault, pairing a message with
 * that fault bean so callers can read its detail through getFaultInfo.
 */
package com.evbenix.sped.ws.integrationrules;

import javax.xml.ws.WebFault;

@WebFault(name = "PersistenceException", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/")
public class PersistenceException_Exception
    extends java.lang.Exception
{

    /**
     * Holds the reference handed to a constructor as is, so it is null when null was passed.
     */
    private PersistenceException faultInfo;

    public PersistenceException_Exception(String message, PersistenceException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public PersistenceException_Exception(String message, PersistenceException faultInfo, java.lang.Throwable cause) {
        // Passing cause to Exception keeps the underlying error in the stack trace.
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.evbenix.sped.ws.integrationrules.PersistenceException
     */
    public PersistenceException getFaultInfo() {
        return faultInfo;
    }

}
