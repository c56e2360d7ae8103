/*
 * JAX-WS checked exception for the SOAP fault named EmContingenciaException, carrying the fault
 * bean so callers can read its details through getFaultInfo.
 */
package com.evbenix.sped.ws.print;

import javax.xml.ws.WebFault;

@WebFault(name = "EmContingenciaException", targetNamespace = "http://print.ws.sped.evbenix.com/")
public class EmContingenciaException_Exception
    extends Exception
{

    /**
     * Set only by the constructors and never changed afterwards; null if a caller passes null.
     */
    private EmContingenciaException faultInfo;

    public EmContingenciaException_Exception(String message, EmContingenciaException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public EmContingenciaException_Exception(String message, EmContingenciaException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public EmContingenciaException getFaultInfo() {
        return faultInfo;
    }

}
