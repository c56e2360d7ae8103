/*
 * Represents the SOAP fault named Exception as a checked Java exception, keeping the fault's
 * detail object beside the message and an optional cause.
 */
package com.evbenix.sped.ws.integrationrules;

import javax.xml.ws.WebFault;


@WebFault(name = "Exception", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/")
public class Exception_Exception extends java.lang.Exception {

    /**
     * Set only by the constructors and returned unchanged by getFaultInfo; it is null if a caller
     * passes null.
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
        return this.faultInfo;
    }
}
