package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de historico complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="historico">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="chave" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigo" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="date" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="detalhe" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="emitente" type="emitente" minOccurs="0"/>
 *         &lt;element name="message" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="quantidade" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "historico", propOrder = {
    "chave",
    "codigo",
    "date",
    "detalhe",
    "emitente",
    "message",
    "quantidade",
    "status"
})
public class Historico {

    // With FIELD access, JAXB binds fields directly, and propOrder fixes the element order.
    // Renaming or reordering a field changes the XML.
    protected String chave;
    // This is a primitive long because the element is required (no minOccurs=0). It is always
    // marshalled, as 0 when never set, so it cannot express absence.
    protected long codigo;
    // date marshals as xs:dateTime, with the date, time and any timezone offset the calendar
    // carries. Null omits the element.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar date;
    protected String detalhe;
    // setEmitente stores the given object by reference without copying. Later changes to it show
    // up here.
    protected Emitente emitente;
    protected String message;
    // This is Integer because the element is optional. Null omits quantidade, which is distinct
    // from a count of 0.
    protected Integer quantidade;
    // status is free text here, not one of the LoteStatus constants, so no value check happens
    // when it is set.
    protected String status;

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
     * Obtém o valor da propriedade codigo.
     * 
     */
    public long getCodigo() {
        // This returns 0 when codigo was never set, because the field is primitive.
        return codigo;
    }

    /**
     * Define o valor da propriedade codigo.
     * 
     */
    public void setCodigo(long value) {
        this.codigo = value;
    }

    /**
     * Obtém o valor da propriedade date.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDate() {
        // The mutable calendar is returned itself, not a copy. Changes made by the caller alter
        // this object.
        return date;
    }

    /**
     * Define o valor da propriedade date.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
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
     * Obtém o valor da propriedade emitente.
     * 
     * @return
     *     possible object is
     *     {@link Emitente }
     *     
     */
    public Emitente getEmitente() {
        return emitente;
    }

    /**
     * Define o valor da propriedade emitente.
     * 
     * @param value
     *     allowed object is
     *     {@link Emitente }
     *     
     */
    public void setEmitente(Emitente value) {
        this.emitente = value;
    }

    /**
     * Obtém o valor da propriedade message.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessage() {
        return message;
    }

    /**
     * Define o valor da propriedade message.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessage(String value) {
        this.message = value;
    }

    /**
     * Obtém o valor da propriedade quantidade.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getQuantidade() {
        return quantidade;
    }

    /**
     * Define o valor da propriedade quantidade.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setQuantidade(Integer value) {
        this.quantidade = value;
    }

    /**
     * Obtém o valor da propriedade status.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStatus() {
        return status;
    }

    /**
     * Define o valor da propriedade status.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatus(String value) {
        this.status = value;
    }

}
