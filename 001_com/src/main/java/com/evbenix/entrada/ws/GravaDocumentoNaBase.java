package com.evbenix.entrada.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * Unlike the other types, propOrder here is not alphabetical. documentoBA is written first, and
 * moving an entry changes the element order in the request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "gravaDocumentoNaBase", propOrder = {
    "documentoBA",
    "chave",
    "tipoEntradaDocumento",
    "origem",
    "identificadorUsuario"
})
public class GravaDocumentoNaBase {

    // Wrapping the bytes in a JAXBElement lets a request tell a missing element (field null) apart
    // from one present with nil content. The reference resolves through an element declaration
    // registered with the JAXBContext, so the JAXBElement's name must match that declaration.
    @XmlElementRef(name = "documentoBA", type = JAXBElement.class)
    protected JAXBElement<byte[]> documentoBA;
    protected String chave;
    protected String tipoEntradaDocumento;
    // origem is written as its enum constant; null leaves it out.
    protected OrigemEmailDocumentoStatus origem;
    protected String identificadorUsuario;

    /**
     * Obtém o valor da propriedade documentoBA.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getDocumentoBA() {
        return documentoBA;
    }

    /**
     * Define o valor da propriedade documentoBA.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setDocumentoBA(JAXBElement<byte[]> value) {
        // The JAXBElement and its byte array are stored as given, not copied.
        this.documentoBA = value;
    }

    /**
     * Obtém o valor da propriedade chave.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChave() {
        return chave;
    }

    /**
     * Define o valor da propriedade chave.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChave(String value) {
        this.chave = value;
    }

    /**
     * Obtém o valor da propriedade tipoEntradaDocumento.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTipoEntradaDocumento() {
        return tipoEntradaDocumento;
    }

    /**
     * Define o valor da propriedade tipoEntradaDocumento.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTipoEntradaDocumento(String value) {
        this.tipoEntradaDocumento = value;
    }

    /**
     * Obtém o valor da propriedade origem.
     * 
     * @return
     *     possible object is
     *     {@link OrigemEmailDocumentoStatus }
     *     
     */
    public OrigemEmailDocumentoStatus getOrigem() {
        return origem;
    }

    /**
     * Define o valor da propriedade origem.
     * 
     * @param value
     *     allowed object is
     *     {@link OrigemEmailDocumentoStatus }
     *     
     */
    public void setOrigem(OrigemEmailDocumentoStatus value) {
        this.origem = value;
    }

    /**
     * Obtém o valor da propriedade identificadorUsuario.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdentificadorUsuario() {
        return identificadorUsuario;
    }

    /**
     * Define o valor da propriedade identificadorUsuario.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdentificadorUsuario(String value) {
        this.identificadorUsuario = value;
    }

}
