package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de verificaCertificadoDigitalByCodigoResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo que é esperado ficar contido nesta classe.
 * 
 * <pre>
 * &lt;complexType name="verificaCertificadoDigitalByCodigoResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="return" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "verificaCertificadoDigitalByCodigoResponse", propOrder = {
    "_return"
})
public class VerificaCertificadoDigitalByCodigoResponse {

    // Being primitive, this reads as false both when the server answered false and when no return
    // element arrived.
    @XmlElement(name = "return")
    protected boolean _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     */
    public boolean isReturn() {
        // isReturn is the getter name that goes with a primitive boolean.
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     * 
     */
    public void setReturn(boolean value) {
        this._return = value;
    }

}
