/*
 * Wraps the single Integer argument of the retornarFila request as a JAXB root element that is
 * bound through its field.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarFila", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "retornarFila", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class RetornarFila {

    /**
     * Because the type is Integer with no nillable flag, a null argument is left out of the XML,
     * whereas the int arg0 in RetornarArquivosOffline always appears.
     */
    @XmlElement(name = "arg0", namespace = "")
    private Integer arg0;

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getArg0() {
        return this.arg0;
    }

    /**
     * 
     * @param arg0
     *     the value for the arg0 property
     */
    public void setArg0(Integer arg0) {
        this.arg0 = arg0;
    }

}
