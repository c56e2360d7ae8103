/*
 * Wraps a web-service fault as a checked exception, keeping the message, an optional cause and the
 * fault detail object, which callers read back through getFaultInfo.
 */
package com.evbenix.parametroentradaemitente;

import javax.xml.ws.WebFault;

@WebFault(name = "LicencaException", targetNamespace = "http://parametroentradaemitente.evbenix.com/")
public class LicencaException_Exception extends Exception {

    private com.evbenix.parametroentradaemitente.LicencaException faultInfo;

    public LicencaException_Exception(String message, com.evbenix.parametroentradaemitente.LicencaException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Also chains the underlying cause, so it appears in stack traces alongside this fault.
     */
    public LicencaException_Exception(String message, com.evbenix.parametroentradaemitente.LicencaException faultInfo, java.lang.Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.evbenix.parametroentradaemitente.LicencaException getFaultInfo() {
        return this.faultInfo;
    }
}
