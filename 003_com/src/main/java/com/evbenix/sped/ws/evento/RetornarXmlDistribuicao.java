package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarXmlDistribuicao complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="retornarXmlDistribuicao">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarXmlDistribuicao", propOrder = {
    "id",
    "codigoEmitente"
})
public class RetornarXmlDistribuicao {

    // Both fields are optional and bound by field access. Null is omitted on output and stays null
    // when the element is missing on input. Names must match propOrder, which orders id before
    // codigoEmitente.
    protected String id;
    // This is boxed so that absence is representable rather than defaulting to 0. Check for null
    // before unboxing.
    protected Integer codigoEmitente;

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the codigoEmitente property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    /**
     * Sets the value of the codigoEmitente property.
     * 
     * @param value allowed object is {@link Integer }
     * 
     */
    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

}
