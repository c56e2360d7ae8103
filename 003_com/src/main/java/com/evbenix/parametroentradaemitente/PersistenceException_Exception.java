package com.evbenix.parametroentradaemitente;

import javax.xml.ws.WebFault;

/**
 * Checked wrapper for the server's PersistenceException fault. The name and namespace must match
 * the WSDL fault element for replies to map to this class.
 */
@WebFault(name = "PersistenceException", targetNamespace = "http://parametroentradaemitente.evbenix.com/")
public class PersistenceException_Exception
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private PersistenceException faultInfo;

    /**
     * 
     * @param faultInfo
     * @param message
     */
    public PersistenceException_Exception(String message, PersistenceException faultInfo) {
        super(message);
        // Stored as given, so getFaultInfo returns exactly what was passed, null included.
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @param faultInfo
     * @param message
     * @param cause
     */
    public PersistenceException_Exception(String message, PersistenceException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.evbenix.parametroentradaemitente.PersistenceException
     */
    public PersistenceException getFaultInfo() {
        return faultInfo;
    }

}
