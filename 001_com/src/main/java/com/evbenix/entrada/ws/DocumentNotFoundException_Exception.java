/*
 * Checked exception that JAX-WS maps to the DocumentNotFoundException SOAP fault, pairing the
 * message and optional cause with a fault detail bean.
 */
package com.evbenix.entrada.ws;

import javax.xml.ws.WebFault;

@WebFault(name = "DocumentNotFoundException", targetNamespace = "http://ws.entrada.evbenix.com/")
public class DocumentNotFoundException_Exception
    extends java.lang.Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private DocumentNotFoundException faultInfo;

    public DocumentNotFoundException_Exception(String message, DocumentNotFoundException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public DocumentNotFoundException_Exception(String message, DocumentNotFoundException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: DocumentNotFoundException
     */
    public DocumentNotFoundException getFaultInfo() {
        // Returns the bean passed to the constructor as the same reference, so callers read the
        // fault details from it.
        return faultInfo;
    }

}
