/*
 * Checked exception that JAX-WS maps to the SOAP fault EmitenteNotFoundException in the login
 * namespace. The fault detail bean travels alongside the message.
 */
package com.evbenix.sped.ws.login;

import javax.xml.ws.WebFault;

@WebFault(name = "EmitenteNotFoundException", targetNamespace = "http://login.ws.sped.evbenix.com/")
public class EmitenteNotFoundException_Exception
    extends Exception
{

    /**
     * Fault detail bean that getFaultInfo exposes to catchers. It is set only by the constructors.
     */
    private EmitenteNotFoundException faultInfo;

    public EmitenteNotFoundException_Exception(String message, EmitenteNotFoundException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Variant that keeps the underlying cause for chained stack traces.
     */
    public EmitenteNotFoundException_Exception(String message, EmitenteNotFoundException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public EmitenteNotFoundException getFaultInfo() {
        return faultInfo;
    }

}
