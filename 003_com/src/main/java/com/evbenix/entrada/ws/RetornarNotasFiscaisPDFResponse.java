package com.evbenix.entrada.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarNotasFiscaisPDFResponse complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 *
 * <pre>
 * &lt;complexType name="retornarNotasFiscaisPDFResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="return" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisPDFResponse", propOrder = {
    "_return"
})
public class RetornarNotasFiscaisPDFResponse {

    // Named _return because return is a Java keyword; the annotation supplies the real element
    // name. As an element reference, it needs a matching declaration for return known to the JAXB
    // context.
    @XmlElementRef(name = "return", type = JAXBElement.class)
    protected JAXBElement<byte[]> _return;

    /**
     * Obtém o valor da propriedade return.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *
     */
    public JAXBElement<byte[]> getReturn() {
        // Null means the element was absent. A present element marked nil gives a JAXBElement
        // whose value is null, so check both before reading the bytes.
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *
     */
    public void setReturn(JAXBElement<byte[]> value) {
        // The byte array inside the element is sent as base64 text.
        this._return = value;
    }

}
