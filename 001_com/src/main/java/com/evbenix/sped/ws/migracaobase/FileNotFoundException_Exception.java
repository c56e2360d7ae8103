/*
 * Checked exception the migration client throws when the server returns a FileNotFoundException
 * fault. The fault detail is kept as faultInfo.
 */
package com.evbenix.sped.ws.migracaobase;

import javax.xml.ws.WebFault;

@WebFault(name = "FileNotFoundException", targetNamespace = "http://migracaobase.ws.sped.evbenix.com/")
public class FileNotFoundException_Exception
        extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     */
    private FileNotFoundException faultInfo;

    public FileNotFoundException_Exception(String message, FileNotFoundException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public FileNotFoundException_Exception(String message, FileNotFoundException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * @return returns fault bean: com.evbenix.sped.ws.migracaobase.FileNotFoundException
     */
    public FileNotFoundException getFaultInfo() {
        // This is the package's own FileNotFoundException bean, not java.io's. It is null if the
        // constructor was given null.
        return faultInfo;
    }

}
