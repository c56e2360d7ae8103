/*
 * Carries a RetornoFilterException fault of a SOAP call. JAX-WS maps the fault detail to faultInfo
 * and raises it as this checked exception, and getFaultInfo hands that detail back.
 */
package com.evbenix.entrada.ws;

import javax.xml.ws.WebFault;


@WebFault(name = "RetornoFilterException", targetNamespace = "http://ws.entrada.evbenix.com/")
public class RetornoFilterException_Exception extends java.lang.Exception {
    
	private com.evbenix.entrada.ws.RetornoFilterException faultInfo;

    public RetornoFilterException_Exception(String message, com.evbenix.entrada.ws.RetornoFilterException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Keeps the underlying cause alongside the fault data.
     */
    public RetornoFilterException_Exception(String message, com.evbenix.entrada.ws.RetornoFilterException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.evbenix.entrada.ws.RetornoFilterException getFaultInfo() {
        return faultInfo;
    }
}
