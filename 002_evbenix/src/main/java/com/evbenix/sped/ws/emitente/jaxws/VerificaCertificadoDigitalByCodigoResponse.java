package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de verificaCertificadoDigitalByCodigoResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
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
@XmlType(name = "verificaCertificadoDigitalByCodigoResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "verificaCertificadoDigitalByCodigoResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class VerificaCertificadoDigitalByCodigoResponse {

    /**
     * Field access binds this field directly, so the getter and setter play no part in the XML
     * mapping. The underscore avoids the keyword return. A missing element leaves false, which
     * callers cannot tell apart from a real false.
     */
    @XmlElement(name = "return", namespace = "")
    private boolean _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     */
    public boolean isReturn() {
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
