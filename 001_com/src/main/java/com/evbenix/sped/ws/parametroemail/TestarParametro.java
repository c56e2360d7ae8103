package com.evbenix.sped.ws.parametroemail;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for testarParametro with FIELD access. A request without the parametro element
 * leaves the field null, which is then passed on as null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "testarParametro", propOrder = {
    "parametro"
})
public class TestarParametro {

    protected ParametroEmail parametro;

    /**
     * Obtém o valor da propriedade parametro.
     * 
     * @return
     *     possible object is
     *     {@link ParametroEmail }
     *     
     */
    public ParametroEmail getParametro() {
        return parametro;
    }

    /**
     * Define o valor da propriedade parametro.
     * 
     * @param value
     *     allowed object is
     *     {@link ParametroEmail }
     *     
     */
    public void setParametro(ParametroEmail value) {
        this.parametro = value;
    }

}
