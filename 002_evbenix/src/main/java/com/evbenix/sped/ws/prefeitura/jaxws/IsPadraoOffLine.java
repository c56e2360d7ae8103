/*
 * Binds an isPadraoOffLine element holding one Integer named codigoIBGE. JAXB reads and writes the
 * field directly, skipping the accessors.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "isPadraoOffLine", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isPadraoOffLine", namespace = "http://prefeitura.ws.sped.evbenix.com/")
public class IsPadraoOffLine {

    /**
     * The boxed Integer allows absence. Null omits the unqualified "codigoIBGE" element rather
     * than sending 0.
     */
    @XmlElement(name = "codigoIBGE", namespace = "")
    private Integer codigoIBGE;

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getCodigoIBGE() {
        return this.codigoIBGE;
    }

    /**
     * 
     * @param codigoIBGE
     *     the value for the codigoIBGE property
     */
    public void setCodigoIBGE(Integer codigoIBGE) {
        this.codigoIBGE = codigoIBGE;
    }

}
