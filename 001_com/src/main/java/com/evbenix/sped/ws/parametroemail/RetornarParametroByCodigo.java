package com.evbenix.sped.ws.parametroemail;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for retornarParametroByCodigo. FIELD access makes JAXB read the field itself, so
 * the accessors play no part in marshalling. The Integer stays null when the element is absent,
 * not 0.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametroByCodigo", propOrder = {
    "codigoEmitente"
})
public class RetornarParametroByCodigo {

    protected Integer codigoEmitente;

    /**
     * Obtém o valor da propriedade codigoEmitente.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    /**
     * Define o valor da propriedade codigoEmitente.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

}
