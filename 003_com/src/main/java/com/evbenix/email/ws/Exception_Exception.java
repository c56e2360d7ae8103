/*
 * JAX-WS raises this checked exception on the client when an EmailWS operation that declares it
 * receives the fault named Exception, and it keeps the decoded fault detail in faultInfo. The
 * simple name Exception in the field and methods resolves to a same-package type when one exists,
 * while the superclass is written in full and so stays java.lang.Exception.
 */
package com.evbenix.email.ws;

import javax.xml.ws.WebFault;

@WebFault(name = "Exception", targetNamespace = "http://ws.email.evbenix.com/")
public class Exception_Exception
        extends java.lang.Exception {

    private Exception faultInfo;

    /**
     * <p>
     * Construtor
     */
    public Exception_Exception(String message, Exception faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * <p>
     * Construtor
     */
    public Exception_Exception(String message, Exception faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * <p>
     * 
     * @return returns fault bean: com.evbenix.email.ws.Exception
     */
    public Exception getFaultInfo() {
        return faultInfo;
    }

}
