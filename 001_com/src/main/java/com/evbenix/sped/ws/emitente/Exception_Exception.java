/*
 * Checked exception that JAX-WS maps to the SOAP fault named Exception in the emitente namespace,
 * holding the fault detail object given to either constructor.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.ws.WebFault;

@WebFault(name = "Exception", targetNamespace = "http://emitente.ws.sped.evbenix.com/")
public class Exception_Exception extends java.lang.Exception {

    /**
     * Set once by a constructor and returned unchanged by getFaultInfo; nothing here checks it for
     * null.
     */
    private Exception faultInfo;

    public Exception_Exception(String message, Exception faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public Exception_Exception(String message, Exception faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public Exception getFaultInfo() {
        return faultInfo;
    }

}
