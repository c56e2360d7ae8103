package com.evbenix.sped.ws.parametroemitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for the parametroemitente service. It carries a ParametroEmitente, not a
 * ParametroEmail, and shares only its local name with the parametroemail operation, since the
 * namespaces differ.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarParametro", propOrder = {
    "parametro"
})
public class CadastrarParametro {

    protected ParametroEmitente parametro;

    /**
     * Obtém o valor da propriedade parametro.
     * 
     * @return
     *     possible object is
     *     {@link ParametroEmitente }
     *     
     */
    public ParametroEmitente getParametro() {
        return parametro;
    }

    /**
     * Define o valor da propriedade parametro.
     * 
     * @param value
     *     allowed object is
     *     {@link ParametroEmitente }
     *     
     */
    public void setParametro(ParametroEmitente value) {
        this.parametro = value;
    }

}
