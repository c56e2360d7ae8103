/*
 * Checked exception that JAX-WS maps to the DocumentAlreadyRegisteredException SOAP fault,
 * carrying the fault detail bean alongside the message and an optional cause.
 */
package com.evbenix.entrada.ws;

import javax.xml.ws.WebFault;

@WebFault(name = "DocumentAlreadyRegisteredException", targetNamespace = "http://ws.entrada.evbenix.com/")
public class DocumentAlreadyRegisteredException_Exception
    extends java.lang.Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private DocumentAlreadyRegisteredException faultInfo;

    public DocumentAlreadyRegisteredException_Exception(String message, DocumentAlreadyRegisteredException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Use this form to keep the underlying cause. The fault bean is stored as given, by reference.
     */
    public DocumentAlreadyRegisteredException_Exception(String message, DocumentAlreadyRegisteredException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: DocumentAlreadyRegisteredException
     */
    public DocumentAlreadyRegisteredException getFaultInfo() {
        // Returns the same bean reference given at construction, which is null if null was passed.
        return faultInfo;
    }

}
