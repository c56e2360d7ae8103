package com.evbenix.bootstrap.ws;

import com.evbenix.bootstrap.ws.jaxws.IOExceptionBean;

import javax.xml.ws.WebFault;

/**
 * Raised for a fault whose detail is the IOException element; its fault bean is
 * jaxws.IOExceptionBean, not java.io.IOException.
 */
@WebFault(name = "IOException", targetNamespace = "http://ws.bootstrap.evbenix.com/")
public class IOException_Exception
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private IOExceptionBean faultInfo;

    /**
     * faultInfo is stored as given.
     */
    public IOException_Exception(String message, IOExceptionBean faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public IOException_Exception(String message, IOExceptionBean faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.evbenix.bootstrap.ws.jaxws.IOExceptionBean
     */
    public IOExceptionBean getFaultInfo() {
        return faultInfo;
    }

}
