package com.evbenix.parametroentradaemitente;

import javax.xml.ws.WebFault;

/**
 * Checked wrapper for the server's RuntimeException fault. Of the operations shown, only
 * ativarParametro declares it.
 */
@WebFault(name = "RuntimeException", targetNamespace = "http://parametroentradaemitente.evbenix.com/")
public class RuntimeException_Exception
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private RuntimeException faultInfo;

    /**
     * 
     * @param faultInfo
     * @param message
     */
    public RuntimeException_Exception(String message, RuntimeException faultInfo) {
        super(message);
        // Stored unchanged, so getFaultInfo returns what was passed, null included.
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @param faultInfo
     * @param message
     * @param cause
     */
    public RuntimeException_Exception(String message, RuntimeException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: RuntimeException
     */
    public RuntimeException getFaultInfo() {
        return faultInfo;
    }

}
