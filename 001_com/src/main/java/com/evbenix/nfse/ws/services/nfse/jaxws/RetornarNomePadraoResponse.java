/*
 * Carries one string that JAXB binds to the root element retornarNomePadraoResponse; field access
 * means JAXB reads and writes the field itself, not through the accessors.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarNomePadraoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNomePadraoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarNomePadraoResponse {

    /**
     * Named return in XML, a Java keyword, hence the field name result; the empty namespace keeps
     * this child unqualified under the qualified root.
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
