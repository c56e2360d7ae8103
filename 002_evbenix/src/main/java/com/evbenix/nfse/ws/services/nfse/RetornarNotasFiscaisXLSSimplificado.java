package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de retornarNotasFiscaisXLSSimplificado complex type.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="retornarNotasFiscaisXLSSimplificado"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="nnfInicial" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="nnfFinal" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="serie" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="nnfseInicial" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="nnfseFinal" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="dataInicial" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="dataFinal" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="codigoFila" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="tipoEnvio" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="campoOrdenacao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="asc" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="usuario" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisXLSSimplificado", propOrder = { "codigoEmitente", "nnfInicial", "nnfFinal",
        "serie", "nnfseInicial", "nnfseFinal", "dataInicial", "dataFinal", "codigoFila", "status", "tipoEnvio",
        "campoOrdenacao", "asc", "usuario" })
public class RetornarNotasFiscaisXLSSimplificado {

    // All fields are wrapper types because every element has minOccurs="0": a null field leaves
    // its element out on marshal, and an absent element leaves the field null on unmarshal. Check
    // for null before unboxing. With FIELD access the field names are the element names and must
    // match propOrder exactly; renaming a field changes the wire name or makes JAXBContext
    // creation fail.
    protected Integer codigoEmitente;
    // nnfInicial/nnfFinal and nnfseInicial/nnfseFinal are set and sent independently. Nothing here
    // checks that an initial value is not above its final value, or that both ends of a pair are
    // present.
    protected Long nnfInicial;
    protected Long nnfFinal;
    // serie is xs:string, so its text is sent unchanged and leading zeros count: "001" and "1" are
    // different values.
    protected String serie;
    protected Long nnfseInicial;
    protected Long nnfseFinal;
    // An XMLGregorianCalendar marshals only the fields it holds. A value with an undefined
    // timezone goes out without an offset, and the receiver decides how to read it.
    protected XMLGregorianCalendar dataInicial;
    protected XMLGregorianCalendar dataFinal;
    protected Integer codigoFila;
    protected Integer status;
    protected Integer tipoEnvio;
    // campoOrdenacao is free text here. This class does not limit it to any set of field names.
    protected String campoOrdenacao;
    // Because asc is a Boolean, null (element omitted) is a third state, separate from true and
    // false.
    protected Boolean asc;
    // usuario is sent as given. Null omits the element, and an empty string still sends an empty
    // element.
    protected String usuario;

    /**
     * Obtém o valor da propriedade codigoEmitente.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    /**
     * Define o valor da propriedade codigoEmitente.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

    /**
     * Obtém o valor da propriedade nnfInicial.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getNnfInicial() {
        return nnfInicial;
    }

    /**
     * Define o valor da propriedade nnfInicial.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setNnfInicial(Long value) {
        this.nnfInicial = value;
    }

    /**
     * Obtém o valor da propriedade nnfFinal.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getNnfFinal() {
        return nnfFinal;
    }

    /**
     * Define o valor da propriedade nnfFinal.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setNnfFinal(Long value) {
        this.nnfFinal = value;
    }

    /**
     * Obtém o valor da propriedade serie.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSerie() {
        return serie;
    }

    /**
     * Define o valor da propriedade serie.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSerie(String value) {
        this.serie = value;
    }

    /**
     * Obtém o valor da propriedade nnfseInicial.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getNnfseInicial() {
        return nnfseInicial;
    }

    /**
     * Define o valor da propriedade nnfseInicial.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setNnfseInicial(Long value) {
        this.nnfseInicial = value;
    }

    /**
     * Obtém o valor da propriedade nnfseFinal.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getNnfseFinal() {
        return nnfseFinal;
    }

    /**
     * Define o valor da propriedade nnfseFinal.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setNnfseFinal(Long value) {
        this.nnfseFinal = value;
    }

    /**
     * Obtém o valor da propriedade dataInicial.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getDataInicial() {
        return dataInicial;
    }

    /**
     * Define o valor da propriedade dataInicial.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setDataInicial(XMLGregorianCalendar value) {
        // The calendar is stored by reference and XMLGregorianCalendar is mutable, so later
        // changes to the passed object show up in the next marshal.
        this.dataInicial = value;
    }

    /**
     * Obtém o valor da propriedade dataFinal.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getDataFinal() {
        return dataFinal;
    }

    /**
     * Define o valor da propriedade dataFinal.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setDataFinal(XMLGregorianCalendar value) {
        this.dataFinal = value;
    }

    /**
     * Obtém o valor da propriedade codigoFila.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getCodigoFila() {
        return codigoFila;
    }

    /**
     * Define o valor da propriedade codigoFila.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setCodigoFila(Integer value) {
        this.codigoFila = value;
    }

    /**
     * Obtém o valor da propriedade status.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Define o valor da propriedade status.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setStatus(Integer value) {
        this.status = value;
    }

    /**
     * Obtém o valor da propriedade tipoEnvio.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getTipoEnvio() {
        return tipoEnvio;
    }

    /**
     * Define o valor da propriedade tipoEnvio.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setTipoEnvio(Integer value) {
        this.tipoEnvio = value;
    }

    /**
     * Obtém o valor da propriedade campoOrdenacao.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCampoOrdenacao() {
        return campoOrdenacao;
    }

    /**
     * Define o valor da propriedade campoOrdenacao.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCampoOrdenacao(String value) {
        this.campoOrdenacao = value;
    }

    /**
     * Obtém o valor da propriedade asc.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isAsc() {
        // The getter uses the "is" prefix on a boxed Boolean. java.beans introspection accepts
        // "is" only for primitive boolean, so bean tools may not see an asc property. JAXB binds
        // the field directly and is not affected.
        return asc;
    }

    /**
     * Define o valor da propriedade asc.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setAsc(Boolean value) {
        this.asc = value;
    }

    /**
     * Obtém o valor da propriedade usuario.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUsuario() {
        return usuario;
    }

    /**
     * Define o valor da propriedade usuario.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUsuario(String value) {
        this.usuario = value;
    }

}
