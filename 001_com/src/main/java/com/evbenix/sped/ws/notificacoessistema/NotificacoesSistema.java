package com.evbenix.sped.ws.notificacoessistema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for notificacoesSistema complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="notificacoesSistema">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ativo" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="codigo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="dataAlteracao" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="dataHoraExecucao" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="descricao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="diaExecucao" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="diasSemanaExecucao" type="diasSemana" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="documentoStatus" type="documentoStatus" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="emails" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="emitentes" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="notificacoes" type="notificacao" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="tipoAgendamento" type="tipoAgendamento" minOccurs="0"/>
 *         &lt;element name="tipoNotificacao" type="tipoNotificacao" minOccurs="0"/>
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
@XmlType(name = "notificacoesSistema", propOrder = {
    "ativo",
    "codigo",
    "dataAlteracao",
    "dataHoraExecucao",
    "descricao",
    "diaExecucao",
    "diasSemanaExecucao",
    "documentoStatus",
    "emails",
    "emitentes",
    "notificacoes",
    "tipoAgendamento",
    "tipoNotificacao",
    "usuario"
})
public class NotificacoesSistema {

    // ativo is a primitive boolean backing a required element, so it is always written and
    // defaults to false. Every other scalar field here is a wrapper or reference that is left out
    // when null.
    protected boolean ativo;
    protected Integer codigo;
    // This is marshalled as xs:dateTime, keeping whatever timezone the XMLGregorianCalendar
    // carries. The setter stores the given instance rather than a copy, so changing that calendar
    // afterwards changes this record.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataAlteracao;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataHoraExecucao;
    protected String descricao;
    // diaExecucao has no range check in this class, and null leaves the element out.
    protected Integer diaExecucao;
    // The four list fields have no setters and are created lazily by their getters. Because
    // nillable is true, a null entry is written as an element marked nil instead of being dropped,
    // so a list containing nulls keeps its length on the wire.
    @XmlElement(nillable = true)
    protected List<DiasSemana> diasSemanaExecucao;
    @XmlElement(nillable = true)
    protected List<DocumentoStatus> documentoStatus;
    // emails is a single String, not a list, and this class applies no format to it.
    protected String emails;
    @XmlElement(nillable = true)
    protected List<Integer> emitentes;
    @XmlElement(nillable = true)
    protected List<Notificacao> notificacoes;
    // null omits the tipoAgendamento element, and the same holds for tipoNotificacao.
    protected TipoAgendamento tipoAgendamento;
    protected TipoNotificacao tipoNotificacao;
    protected String usuario;

    /**
     * Gets the value of the ativo property.
     * 
     */
    public boolean isAtivo() {
        return ativo;
    }

    /**
     * Sets the value of the ativo property.
     * 
     */
    public void setAtivo(boolean value) {
        this.ativo = value;
    }

    /**
     * Gets the value of the codigo property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigo() {
        return codigo;
    }

    /**
     * Sets the value of the codigo property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigo(Integer value) {
        this.codigo = value;
    }

    /**
     * Gets the value of the dataAlteracao property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataAlteracao() {
        return dataAlteracao;
    }

    /**
     * Sets the value of the dataAlteracao property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataAlteracao(XMLGregorianCalendar value) {
        this.dataAlteracao = value;
    }

    /**
     * Gets the value of the dataHoraExecucao property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataHoraExecucao() {
        return dataHoraExecucao;
    }

    /**
     * Sets the value of the dataHoraExecucao property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataHoraExecucao(XMLGregorianCalendar value) {
        this.dataHoraExecucao = value;
    }

    /**
     * Gets the value of the descricao property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescricao() {
        return descricao;
    }

    /**
     * Sets the value of the descricao property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescricao(String value) {
        this.descricao = value;
    }

    /**
     * Gets the value of the diaExecucao property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDiaExecucao() {
        return diaExecucao;
    }

    /**
     * Sets the value of the diaExecucao property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDiaExecucao(Integer value) {
        this.diaExecucao = value;
    }

    /**
     * Gets the value of the diasSemanaExecucao property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the diasSemanaExecucao property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDiasSemanaExecucao().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DiasSemana }
     * 
     * 
     */
    public List<DiasSemana> getDiasSemanaExecucao() {
        // The getter never returns null. An empty list and a list that was never created both
        // marshal as no diasSemanaExecucao elements.
        if (diasSemanaExecucao == null) {
            diasSemanaExecucao = new ArrayList<DiasSemana>();
        }
        return this.diasSemanaExecucao;
    }

    /**
     * Gets the value of the documentoStatus property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the documentoStatus property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDocumentoStatus().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DocumentoStatus }
     * 
     * 
     */
    public List<DocumentoStatus> getDocumentoStatus() {
        // The same lazy rule applies here. The live list is returned, so callers add statuses to
        // it directly.
        if (documentoStatus == null) {
            documentoStatus = new ArrayList<DocumentoStatus>();
        }
        return this.documentoStatus;
    }

    /**
     * Gets the value of the emails property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmails() {
        return emails;
    }

    /**
     * Sets the value of the emails property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEmails(String value) {
        this.emails = value;
    }

    /**
     * Gets the value of the emitentes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the emitentes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEmitentes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     * 
     * 
     */
    public List<Integer> getEmitentes() {
        // Duplicate emitentes are kept as given, since a List does no deduplication.
        if (emitentes == null) {
            emitentes = new ArrayList<Integer>();
        }
        return this.emitentes;
    }

    /**
     * Gets the value of the notificacoes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the notificacoes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNotificacoes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Notificacao }
     * 
     * 
     */
    public List<Notificacao> getNotificacoes() {
        // This list is created lazily like the others, and clearing the returned list empties this
        // record's notificacoes.
        if (notificacoes == null) {
            notificacoes = new ArrayList<Notificacao>();
        }
        return this.notificacoes;
    }

    /**
     * Gets the value of the tipoAgendamento property.
     * 
     * @return
     *     possible object is
     *     {@link TipoAgendamento }
     *     
     */
    public TipoAgendamento getTipoAgendamento() {
        return tipoAgendamento;
    }

    /**
     * Sets the value of the tipoAgendamento property.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoAgendamento }
     *     
     */
    public void setTipoAgendamento(TipoAgendamento value) {
        this.tipoAgendamento = value;
    }

    /**
     * Gets the value of the tipoNotificacao property.
     * 
     * @return
     *     possible object is
     *     {@link TipoNotificacao }
     *     
     */
    public TipoNotificacao getTipoNotificacao() {
        return tipoNotificacao;
    }

    /**
     * Sets the value of the tipoNotificacao property.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoNotificacao }
     *     
     */
    public void setTipoNotificacao(TipoNotificacao value) {
        this.tipoNotificacao = value;
    }

    /**
     * Gets the value of the usuario property.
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
     * Sets the value of the usuario property.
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
