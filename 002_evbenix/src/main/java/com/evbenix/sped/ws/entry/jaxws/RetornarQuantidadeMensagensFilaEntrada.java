package com.evbenix.sped.ws.entry.jaxws;

import com.evbenix.sped.filter.EntryFilter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornarQuantidadeMensagensFilaEntrada complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornarQuantidadeMensagensFilaEntrada"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="entryFilter" type="{}entryFilter" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeMensagensFilaEntrada", namespace = "http://entry.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarQuantidadeMensagensFilaEntrada", namespace = "http://entry.ws.sped.evbenix.com/")
public class RetornarQuantidadeMensagensFilaEntrada {

    /**
     * Sole child of the wrapper, unqualified and optional. With field access JAXB sets it directly
     * and leaves it null when the element is missing, so the receiving side must handle a null
     * filter.
     */
    @XmlElement(name = "entryFilter", namespace = "")
    private EntryFilter entryFilter;

    /**
     * Obtém o valor da propriedade entryFilter.
     * 
     * @return
     *     possible object is
     *     {@link EntryFilter }
     *     
     */
    public EntryFilter getEntryFilter() {
        // Returns the stored EntryFilter itself, so edits to it change this request.
        return entryFilter;
    }

    /**
     * Define o valor da propriedade entryFilter.
     * 
     * @param value
     *     allowed object is
     *     {@link EntryFilter }
     *     
     */
    public void setEntryFilter(EntryFilter value) {
        this.entryFilter = value;
    }

}
