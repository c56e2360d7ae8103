/*
 * Checked exception mapped to a SOAP fault, carrying the fault's detail bean along with a message
 * and an optional cause.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.ws.WebFault;

@WebFault(name = "EmitenteNotFoundException", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class EmitenteNotFoundException_Exception
    extends Exception
{

    /**
     * The fault's detail payload. Neither constructor checks it, so getFaultInfo can return null.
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

    public EmitenteNotFoundException getFaultInfo() {
        return faultInfo;
    }

}
