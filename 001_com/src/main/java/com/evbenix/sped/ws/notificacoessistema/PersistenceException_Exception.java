/*
 * Checked exception the proxy throws when the service returns a PersistenceException fault. It
 * keeps the unmarshalled fault bean for callers to read through getFaultInfo.
 */
package com.evbenix.sped.ws.notificacoessistema;

import javax.xml.ws.WebFault;

@WebFault(name = "PersistenceException", targetNamespace = "http://notificacoessistema.ws.sped.evbenix.com/")
public class PersistenceException_Exception
    extends Exception
{

    /**
     * Fault detail bean, set only by the constructors; it is null if a constructor was given null.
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
