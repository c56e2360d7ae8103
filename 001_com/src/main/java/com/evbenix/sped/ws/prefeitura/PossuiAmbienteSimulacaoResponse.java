package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de possuiAmbienteSimulacaoResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="possuiAmbienteSimulacaoResponse"&gt;.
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
@XmlType(name = "possuiAmbienteSimulacaoResponse", propOrder = {
    "result"
})
public class PossuiAmbienteSimulacaoResponse {

    // Element "return" maps onto field result because return is reserved in Java. propOrder refers
    // to result.
    @XmlElement(name = "return")
    protected boolean result;

    /**
     * Obtem o valor da propriedade result.
     * 
     */
    public boolean isReturn() {
        // A missing element unmarshals as false, the primitive default, not as null.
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
