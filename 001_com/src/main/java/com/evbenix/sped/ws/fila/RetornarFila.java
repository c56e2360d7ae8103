package com.evbenix.sped.ws.fila;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for retornarFila complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="retornarFila">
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
@XmlType(name = "retornarFila", propOrder = {
        "arg0"
})
public class RetornarFila {

    // arg0 is the element name the service expects. With FIELD access, renaming this field renames
    // the element on the wire. Integer lets an absent element stay null instead of 0.
    protected Integer arg0;

    /**
     * Gets the value of the arg0 property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getArg0() {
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
