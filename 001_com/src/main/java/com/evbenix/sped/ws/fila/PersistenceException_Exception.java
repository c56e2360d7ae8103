/*
 * Checked exception carrying a PersistenceException fault bean, so a JAX-WS client can throw it
 * when the service answers with that SOAP fault; callers read the bean back through getFaultInfo.
 */
package com.evbenix.sped.ws.fila;

import javax.xml.ws.WebFault;

@WebFault(name = "PersistenceException", targetNamespace = "http://fila.ws.sped.evbenix.com/")
public class PersistenceException_Exception
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private PersistenceException faultInfo;

    public PersistenceException_Exception(String message, PersistenceException faultInfo) {
        super(message);
        // The bean is stored as passed, so a null here makes getFaultInfo return null.
        this.faultInfo = faultInfo;
    }

    public PersistenceException_Exception(String message, PersistenceException faultInfo, Throwable cause) {
        // Passing the cause to Exception keeps it available through getCause and in stack traces.
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: {@link PersistenceException}
     */
    public PersistenceException getFaultInfo() {
        return faultInfo;
    }

}
