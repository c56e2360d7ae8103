package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Clase Java de certificadoA3 complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="certificadoA3">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="alias" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="descricao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="finalValidade" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="inicioValidade" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "certificadoA3", propOrder = {
    "alias",
    "descricao",
    "finalValidade",
    "inicioValidade"
})
public class CertificadoA3 {

    // propOrder is alphabetical, so finalValidade is written before inicioValidade. The Java field
    // order does not matter, but the propOrder order must match the schema sequence.
    protected String alias;
    protected String descricao;
    // Nothing here checks that inicioValidade falls before finalValidade. Either date is null when
    // its element is missing.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar finalValidade;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar inicioValidade;

    /**
     * Obtiene el valor de la propiedad alias.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Define el valor de la propiedad alias.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAlias(String value) {
        this.alias = value;
    }

    /**
     * Obtiene el valor de la propiedad descricao.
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
     * Define el valor de la propiedad descricao.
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
     * Obtiene el valor de la propiedad finalValidade.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFinalValidade() {
        // The calendar is returned by reference and is mutable, so changing it alters this object.
        return finalValidade;
    }

    /**
     * Define el valor de la propiedad finalValidade.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFinalValidade(XMLGregorianCalendar value) {
        // The given calendar is stored as is, with no copy and no comparison against
        // inicioValidade.
        this.finalValidade = value;
    }

    /**
     * Obtiene el valor de la propiedad inicioValidade.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getInicioValidade() {
        return inicioValidade;
    }

    /**
     * Define el valor de la propiedad inicioValidade.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setInicioValidade(XMLGregorianCalendar value) {
        this.inicioValidade = value;
    }

}
