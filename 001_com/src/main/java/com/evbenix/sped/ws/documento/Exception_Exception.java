/*
 * Wraps a SOAP fault from the documento service as a checked exception, pairing a message and
 * optional cause with the fault detail bean that getFaultInfo returns.
 */
package com.evbenix.sped.ws.documento;

import javax.xml.ws.WebFault;

@WebFault(name = "Exception", targetNamespace = "http://documento.ws.sped.evbenix.com/")
public class Exception_Exception extends java.lang.Exception {
    
    /**
     * Stored exactly as passed to either constructor, with no null check.
     */
    private com.evbenix.sped.ws.documento.Exception faultInfo;

    public Exception_Exception(String message, com.evbenix.sped.ws.documento.Exception faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public Exception_Exception(String message, com.evbenix.sped.ws.documento.Exception faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.evbenix.sped.ws.documento.Exception getFaultInfo() {
        return this.faultInfo;
    }
}
