/*
 * Wraps an EmitenteNotFoundException fault bean in a checked exception, so a web service call can
 * raise the declared fault with a message, an optional cause and the bean, which getFaultInfo
 * hands back.
 */
package com.evbenix.sped.ws.documento;

import javax.xml.ws.WebFault;

/**
 * JAX-WS matches received faults to this class by this element name and namespace, so both must
 * stay equal to the service's fault declaration.
 */
@WebFault(name = "EmitenteNotFoundException", targetNamespace = "http://documento.ws.sped.evbenix.com/")
public class EmitenteNotFoundException_Exception
    extends java.lang.Exception
{

    /**
     * Set only by the constructors and never checked, so it holds null if the caller passes null.
     */
    private EmitenteNotFoundException faultInfo;

    public EmitenteNotFoundException_Exception(String message, EmitenteNotFoundException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public EmitenteNotFoundException_Exception(String message, EmitenteNotFoundException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.evbenix.sped.ws.documento.EmitenteNotFoundException
     */
    public EmitenteNotFoundException getFaultInfo() {
        return faultInfo;
    }

}
