package com.evbenix.sped.ws.inutilizacao;

import javax.xml.ws.WebFault;

/**
 * Checked exception a client gets when the service answers with an EmitenteNotFoundException SOAP
 * fault. The fault detail is kept in faultInfo.
 */
@WebFault(name = "EmitenteNotFoundException", targetNamespace = "http://inutilizacao.ws.sped.evbenix.com/")
public class EmitenteNotFoundException_Exception
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private EmitenteNotFoundException faultInfo;

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public EmitenteNotFoundException_Exception(String message, EmitenteNotFoundException faultInfo) {
        super(message);
        // Stored as given with no null check, so getFaultInfo() can return null.
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public EmitenteNotFoundException_Exception(String message, EmitenteNotFoundException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.evbenix.sped.ws.inutilizacao.EmitenteNotFoundException
     */
    public EmitenteNotFoundException getFaultInfo() {
        return faultInfo;
    }

}
