package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarEventoResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="retornarEventoResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="dadosResumidosEvento" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEventoResponse", propOrder = {
    "_return"
})
public class RetornarEventoResponse {

    // The field is named _return because return is a Java keyword. @XmlElement maps it back to the
    // unqualified element name return, while propOrder lists the field name _return. Null means
    // the optional element was absent.
    @XmlElement(name = "return")
    protected DadosResumidosEvento _return;

    /**
     * Gets the value of the return property.
     * 
     * @return possible object is {@link DadosResumidosEvento }
     * 
     */
    public DadosResumidosEvento getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value allowed object is {@link DadosResumidosEvento }
     * 
     */
    public void setReturn(DadosResumidosEvento value) {
        this._return = value;
    }

}
