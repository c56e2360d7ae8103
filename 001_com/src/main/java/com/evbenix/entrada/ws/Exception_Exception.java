/*
 * Checked exception raised for the service's SOAP fault named Exception, carrying the fault's
 * detail bean alongside the message.
 */
package com.evbenix.entrada.ws;

import javax.xml.ws.WebFault;

@WebFault(name = "Exception", targetNamespace = "http://ws.entrada.evbenix.com/")
public class Exception_Exception
    extends java.lang.Exception
{

    private Exception faultInfo;

    public Exception_Exception(String message, Exception faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public Exception_Exception(String message, Exception faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * Returns the detail object given at construction, which is null if null was passed.
     */
    public Exception getFaultInfo() {
        return faultInfo;
    }

}
