package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body bound field by field, so each field name is its XML element name. propOrder fixes
 * the child order and must list every bound field, or the JAXB context cannot be built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarCaixaEmails", propOrder = {
    "codigoPerfil",
    "cnpjEnvolvido"
})
public class ConsultarCaixaEmails {

    protected Integer codigoPerfil;
    // Held as a number, so leading zeros are not kept: 0012 travels as 12. Null leaves the element
    // out.
    protected Long cnpjEnvolvido;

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
     * Obtém o valor da propriedade cnpjEnvolvido.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCnpjEnvolvido() {
        return cnpjEnvolvido;
    }

    /**
     * Define o valor da propriedade cnpjEnvolvido.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCnpjEnvolvido(Long value) {
        this.cnpjEnvolvido = value;
    }

}
