package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de retornarNotasFiscaisXLSPerfilSimplificado complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornarNotasFiscaisXLSPerfilSimplificado">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigoPerfil" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="nnfInicial" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="nnfFinal" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="serie" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nnfseInicial" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="nnfseFinal" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="dataInicial" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="dataFinal" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="codigoFila" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="tipoEnvio" type="{http://www.w3.org/2001/XMLSchema}unsignedShort" minOccurs="0"/>
 *         &lt;element name="campoOrdenacao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="asc" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="usuario" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisXLSPerfilSimplificado", propOrder = {
        "codigoPerfil",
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
public class RetornarNotasFiscaisXLSPerfilSimplificado {

    // Each of the fifteen elements is optional, so each field is a reference type, and null means
    // the element is left out or was not received. JAXB works on the fields themselves and takes
    // element names from field names. Renaming a field renames its element, and propOrder has to
    // list every field once or the context will not build. Unlike the Perfil type, there is no
    // nomeRelatorio here, so codigoPerfil opens the sequence.
    protected Integer codigoPerfil;
    // Null omits codigoEmitente; unboxing a null result to int throws NullPointerException.
    protected Integer codigoEmitente;
    // xs:long maps to Long; the setter stores any value, negatives included.
    protected Long nnfInicial;
    protected Long nnfFinal;
    protected String serie;
    protected Long nnfseInicial;
    protected Long nnfseFinal;
    // Written as xs:dateTime, the form the schema declares for dataInicial.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataInicial;
    // dataFinal binds the same way; this class does not compare it with dataInicial.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataFinal;
    protected Integer codigoFila;
    // status is Integer, so zero and absence stay distinct: 0 is sent, null is omitted.
    protected Integer status;
    // unsignedShort allows 0 to 65535, more than Java short holds (32767 at most), hence Integer;
    // 65535 in a short would read as -1.
    @XmlSchemaType(name = "unsignedShort")
    protected Integer tipoEnvio;
    protected String campoOrdenacao;
    // Kept as Boolean so an omitted asc stays null rather than false.
    protected Boolean asc;
    // usuario is last in propOrder and so the final element written.
    protected String usuario;

    /**
     * Obtém o valor da propriedade codigoPerfil.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoPerfil() {
        // Null when the request had no codigoPerfil.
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
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataInicial() {
        // Returns the stored mutable calendar, not a copy; changes made through it alter this
        // request.
        return dataInicial;
    }

    /**
     * Define o valor da propriedade dataInicial.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataInicial(XMLGregorianCalendar value) {
        // The given calendar is held by reference, so modifying it afterwards changes the
        // marshalled value.
        this.dataInicial = value;
    }

    /**
     * Obtém o valor da propriedade dataFinal.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataFinal() {
        return dataFinal;
    }

    /**
     * Define o valor da propriedade dataFinal.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataFinal(XMLGregorianCalendar value) {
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
     *     {@link Integer }
     *     
     */
    public Integer getTipoEnvio() {
        // May be null, or outside 0 to 65535 if it was set that way through setTipoEnvio.
        return tipoEnvio;
    }

    /**
     * Define o valor da propriedade tipoEnvio.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTipoEnvio(Integer value) {
        // Stored without a range check; values below 0 or above 65535 are kept despite the schema
        // type.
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
    public Boolean isAsc() {
        // Can return null when asc was absent; unboxing that, as an if condition would, throws
        // NullPointerException. With field access, the is-prefix on a Boolean getter has no effect
        // on binding.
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
        // Setting null drops asc from the marshalled request.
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
