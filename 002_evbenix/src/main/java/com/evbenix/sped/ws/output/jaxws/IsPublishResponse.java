/*
 * JAXB binding for the isPublishResponse element, carrying one boolean under an unqualified return
 * child.
 */
package com.evbenix.sped.ws.output.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "isPublishResponse", namespace = "http://output.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isPublishResponse", namespace = "http://output.ws.sped.evbenix.com/")
public class IsPublishResponse {

    /**
     * The field is a primitive boolean, so it defaults to false and can never be null; its getter
     * uses the is prefix.
     */
    @XmlElement(name = "return", namespace = "")
    private boolean retorno;

    public boolean isReturn() {
      return this.retorno;
    }

   
    

    public void setReturn(boolean retorno) {
        this.retorno = retorno;
    }

}
