package com.evbenix.sped.ws.config;

import javax.xml.ws.WebFault;

/**
 * Name and namespace must match the SaveConfigException element declared in ObjectFactory, or the
 * fault detail will not map to this exception.
 */
@WebFault(name = "SaveConfigException", targetNamespace = "http://config.ws.sped.evbenix.com/")
public class SaveConfigException_Exception
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private SaveConfigException faultInfo;

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public SaveConfigException_Exception(String message, SaveConfigException faultInfo) {
        super(message);
        // Stored as given, so getFaultInfo returns null if null was passed.
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public SaveConfigException_Exception(String message, SaveConfigException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.evbenix.sped.ws.config.SaveConfigException
     */
    public SaveConfigException getFaultInfo() {
        return faultInfo;
    }

}
