package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarUltimoEventoAutorizado complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="retornarUltimoEventoAutorizado">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="chaveDoc" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
@XmlType(name = "retornarUltimoEventoAutorizado", propOrder = {
    "chaveDoc",
    "codigoEmitente"
})
public class RetornarUltimoEventoAutorizado {

    // chaveDoc and codigoEmitente are both optional. A null value is omitted when marshalling, and
    // a missing element leaves null after unmarshalling. Field access is used, so these names must
    // match propOrder, which sends chaveDoc first.
    protected String chaveDoc;
    // Integer keeps an absent value distinct from 0. Unboxing a null value throws
    // NullPointerException.
    protected Integer codigoEmitente;

    /**
     * Gets the value of the chaveDoc property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getChaveDoc() {
        return chaveDoc;
    }

    /**
     * Sets the value of the chaveDoc property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setChaveDoc(String value) {
        this.chaveDoc = value;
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
