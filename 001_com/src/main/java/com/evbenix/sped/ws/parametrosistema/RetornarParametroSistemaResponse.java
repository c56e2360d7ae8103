package com.evbenix.sped.ws.parametrosistema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornarParametroSistemaResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornarParametroSistemaResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://parametrosistema.ws.sped.evbenix.com/}parametroSistema" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametroSistemaResponse", propOrder = {
    "_return"
})
public class RetornarParametroSistemaResponse {

    // The element is named "return", a Java keyword, hence the underscore field. propOrder must
    // name "_return". The value is null when the service sent no parameters (minOccurs 0).
    @XmlElement(name = "return")
    protected ParametroSistema _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     * @return
     *     possible object is
     *     {@link ParametroSistema }
     *     
     */
    public ParametroSistema getReturn() {
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     * 
     * @param value
     *     allowed object is
     *     {@link ParametroSistema }
     *     
     */
    public void setReturn(ParametroSistema value) {
        this._return = value;
    }

}
