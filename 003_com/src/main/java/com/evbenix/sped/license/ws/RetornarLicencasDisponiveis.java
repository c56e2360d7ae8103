package com.evbenix.sped.license.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for retornarLicencasDisponiveis. propOrder fixes the XML order instalacao, cnpj,
 * codigoProduto, the same order as the port method's parameters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "instalacao",
    "cnpj",
    "codigoProduto"
})
@XmlRootElement(name = "retornarLicencasDisponiveis")
public class RetornarLicencasDisponiveis {

    // Must be a JAXBElement built with ObjectFactory.createRetornarLicencasDisponiveisInstalacao.
    // It is bound as an element reference, not as a plain String.
    @XmlElementRef(name = "instalacao", namespace = "http://ws.license.sped.evbenix.com", type = JAXBElement.class)
    protected JAXBElement<String> instalacao;
    // Boxed types: with the default non-nillable @XmlElement, a null cnpj or codigoProduto leaves
    // its element out of the request.
    @XmlElement(namespace = "http://ws.license.sped.evbenix.com")
    protected Long cnpj;
    @XmlElement(namespace = "http://ws.license.sped.evbenix.com")
    protected Integer codigoProduto;

    /**
     * Gets the value of the instalacao property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getInstalacao() {
        return instalacao;
    }

    /**
     * Sets the value of the instalacao property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setInstalacao(JAXBElement<String> value) {
        this.instalacao = value;
    }

    /**
     * Gets the value of the cnpj property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCnpj() {
        return cnpj;
    }

    /**
     * Sets the value of the cnpj property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCnpj(Long value) {
        this.cnpj = value;
    }

    /**
     * Gets the value of the codigoProduto property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoProduto() {
        return codigoProduto;
    }

    /**
     * Sets the value of the codigoProduto property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoProduto(Integer value) {
        this.codigoProduto = value;
    }

}
