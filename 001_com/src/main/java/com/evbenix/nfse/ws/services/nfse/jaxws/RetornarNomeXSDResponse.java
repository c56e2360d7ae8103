/*
 * Carries the single string JAXB maps to the root element retornarNomeXSDResponse, accessed field
 * by field, so code placed in the accessors does not run during binding.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarNomeXSDResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNomeXSDResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarNomeXSDResponse {

    /**
     * The XML name return clashes with the Java keyword, so the field is result; a null value is
     * left out of the output.
     */
    @XmlElement(name = "return", namespace = "")
    private java.lang.String result;

    public java.lang.String getReturn() {
        return this.result;
    }

    public void setReturn(java.lang.String newReturn)  {
        this.result = newReturn;
    }

}
