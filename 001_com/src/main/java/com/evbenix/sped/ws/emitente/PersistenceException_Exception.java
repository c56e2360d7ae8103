/*
 * The Java exception JAX-WS uses for a SOAP fault whose detail element is PersistenceException,
 * exposing that detail through getFaultInfo.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.ws.WebFault;

@WebFault(name = "PersistenceException", targetNamespace = "http://emitente.ws.sped.evbenix.com/")
public class PersistenceException_Exception
    extends java.lang.Exception
{

    /**
     * Set by either constructor and returned unchanged; it may be null.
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

    public PersistenceException getFaultInfo() {
        return faultInfo;
    }

}
