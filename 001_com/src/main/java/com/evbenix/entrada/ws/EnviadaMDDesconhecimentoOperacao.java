package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Four children in fixed propOrder order: codigoPerfil, codigoEmitente, chave,
 * identificadorUsuario. Each field name is its element name, so a rename changes the XML and must
 * also be made in propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviadaMDDesconhecimentoOperacao", propOrder = {
    "codigoPerfil",
    "codigoEmitente",
    "chave",
    "identificadorUsuario"
})
public class EnviadaMDDesconhecimentoOperacao {

    // Null leaves the element out of the request. Unboxing an unset code throws
    // NullPointerException.
    protected Integer codigoPerfil;
    protected Integer codigoEmitente;
    // Text, so leading zeros are not lost.
    protected String chave;
    protected String identificadorUsuario;

    /**
     * Obtém o valor da propriedade codigoPerfil.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoPerfil() {
        return codigoPerfil;
    }

    /**
     * Define o valor da propriedade codigoPerfil.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoPerfil(Integer value) {
        this.codigoPerfil = value;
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
