/*
 * Checked exception that JAX-WS maps to the EmitenteNotFoundException SOAP fault, keeping the
 * message and optional cause alongside the fault detail bean.
 */
package com.evbenix.entrada.ws;

import javax.xml.ws.WebFault;

@WebFault(name = "EmitenteNotFoundException", targetNamespace = "http://ws.entrada.evbenix.com/")
public class EmitenteNotFoundException_Exception
    extends java.lang.Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private EmitenteNotFoundException faultInfo;

    public EmitenteNotFoundException_Exception(String message, EmitenteNotFoundException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Keeps the underlying cause as well as the fault bean, which is stored by reference.
     */
    public EmitenteNotFoundException_Exception(String message, EmitenteNotFoundException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: EmitenteNotFoundException
     */
    public EmitenteNotFoundException getFaultInfo() {
        return faultInfo;
    }

}
