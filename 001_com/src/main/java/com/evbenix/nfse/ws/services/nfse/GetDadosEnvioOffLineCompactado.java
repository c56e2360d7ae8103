package com.evbenix.nfse.ws.services.nfse;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper pairing codEmitente with listaChaves. Elements follow propOrder, and JAXB binds
 * the fields directly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioOffLineCompactado", propOrder = { "codEmitente", "listaChaves" })
public class GetDadosEnvioOffLineCompactado {

    protected Integer codEmitente;
    // nillable writes a null entry as an empty element marked xsi:nil, so list positions are kept.
    @XmlElement(nillable = true)
    protected List<String> listaChaves;

    /**
     * Gets the value of the codEmitente property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodEmitente() {
        return codEmitente;
    }

    /**
     * Sets the value of the codEmitente property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodEmitente(Integer value) {
        this.codEmitente = value;
    }

    /**
     * Gets the value of the listaChaves property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the listaChaves property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getListaChaves().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getListaChaves() {
        // Created on first access, so the getter never returns null. Until then the field is null
        // and no listaChaves elements are marshalled.
        if (listaChaves == null) {
            listaChaves = new ArrayList<String>();
        }
        return this.listaChaves;
    }

}
