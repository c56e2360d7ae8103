package com.evbenix.entrada.ws;

import javax.xml.ws.WebFault;

/**
 * Classe de exceção de persistência.
 * 
 */
@WebFault(name = "PersistenceException", targetNamespace = "http://ws.entrada.evbenix.com/")
public class PersistenceException_Exception extends java.lang.Exception {

    /**
     * This is the fault detail sent with the SOAP fault. It is stored as given and may be null.
     */
    private PersistenceException faultInfo;

    /**
     * Construtor padrão desta exceção.
     * 
     * @param message
     * @param faultInfo
     */
    public PersistenceException_Exception(String message,
            PersistenceException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Construtor padrão desta exceção.
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public PersistenceException_Exception(String message,
            PersistenceException faultInfo, Throwable cause) {
        // The cause is chained for stack traces. The fault bean stays available through
        // getFaultInfo.
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return returns fault bean:
     *         com.evbenix.entrada.ws.PersistenceException
     */
    public PersistenceException getFaultInfo() {
        return faultInfo;
    }

}
