/*
 * Checked exception a JAX-WS client throws when the service answers with the PersistenceException
 * SOAP fault. The unmarshalled fault body is stored in faultInfo and read back through
 * getFaultInfo.
 */
package com.evbenix.sped.ws.retorno;

import javax.xml.ws.WebFault;

@WebFault(name = "PersistenceException", targetNamespace = "http://retorno.ws.sped.evbenix.com/")
public class PersistenceException_Exception extends Exception {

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
