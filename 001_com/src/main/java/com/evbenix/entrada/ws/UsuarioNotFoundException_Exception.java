/*
 * Wraps a UsuarioNotFoundException fault in a checked exception, so a SOAP fault of that name
 * reaches Java callers with its detail object, read back through getFaultInfo.
 */
package com.evbenix.entrada.ws;

import javax.xml.ws.WebFault;


@WebFault(name = "UsuarioNotFoundException", targetNamespace = "http://ws.entrada.evbenix.com/")
public class UsuarioNotFoundException_Exception extends java.lang.Exception {
    
	/**
	 * Set only in the constructors and never changed afterwards.
	 */
	private com.evbenix.entrada.ws.UsuarioNotFoundException faultInfo;

    public UsuarioNotFoundException_Exception(String message, com.evbenix.entrada.ws.UsuarioNotFoundException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public UsuarioNotFoundException_Exception(String message, com.evbenix.entrada.ws.UsuarioNotFoundException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.evbenix.entrada.ws.UsuarioNotFoundException getFaultInfo() {
        return faultInfo;
    }
}
