package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de dadosResumidosDocumentoEntrada complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido
 * dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="dadosResumidosDocumentoEntrada">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="chave" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="cnpjEmissor" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="dataEmissao" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="dataRecebimento" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="motivoSefaz" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nomeEmissor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numero" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="protocolo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="serie" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="status" type="documentoEntradaStatus" minOccurs="0"/>
 *         &lt;element name="statusSefaz" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dadosResumidosDocumentoEntrada", propOrder = { "chave",
        "cnpjEmissor", "codigoEmitente", "dataEmissao", "dataRecebimento",
        "motivoSefaz", "nomeEmissor", "numero", "protocolo", "serie",
        "status", "statusSefaz" })
public class DadosResumidosDocumentoEntrada {

    // Every property is a reference type, so each optional element (minOccurs 0) comes back as
    // null when absent rather than as a default. The order of the output elements comes from
    // propOrder, not from the order of these fields. Every propOrder name must match a field here.
    protected String chave;
    // Held as a number, so leading zeros are not kept. For example, an input of 00123 reads back
    // as 123. Any zero-padded form has to be rebuilt from a known length.
    protected Long cnpjEmissor;
    protected Integer codigoEmitente;
    // Keeps whatever timezone the XML value carried. The timezone field may be undefined
    // (DatatypeConstants.FIELD_UNDEFINED) when the source had none. Comparing two such values can
    // return INDETERMINATE.
    protected XMLGregorianCalendar dataEmissao;
    // Same handling as dataEmissao. The two dates are independent, and nothing here enforces an
    // order between them.
    protected XMLGregorianCalendar dataRecebimento;
    protected String motivoSefaz;
    protected String nomeEmissor;
    // Long, not String, so a numero with leading zeros loses them the same way cnpjEmissor does.
    protected Long numero;
    protected String protocolo;
    // Kept as a String even though numero is numeric, so any padding in serie survives unchanged.
    protected String serie;
    // Must be one of the five DocumentoEntradaStatus names, and the match is exact and
    // case-sensitive. Null means the status element was absent.
    protected DocumentoEntradaStatus status;
    // Integer so that an absent code stays null and is not confused with 0. It pairs with the
    // free-text motivoSefaz field.
    protected Integer statusSefaz;

    /**
     * Obtém o valor da propriedade chave.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getChave() {
        return chave;
    }

    /**
     * Define o valor da propriedade chave.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setChave(String value) {
        this.chave = value;
    }

    /**
     * Obtém o valor da propriedade cnpjEmissor.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getCnpjEmissor() {
        return cnpjEmissor;
    }

    /**
     * Define o valor da propriedade cnpjEmissor.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setCnpjEmissor(Long value) {
        this.cnpjEmissor = value;
    }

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
     * Obtém o valor da propriedade dataEmissao.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getDataEmissao() {
        return dataEmissao;
    }

    /**
     * Define o valor da propriedade dataEmissao.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setDataEmissao(XMLGregorianCalendar value) {
        this.dataEmissao = value;
    }

    /**
     * Obtém o valor da propriedade dataRecebimento.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getDataRecebimento() {
        return dataRecebimento;
    }

    /**
     * Define o valor da propriedade dataRecebimento.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setDataRecebimento(XMLGregorianCalendar value) {
        this.dataRecebimento = value;
    }

    /**
     * Obtém o valor da propriedade motivoSefaz.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMotivoSefaz() {
        return motivoSefaz;
    }

    /**
     * Define o valor da propriedade motivoSefaz.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMotivoSefaz(String value) {
        this.motivoSefaz = value;
    }

    /**
     * Obtém o valor da propriedade nomeEmissor.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNomeEmissor() {
        return nomeEmissor;
    }

    /**
     * Define o valor da propriedade nomeEmissor.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNomeEmissor(String value) {
        this.nomeEmissor = value;
    }

    /**
     * Obtém o valor da propriedade numero.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getNumero() {
        return numero;
    }

    /**
     * Define o valor da propriedade numero.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setNumero(Long value) {
        this.numero = value;
    }

    /**
     * Obtém o valor da propriedade protocolo.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getProtocolo() {
        return protocolo;
    }

    /**
     * Define o valor da propriedade protocolo.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setProtocolo(String value) {
        this.protocolo = value;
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
     * Obtém o valor da propriedade status.
     * 
     * @return possible object is {@link DocumentoEntradaStatus }
     * 
     */
    public DocumentoEntradaStatus getStatus() {
        return status;
    }

    /**
     * Define o valor da propriedade status.
     * 
     * @param value
     *            allowed object is {@link DocumentoEntradaStatus }
     * 
     */
    public void setStatus(DocumentoEntradaStatus value) {
        this.status = value;
    }

    /**
     * Obtém o valor da propriedade statusSefaz.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getStatusSefaz() {
        return statusSefaz;
    }

    /**
     * Define o valor da propriedade statusSefaz.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setStatusSefaz(Integer value) {
        this.statusSefaz = value;
    }

}
