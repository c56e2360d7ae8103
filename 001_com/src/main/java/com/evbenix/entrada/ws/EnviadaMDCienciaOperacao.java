package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request with four children, sent in the order codigoPerfil, codigoEmitente, chave,
 * identificadorUsuario as given by propOrder, not alphabetically. Every field must appear there,
 * else the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviadaMDCienciaOperacao", propOrder = {
    "codigoPerfil",
    "codigoEmitente",
    "chave",
    "identificadorUsuario"
})
public class EnviadaMDCienciaOperacao {

    // Both codes are wrapper Integers. Null omits the element, and unboxing a missing one throws
    // NullPointerException.
    protected Integer codigoPerfil;
    protected Integer codigoEmitente;
    // Kept as text, so leading zeros survive.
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
