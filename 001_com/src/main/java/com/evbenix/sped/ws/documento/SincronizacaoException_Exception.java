/*
 * Checked exception for the SincronizacaoException web fault, pairing a message and an optional
 * cause with a SincronizacaoException faultInfo bean.
 */
package com.evbenix.sped.ws.documento;

import javax.xml.ws.WebFault;

@WebFault(name = "SincronizacaoException", targetNamespace = "http://documento.ws.sped.evbenix.com/")
public class SincronizacaoException_Exception
    extends java.lang.Exception
{

    /**
     * Set only in the constructors; JAX-WS reads it back through getFaultInfo.
     */
    private SincronizacaoException faultInfo;

    public SincronizacaoException_Exception(String message, SincronizacaoException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public SincronizacaoException_Exception(String message, SincronizacaoException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public SincronizacaoException getFaultInfo() {
        return faultInfo;
    }

}
