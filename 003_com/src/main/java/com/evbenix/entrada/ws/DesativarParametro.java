package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de anonymous complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido
 * dentro desta classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desativarParametro", propOrder = { "codigoEmitente" })
public class DesativarParametro {

    // Integer so that an absent codigoEmitente stays null rather than 0. JAXB accesses this field
    // directly because of the FIELD access type.
    protected Integer codigoEmitente;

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
        // Passing null removes the element from the marshalled request.
        this.codigoEmitente = value;
    }

}
