package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de possuiAmbienteProducaoResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="possuiAmbienteProducaoResponse"&gt;.
 *   &lt;complexContent&gt;.
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;.
 *       &lt;sequence&gt;.
 *         &lt;element name="return" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;.
 *       &lt;/sequence&gt;.
 *     &lt;/restriction&gt;.
 *   &lt;/complexContent&gt;.
 * &lt;/complexType&gt;.
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "possuiAmbienteProducaoResponse", propOrder = {
    "result"
})
public class PossuiAmbienteProducaoResponse {

    // The XML element is named "return", a Java keyword, so the field is called result and the
    // annotation maps it. propOrder lists the field name, not the element name.
    @XmlElement(name = "return")
    protected boolean result;

    /**
     * Obtem o valor da propriedade result.
     * 
     */
    public boolean isReturn() {
        // Primitive boolean: a missing element leaves false, so "absent" and "false" cannot be
        // told apart.
        return result;
    }

    /**
     * Define o valor da propriedade result.
     * 
     */
    public void setReturn(boolean value) {
        this.result = value;
    }

}
