package com.evbenix.entrada.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 *         &lt;element name="listachaves" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEntradaCompactado", propOrder = { "codigoEmitente",
        "listachaves" })
public class GetDadosEntradaCompactado {

    // Written before listachaves, following propOrder. Null omits the element, since it is
    // minOccurs 0.
    protected Integer codigoEmitente;

    // nillable = true means a null entry in the list is still written as an element marked
    // xsi:nil. A null key therefore keeps its position instead of disappearing. Repeated keys are
    // sent as many times as they appear.
    @XmlElement(required = true, nillable = true)
    protected List<String> listachaves;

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
     * Gets the value of the listachaves property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the listachaves property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getListachaves().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getListachaves() {
        // Created on first access, so this method never returns null. An empty list produces no
        // listachaves elements at all. Because there is no setter, the list can only be filled
        // through the returned reference.
        if (listachaves == null) {
            listachaves = new ArrayList<String>();
        }
        return this.listachaves;
    }

}
