package com.evbenix.sped.ws.cancelamento;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Same ordering rule as the plain request. The three lists are written as three separate runs of
 * repeated elements, one after another, not interleaved per recipient.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEmailComDetalhes", propOrder = {
    "codigoEmitente",
    "chave",
    "listaDestinatarios",
    "apelidosEmail",
    "ccosEmail"
})
public class EnviarEmailComDetalhes {

    protected Integer codigoEmitente;
    protected String chave;
    protected List<String> listaDestinatarios;
    // Nothing here checks that apelidosEmail and ccosEmail are as long as listaDestinatarios;
    // whatever lines up entries by position happens outside this class.
    protected List<String> apelidosEmail;
    // States the item type explicitly, so each entry is written as its own boolean element.
    @XmlElement(type = Boolean.class)
    protected List<Boolean> ccosEmail;

    /**
     * Gets the value of the codigoEmitente property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    /**
     * Sets the value of the codigoEmitente property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

    /**
     * Gets the value of the chave property.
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
     * Sets the value of the chave property.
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
     * Gets the value of the listaDestinatarios property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the listaDestinatarios property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getListaDestinatarios().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getListaDestinatarios() {
        // Same lazy creation as the other lists: never null, and when empty it sends no elements.
        if (listaDestinatarios == null) {
            listaDestinatarios = new ArrayList<String>();
        }
        return this.listaDestinatarios;
    }

    /**
     * Gets the value of the apelidosEmail property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the apelidosEmail property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getApelidosEmail().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getApelidosEmail() {
        if (apelidosEmail == null) {
            apelidosEmail = new ArrayList<String>();
        }
        return this.apelidosEmail;
    }

    /**
     * Gets the value of the ccosEmail property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ccosEmail property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCcosEmail().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Boolean }
     * 
     * 
     */
    public List<Boolean> getCcosEmail() {
        if (ccosEmail == null) {
            ccosEmail = new ArrayList<Boolean>();
        }
        return this.ccosEmail;
    }

}
