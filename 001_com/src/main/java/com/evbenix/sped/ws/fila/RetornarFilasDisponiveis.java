package com.evbenix.sped.ws.fila;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for retornarFilasDisponiveis complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="retornarFilasDisponiveis">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="arg0" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarFilasDisponiveis", propOrder = {
        "arg0"
})
public class RetornarFilasDisponiveis {

    // Integer lets an absent arg0 element unmarshal as null. With FIELD access, the field name is
    // the element name sent to the service.
    protected Integer arg0;

    /**
     * Gets the value of the arg0 property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getArg0() {
        // Returns null unless the request set a value or the received XML contained arg0.
        return arg0;
    }

    /**
     * Sets the value of the arg0 property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setArg0(Integer value) {
        this.arg0 = value;
    }

}
