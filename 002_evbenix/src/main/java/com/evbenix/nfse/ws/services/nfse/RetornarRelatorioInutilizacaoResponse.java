package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarRelatorioInutilizacaoResponse complex type.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="retornarRelatorioInutilizacaoResponse"&gt;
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
@XmlType(name = "retornarRelatorioInutilizacaoResponse", propOrder = { "_return" })
public class RetornarRelatorioInutilizacaoResponse {

    // Bound by element reference, so the "return" element declaration must be registered with the
    // JAXBContext. The underscore avoids the return keyword; the annotation sets the XML name.
    @XmlElementRef(name = "return", type = JAXBElement.class)
    protected JAXBElement<byte[]> _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     * 
     */
    public JAXBElement<byte[]> getReturn() {
        // Null when the element was absent. A present element may be nil, so check isNil() or a
        // null value before using the base64-decoded bytes.
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     * 
     * @param value
     *            allowed object is
     *            {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     * 
     */
    public void setReturn(JAXBElement<byte[]> value) {
        this._return = value;
    }

}
