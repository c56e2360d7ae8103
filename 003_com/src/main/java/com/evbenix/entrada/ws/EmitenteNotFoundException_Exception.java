package com.evbenix.entrada.ws;

import javax.xml.ws.WebFault;

/**
 * Classe de exceção de Emitente não encontrado.
 * 
 */
@WebFault(name = "EmitenteNotFoundException", targetNamespace = "http://ws.entrada.evbenix.com/")
public class EmitenteNotFoundException_Exception extends Exception {

    /**
     * This is the fault detail carried by the SOAP fault. It holds whatever the constructor
     * received, including null.
     */
    private EmitenteNotFoundException faultInfo;

    /**
     * Construtor padrão desta exceção.
     * 
     * @param message
     * @param faultInfo
     */
    public EmitenteNotFoundException_Exception(String message,
            EmitenteNotFoundException faultInfo) {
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
    public EmitenteNotFoundException_Exception(String message,
            EmitenteNotFoundException faultInfo, Throwable cause) {
        // Keeps the cause for exception chaining. getFaultInfo still returns the fault bean, not
        // the cause.
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return returns fault bean:
     *         com.evbenix.entrada.ws.EmitenteNotFoundException
     */
    public EmitenteNotFoundException getFaultInfo() {
        return faultInfo;
    }

}
