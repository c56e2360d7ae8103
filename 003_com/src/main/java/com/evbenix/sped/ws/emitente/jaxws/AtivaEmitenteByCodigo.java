/*
 * Maps the ativaEmitenteByCodigo element to an object carrying one integer codigo. It has the same
 * shape as AtivaEmitente but is keyed by codigo instead of CNPJ, and binding goes through the
 * field rather than the accessors.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "ativaEmitenteByCodigo", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ativaEmitenteByCodigo", namespace = "http://emitente.ws.sped.evbenix.com/")
public class AtivaEmitenteByCodigo {

    /**
     * The child element is unqualified. The Integer is null, not zero, when codigo is missing from
     * the incoming XML.
     */
    @XmlElement(name = "codigo", namespace = "")
    private Integer codigo;

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getCodigo() {
        return this.codigo;
    }

    /**
     * 
     * @param codigo
     *     the value for the codigo property
     */
    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

}
