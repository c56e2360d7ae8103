package com.evbenix.parametroentradaemitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarParametrosDoEmitenteResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="retornarParametrosDoEmitenteResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="parametroEmitenteEntrada" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametrosDoEmitenteResponse", propOrder = {
        "_return"
})
public class RetornarParametrosDoEmitenteResponse {

    // "return" is a Java keyword, so the field is named _return and XmlElement maps it back. The
    // element is optional, so a reply without it leaves this field null, and callers must check
    // for that.
    @XmlElement(name = "return")
    protected ParametroEmitenteEntrada _return;

    /**
     * Gets the value of the return property.
     * 
     * @return possible object is {@link ParametroEmitenteEntrada }
     * 
     */
    public ParametroEmitenteEntrada getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value allowed object is {@link ParametroEmitenteEntrada }
     * 
     */
    public void setReturn(ParametroEmitenteEntrada value) {
        this._return = value;
    }

}
