package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * All six fields may be null. A null field is simply absent from the XML, so readers must check
 * each one before use.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "logUsuarioWs", propOrder = {
    "chave",
    "dataHora",
    "descricaoTipo",
    "detalhe",
    "identificadorTipo",
    "identificadorUsuario"
})
public class LogUsuarioWs {

    // chave is held as text, with no length or digit check here.
    protected String chave;
    // XMLGregorianCalendar is mutable, and the getter returns the held instance. Changing it
    // through the getter changes this entry, so clone() it first to adjust a copy.
    protected XMLGregorianCalendar dataHora;
    // descricaoTipo and identificadorTipo are separate fields. Nothing here keeps the description
    // matching the identifier.
    protected String descricaoTipo;
    protected String detalhe;
    protected String identificadorTipo;
    // identificadorUsuario is plain text with no format check here. It reaches the XML exactly as
    // set, and null leaves it out.
    protected String identificadorUsuario;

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
     * Obtém o valor da propriedade dataHora.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataHora() {
        return dataHora;
    }

    /**
     * Define o valor da propriedade dataHora.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataHora(XMLGregorianCalendar value) {
        this.dataHora = value;
    }

    /**
     * Obtém o valor da propriedade descricaoTipo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescricaoTipo() {
        return descricaoTipo;
    }

    /**
     * Define o valor da propriedade descricaoTipo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescricaoTipo(String value) {
        this.descricaoTipo = value;
    }

    /**
     * Obtém o valor da propriedade detalhe.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDetalhe() {
        return detalhe;
    }

    /**
     * Define o valor da propriedade detalhe.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDetalhe(String value) {
        this.detalhe = value;
    }

    /**
     * Obtém o valor da propriedade identificadorTipo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdentificadorTipo() {
        return identificadorTipo;
    }

    /**
     * Define o valor da propriedade identificadorTipo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdentificadorTipo(String value) {
        this.identificadorTipo = value;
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
