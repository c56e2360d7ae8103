/*
 * Wraps a FilaNotFoundException fault bean in a checked exception, which JAX-WS maps to the SOAP
 * fault of that name; getFaultInfo returns the bean.
 */
package com.evbenix.sped.ws.integracao;

import javax.xml.ws.WebFault;

@WebFault(name = "FilaNotFoundException", targetNamespace = "http://integracao.ws.sped.evbenix.com/")
public class FilaNotFoundException_Exception
    extends Exception
{

    /**
     * Set only by the constructors and not reassigned afterwards.
     */
    private FilaNotFoundException faultInfo;

    public FilaNotFoundException_Exception(String message, FilaNotFoundException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Also keeps the underlying cause so the stack trace chains to it.
     */
    public FilaNotFoundException_Exception(String message, FilaNotFoundException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.evbenix.sped.ws.integracao.FilaNotFoundException
     */
    public FilaNotFoundException getFaultInfo() {
        return faultInfo;
    }

}
