package com.evbenix.sped.ws.notificacoessistema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for gravarNotificacaoSistema complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="gravarNotificacaoSistema">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="arg0" type="notificacoesSistema" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "gravarNotificacaoSistema", propOrder = {
    "arg0"
})
public class GravarNotificacaoSistema {

    // The whole NotificacoesSistema record travels as arg0, and null omits the optional element.
    // The setter stores the same instance, so later changes to that object appear when this
    // request is marshalled.
    protected NotificacoesSistema arg0;

    /**
     * Gets the value of the arg0 property.
     * 
     * @return
     *     possible object is
     *     {@link NotificacoesSistema }
     *     
     */
    public NotificacoesSistema getArg0() {
        return arg0;
    }

    /**
     * Sets the value of the arg0 property.
     * 
     * @param value
     *     allowed object is
     *     {@link NotificacoesSistema }
     *     
     */
    public void setArg0(NotificacoesSistema value) {
        this.arg0 = value;
    }

}
