package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de validarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="validarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse"&gt;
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
@XmlType(name = "validarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "validarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class ValidarCnpjIguaisImDiferenteEmitentesIdDiferentesResponse {

    /**
     * Named _return because return is a Java keyword; the annotation fixes the element name, so
     * the field can be renamed freely. As a primitive boolean the element is required, and if it
     * is missing on unmarshal the field keeps its default false.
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
