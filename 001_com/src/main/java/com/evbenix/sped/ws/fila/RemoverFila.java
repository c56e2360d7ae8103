package com.evbenix.sped.ws.fila;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for removerFila complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="removerFila">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigoFila" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "removerFila", propOrder = {
        "codigoFila"
})
public class RemoverFila {

    // Integer rather than int, because the element has minOccurs="0". A missing element unmarshals
    // as null, and a null value is left out when marshalling. With FIELD access the field name is
    // the element name, so renaming it changes the XML.
    protected Integer codigoFila;

    /**
     * Gets the value of the codigoFila property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getCodigoFila() {
        return codigoFila;
    }

    /**
     * Sets the value of the codigoFila property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setCodigoFila(Integer value) {
        this.codigoFila = value;
    }

}
