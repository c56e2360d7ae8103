/*
 * Carries a single message string as the XML element EmContingenciaException. JAXB builds and
 * reads it through the private field directly rather than through the accessors.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "EmContingenciaException", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmContingenciaException", namespace = "http://print.ws.sped.evbenix.com/")
public class EmContingenciaExceptionBean {

    /**
     * When this is left null, no message child is written.
     */
    private String message;

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
