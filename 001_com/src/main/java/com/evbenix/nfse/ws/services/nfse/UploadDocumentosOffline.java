package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for uploadDocumentosOffline complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="uploadDocumentosOffline">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="arquivo" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="filename" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="emitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "uploadDocumentosOffline", propOrder = {
    "arquivo",
    "filename",
    "emitente"
})
public class UploadDocumentosOffline {

    // The element name comes from the JAXBElement through @XmlElementRef, so the value must carry
    // the arquivo element name. The whole file is held as one byte array and sent as base64, four
    // characters per three bytes: a 30000-byte file travels as 40000 characters.
    @XmlElementRef(name = "arquivo", type = JAXBElement.class)
    protected JAXBElement<byte[]> arquivo;
    // filename is sent exactly as given. Nothing here ties it to the bytes in arquivo.
    protected String filename;
    // A null emitente leaves the element out of the message.
    protected Integer emitente;

    /**
     * Gets the value of the arquivo property.
     * 
     * @return
     *     possible object is
     *     {@link byte[]}{@code >}
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getArquivo() {
        // Returns the held JAXBElement itself. Its byte array is not copied here.
        return arquivo;
    }

    /**
     * Sets the value of the arquivo property.
     * 
     * @param value
     *     allowed object is
     *     {@link byte[]}{@code >}
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setArquivo(JAXBElement<byte[]> value) {
        this.arquivo = value;
    }

    /**
     * Gets the value of the filename property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFilename() {
        return filename;
    }

    /**
     * Sets the value of the filename property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFilename(String value) {
        this.filename = value;
    }

    /**
     * Gets the value of the emitente property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getEmitente() {
        return emitente;
    }

    /**
     * Sets the value of the emitente property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setEmitente(Integer value) {
        this.emitente = value;
    }

}
