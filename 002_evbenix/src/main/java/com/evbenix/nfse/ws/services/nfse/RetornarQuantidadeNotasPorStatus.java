package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de retornarQuantidadeNotasPorStatus complex type.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="retornarQuantidadeNotasPorStatus"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="arg0" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="arg1" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="arg2" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeNotasPorStatus", propOrder = { "arg0", "arg1", "arg2" })
public class RetornarQuantidadeNotasPorStatus {

    // With FIELD access the element names are exactly arg0, arg1 and arg2, in that order, so the
    // field names must stay as written. All three are optional: a null field omits its element.
    protected Integer arg0;
    // arg1 and arg2 are xs:dateTime. Each calendar is marshalled with its own timezone, or without
    // an offset when none is set.
    protected XMLGregorianCalendar arg1;
    protected XMLGregorianCalendar arg2;

    /**
     * Obtém o valor da propriedade arg0.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getArg0() {
        return arg0;
    }

    /**
     * Define o valor da propriedade arg0.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setArg0(Integer value) {
        this.arg0 = value;
    }

    /**
     * Obtém o valor da propriedade arg1.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getArg1() {
        return arg1;
    }

    /**
     * Define o valor da propriedade arg1.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setArg1(XMLGregorianCalendar value) {
        // Stored by reference; changing the calendar afterwards changes the next marshal.
        this.arg1 = value;
    }

    /**
     * Obtém o valor da propriedade arg2.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getArg2() {
        return arg2;
    }

    /**
     * Define o valor da propriedade arg2.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setArg2(XMLGregorianCalendar value) {
        this.arg2 = value;
    }

}
