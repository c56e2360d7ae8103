package com.evbenix.entrada.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de anonymous complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido
 * dentro desta classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="nomeArquivoAnexo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="conteudoAnexo" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "processarAnexo", propOrder = { "nomeArquivoAnexo",
        "conteudoAnexo" })
public class ProcessarAnexo {

    // Optional, so it may be null. It is always written before conteudoAnexo because of propOrder.
    protected String nomeArquivoAnexo;
    // Uses @XmlElementRef, so the element is matched by the name conteudoAnexo. A null field omits
    // the element. When present, the bytes inside are sent as base64Binary.
    @XmlElementRef(name = "conteudoAnexo", type = JAXBElement.class)
    protected JAXBElement<byte[]> conteudoAnexo;

    /**
     * Obtém o valor da propriedade nomeArquivoAnexo.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNomeArquivoAnexo() {
        return nomeArquivoAnexo;
    }

    /**
     * Define o valor da propriedade nomeArquivoAnexo.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNomeArquivoAnexo(String value) {
        this.nomeArquivoAnexo = value;
    }

    /**
     * Obtém o valor da propriedade conteudoAnexo.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link byte[]
     *         }{@code >}
     * 
     */
    public JAXBElement<byte[]> getConteudoAnexo() {
        // May be null when the element is absent. Check it before calling getValue().
        return conteudoAnexo;
    }

    /**
     * Define o valor da propriedade conteudoAnexo.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}
     *            {@link byte[] }{@code >}
     * 
     */
    public void setConteudoAnexo(JAXBElement<byte[]> value) {
        // Stores the given JAXBElement reference as is. Null removes the attachment content from
        // the request.
        this.conteudoAnexo = value;
    }

}
