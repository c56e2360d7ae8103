package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * All three fields are wrappers and may be null. A null field is left out of the request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEntrada", propOrder = {
    "chave",
    "codigoEmitente",
    "isDownload"
})
public class GetDadosEntrada {

    protected String chave;
    protected Integer codigoEmitente;
    // The element is named isDownload after the field, which is why the getter reads isIsDownload.
    // Renaming the field renames the element. Unboxing a null value throws NullPointerException.
    protected Boolean isDownload;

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
     * Obtém o valor da propriedade codigoEmitente.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    /**
     * Define o valor da propriedade codigoEmitente.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

    /**
     * Obtém o valor da propriedade isDownload.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsDownload() {
        return isDownload;
    }

    /**
     * Define o valor da propriedade isDownload.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsDownload(Boolean value) {
        this.isDownload = value;
    }

}
