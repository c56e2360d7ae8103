/*
 * JAXB binding for the retornarMunicipios element, whose single unqualified child codigoUF holds
 * an integer.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "retornarMunicipios",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "retornarMunicipios",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
public class RetornarMunicipios {

    /**
     * Integer allows the codigoUF element to be absent, giving null rather than zero. Field access
     * makes this field the bound property.
     */
    @XmlElement(
        name = "codigoUF",
        namespace = ""
    )
    private Integer codigoUF;

    /**
     * @return the codigoUF
     */
    public Integer getCodigoUF() {
        return codigoUF;
    }

    /**
     * @param codigoUF the codigoUF to set
     */
    public void setCodigoUF(Integer codigoUF) {
        this.codigoUF = codigoUF;
    }

}
