package com.evbenix.sped.ws.entry;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getEntryMessagesContentResponse complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="getEntryMessagesContentResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getEntryMessagesContentResponse", propOrder = {
    "_return"
})
public class GetEntryMessagesContentResponse {

    // The field is _return because return is a Java keyword. The JAXBElement wrapper keeps the XML
    // name and lets the element's presence be told apart from its value.
    @XmlElementRef(name = "return", type = JAXBElement.class)
    protected JAXBElement<byte[]> _return;

    /**
     * Obtm o valor da propriedade return.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link byte[]
     *         }{@code >}
     * 
     */
    public JAXBElement<byte[]> getReturn() {
        // May be null when the element was absent. When present, getValue() may still be null, so
        // check both.
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link byte[]
     *            }{@code >}
     * 
     */
    public void setReturn(JAXBElement<byte[]> value) {
        // Null omits the return element entirely.
        this._return = value;
    }

}
