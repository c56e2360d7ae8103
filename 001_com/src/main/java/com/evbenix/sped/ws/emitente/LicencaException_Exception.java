/*
 * A checked exception that JAX-WS maps, through @WebFault, to the LicencaException SOAP fault of
 * the emitente namespace. It carries that fault's detail bean, which each constructor stores and
 * getFaultInfo returns.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.ws.WebFault;

@WebFault(name = "LicencaException", targetNamespace = "http://emitente.ws.sped.evbenix.com/")
public class LicencaException_Exception
    extends java.lang.Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     *
     */
    private LicencaException faultInfo;

    public LicencaException_Exception(String message, LicencaException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Same as the two-argument constructor, but also keeps the underlying cause, so a stack trace
     * shows both the fault and what raised it.
     */
    public LicencaException_Exception(String message, LicencaException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     *
     * @return
     *     returns fault bean: com.evbenix.sped.ws.print.LicencaException
     */
    public LicencaException getFaultInfo() {
        return faultInfo;
    }

}
