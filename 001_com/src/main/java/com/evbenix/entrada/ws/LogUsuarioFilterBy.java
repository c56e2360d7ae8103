package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder is alphabetical, so dataFinal is written before dataInicial. Either bound may be null,
 * which omits it. Nothing here checks that dataInicial comes before dataFinal.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "logUsuarioFilterBy", propOrder = {
    "dataFinal",
    "dataInicial",
    "identificadorTipo",
    "identificadorUsuario"
})
public class LogUsuarioFilterBy {

    // The lexical form of an XMLGregorianCalendar depends on which of its fields are set. A value
    // with only year, month and day has a date form, and one that also has hour, minute and second
    // has a date-time form.
    protected XMLGregorianCalendar dataFinal;
    protected XMLGregorianCalendar dataInicial;
    protected String identificadorTipo;
    // A null identificadorUsuario omits the element.
    protected String identificadorUsuario;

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
     * Obtém o valor da propriedade dataInicial.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataInicial() {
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
        this.dataInicial = value;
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
