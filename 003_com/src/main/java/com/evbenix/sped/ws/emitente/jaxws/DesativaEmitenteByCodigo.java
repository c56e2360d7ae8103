/*
 * Maps the desativaEmitenteByCodigo element to an object carrying one integer codigo. It mirrors
 * DesativaEmitente but is keyed by codigo rather than CNPJ, and binding goes through the field.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "desativaEmitenteByCodigo", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desativaEmitenteByCodigo", namespace = "http://emitente.ws.sped.evbenix.com/")
public class DesativaEmitenteByCodigo {

    /**
     * The child element is unqualified. The Integer stays null, not zero, when codigo is absent
     * from the incoming XML.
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
