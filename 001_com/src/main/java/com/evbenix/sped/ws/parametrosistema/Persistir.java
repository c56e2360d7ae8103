package com.evbenix.sped.ws.parametrosistema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de persistir complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="persistir">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="arg0" type="{http://parametrosistema.ws.sped.evbenix.com/}parametroSistema" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "persistir", propOrder = {
    "arg0"
})
public class Persistir {

    // Under field access the field name is the element name, and it must stay in step with the
    // WebParam name "arg0" in ParametroSistemaWS. A null value leaves the element out, which the
    // schema allows.
    protected ParametroSistema arg0;

    /**
     * Obtém o valor da propriedade arg0.
     * 
     * @return
     *     possible object is
     *     {@link ParametroSistema }
     *     
     */
    public ParametroSistema getArg0() {
        return arg0;
    }

    /**
     * Define o valor da propriedade arg0.
     * 
     * @param value
     *     allowed object is
     *     {@link ParametroSistema }
     *     
     */
    public void setArg0(ParametroSistema value) {
        this.arg0 = value;
    }

}
