/*
 * Checked exception mapped to the PersistenceException SOAP fault of the perfil namespace. Each
 * constructor stores the fault detail bean next to the message, and getFaultInfo returns that bean
 * to the code that catches the exception.
 */
package com.evbenix.sped.ws.perfil;

import javax.xml.ws.WebFault;

@WebFault(name = "PersistenceException", targetNamespace = "http://perfil.ws.sped.evbenix.com/")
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
        this.faultInfo = faultInfo;
    }

    /**
     * Also keeps the underlying throwable as the cause.
     */
    public PersistenceException_Exception(String message, PersistenceException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.evbenix.sped.ws.perfil.PersistenceException
     */
    public PersistenceException getFaultInfo() {
        return faultInfo;
    }

}
