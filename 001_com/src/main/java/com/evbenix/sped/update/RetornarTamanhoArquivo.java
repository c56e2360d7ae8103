package com.evbenix.sped.update;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://update.sped.evbenix.com}sistema" minOccurs="0"/>
 *         &lt;element ref="{http://update.sped.evbenix.com}versao" minOccurs="0"/>
 *         &lt;element ref="{http://update.sped.evbenix.com}arquivo" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sistema", "versao", "arquivo" })
@XmlRootElement(name = "retornarTamanhoArquivo")
public class RetornarTamanhoArquivo {

    // All three elements are optional in the schema, so each may be left null and is then omitted.
    // propOrder fixes the order as sistema, versao, arquivo.
    @XmlElementRef(name = "sistema", namespace = "http://update.sped.evbenix.com", type = JAXBElement.class)
    protected JAXBElement<String> sistema;
    // Shares its QName with RetornarArquivos.versao. The ObjectFactory declaration scoped to this
    // class is the one that applies here.
    @XmlElementRef(name = "versao", namespace = "http://update.sped.evbenix.com", type = JAXBElement.class)
    protected JAXBElement<String> versao;
    // A single arquivo element, whereas RetornarArquivo takes a list named arquivos. The
    // ObjectFactory declaration scoped to this class must keep the same name and namespace.
    @XmlElementRef(name = "arquivo", namespace = "http://update.sped.evbenix.com", type = JAXBElement.class)
    protected JAXBElement<String> arquivo;

    /**
     * Gets the value of the sistema property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getSistema() {
        return sistema;
    }

    /**
     * Sets the value of the sistema property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setSistema(JAXBElement<String> value) {
        this.sistema = value;
    }

    /**
     * Gets the value of the versao property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getVersao() {
        return versao;
    }

    /**
     * Sets the value of the versao property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setVersao(JAXBElement<String> value) {
        this.versao = value;
    }

    /**
     * Gets the value of the arquivo property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getArquivo() {
        return arquivo;
    }

    /**
     * Sets the value of the arquivo property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setArquivo(JAXBElement<String> value) {
        this.arquivo = value;
    }

}
