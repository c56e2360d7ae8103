package com.evbenix.sped.ws.evento;

import javax.xml.ws.WebFault;

/**
 * Inside this package, the unqualified Exception resolves to this package's fault bean, not
 * java.lang. That is why the superclass is written fully qualified.
 */
@WebFault(name = "Exception", targetNamespace = "http://evento.ws.sped.evbenix.com/")
public class Exception_Exception
    extends java.lang.Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private Exception faultInfo;

    /**
     * 
     * @param faultInfo
     * @param message
     */
    public Exception_Exception(String message, Exception faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @param faultInfo
     * @param message
     * @param cause
     */
    public Exception_Exception(String message, Exception faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.evbenix.sped.ws.evento.Exception
     */
    public Exception getFaultInfo() {
        return faultInfo;
    }

}
