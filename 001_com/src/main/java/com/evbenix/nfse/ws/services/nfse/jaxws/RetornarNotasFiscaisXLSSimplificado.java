package com.evbenix.nfse.ws.services.nfse.jaxws;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order of child elements on the wire and must name every bound field;
 * renaming a field without changing this list makes JAXB context creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisXLSSimplificado", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {
    "codigoEmitente",
    "nnfInicial",
    "nnfFinal",
    "serie",
    "nnfseInicial",
    "nnfseFinal",
    "dataInicial",
    "dataFinal",
    "codigoFila",
    "status",
    "tipoEnvio",
    "campoOrdenacao",
    "asc",
    "usuario"
})
@XmlRootElement(name = "retornarNotasFiscaisXLSSimplificado", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarNotasFiscaisXLSSimplificado {

    // An empty namespace leaves every parameter element unqualified, while the wrapper element
    // itself sits in the service namespace.
    @XmlElement(namespace = "")
    private Integer codigoEmitente;
    // All filter fields are boxed, so an element missing from the request stays null and can be
    // told apart from a sent zero or false.
    @XmlElement(namespace = "")
    private Long nnfInicial;
    // Nothing here requires nnfInicial to be at most nnfFinal; 50 and 10 are kept as sent.
    @XmlElement(namespace = "")
    private Long nnfFinal;
    @XmlElement(namespace = "")
    private String serie;
    @XmlElement(namespace = "")
    private Long nnfseInicial;
    @XmlElement(namespace = "")
    private Long nnfseFinal;
    // Date is carried as xs:dateTime, so the time of day and offset travel with it, not just the
    // calendar day.
    @XmlElement(namespace = "")
    private Date dataInicial;
    // dataFinal is not checked against dataInicial here; any pair is accepted as sent.
    @XmlElement(namespace = "")
    private Date dataFinal;
    @XmlElement(namespace = "")
    private Integer codigoFila;
    @XmlElement(namespace = "")
    private Integer status;
    // JAXB maps a Character to an unsigned 16-bit number, not to a one-letter string, so a client
    // sends the character's code, for example 65 for 'A'.
    @XmlElement(namespace = "")
    private Character tipoEnvio;
    // campoOrdenacao is a free string here; no list of allowed names is enforced by this class.
    @XmlElement(namespace = "")
    private String campoOrdenacao;
    // Boolean rather than boolean, so an absent element gives null instead of silently becoming
    // false.
    @XmlElement(namespace = "")
    private Boolean asc;
    // usuario is the last element in propOrder and must stay last unless the list is changed with
    // it.
    @XmlElement(namespace = "")
    private String usuario;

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
     * Obtém o valor da propriedade nnfInicial.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNnfInicial() {
        return nnfInicial;
    }

    /**
     * Define o valor da propriedade nnfInicial.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNnfInicial(Long value) {
        this.nnfInicial = value;
    }

    /**
     * Obtém o valor da propriedade nnfFinal.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNnfFinal() {
        return nnfFinal;
    }

    /**
     * Define o valor da propriedade nnfFinal.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNnfFinal(Long value) {
        this.nnfFinal = value;
    }

    /**
     * Obtém o valor da propriedade serie.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSerie() {
        return serie;
    }

    /**
     * Define o valor da propriedade serie.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSerie(String value) {
        this.serie = value;
    }

    /**
     * Obtém o valor da propriedade nnfseInicial.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNnfseInicial() {
        return nnfseInicial;
    }

    /**
     * Define o valor da propriedade nnfseInicial.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNnfseInicial(Long value) {
        this.nnfseInicial = value;
    }

    /**
     * Obtém o valor da propriedade nnfseFinal.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNnfseFinal() {
        return nnfseFinal;
    }

    /**
     * Define o valor da propriedade nnfseFinal.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNnfseFinal(Long value) {
        this.nnfseFinal = value;
    }

    /**
     * Obtém o valor da propriedade dataInicial.
     * 
     * @return
     *     possible object is
     *     {@link Date }
     *     
     */
    public Date getDataInicial() {
        return dataInicial;
    }

    /**
     * Define o valor da propriedade dataInicial.
     * 
     * @param value
     *     allowed object is
     *     {@link Date }
     *     
     */
    public void setDataInicial(Date value) {
        this.dataInicial = value;
    }

    /**
     * Obtém o valor da propriedade dataFinal.
     * 
     * @return
     *     possible object is
     *     {@link Date }
     *     
     */
    public Date getDataFinal() {
        return dataFinal;
    }

    /**
     * Define o valor da propriedade dataFinal.
     * 
     * @param value
     *     allowed object is
     *     {@link Date }
     *     
     */
    public void setDataFinal(Date value) {
        this.dataFinal = value;
    }

    /**
     * Obtém o valor da propriedade codigoFila.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoFila() {
        return codigoFila;
    }

    /**
     * Define o valor da propriedade codigoFila.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoFila(Integer value) {
        this.codigoFila = value;
    }

    /**
     * Obtém o valor da propriedade status.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Define o valor da propriedade status.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setStatus(Integer value) {
        this.status = value;
    }

    /**
     * Obtém o valor da propriedade tipoEnvio.
     * 
     * @return
     *     possible object is
     *     {@link Character }
     *     
     */
    public Character getTipoEnvio() {
        return tipoEnvio;
    }

    /**
     * Define o valor da propriedade tipoEnvio.
     * 
     * @param value
     *     allowed object is
     *     {@link Character }
     *     
     */
    public void setTipoEnvio(Character value) {
        this.tipoEnvio = value;
    }

    /**
     * Obtém o valor da propriedade campoOrdenacao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCampoOrdenacao() {
        return campoOrdenacao;
    }

    /**
     * Define o valor da propriedade campoOrdenacao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCampoOrdenacao(String value) {
        this.campoOrdenacao = value;
    }

    /**
     * Obtém o valor da propriedade asc.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getAsc() {
        return asc;
    }

    /**
     * Define o valor da propriedade asc.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAsc(Boolean value) {
        this.asc = value;
    }

    /**
     * Obtém o valor da propriedade usuario.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsuario() {
        return usuario;
    }

    /**
     * Define o valor da propriedade usuario.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUsuario(String value) {
        this.usuario = value;
    }

}
