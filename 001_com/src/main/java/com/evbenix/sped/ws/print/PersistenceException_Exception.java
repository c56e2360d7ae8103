/*
 * Checked exception pairing a message with a PersistenceException fault bean; the @WebFault name
 * and namespace bind it to the matching SOAP fault, and getFaultInfo hands the bean back exactly
 * as it was passed in.
 */
package com.evbenix.sped.ws.print;

import javax.xml.ws.WebFault;

@WebFault(name = "PersistenceException", targetNamespace = "http://print.ws.sped.evbenix.com/")
public class PersistenceException_Exception
    extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     *
     */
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
     *
     * @return
     *     returns fault bean: com.evbenix.sped.ws.print.PersistenceException
     */
    public PersistenceException getFaultInfo() {
        // Returns the stored bean unchanged, so it is null whenever a constructor received null.
        return faultInfo;
    }

}
