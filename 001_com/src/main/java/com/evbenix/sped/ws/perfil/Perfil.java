package com.evbenix.sped.ws.perfil;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds the XML type perfil with FIELD access, so the fields named here are the element names, and
 * propOrder must list each of them exactly once. The three lists have no setters and can only be
 * filled through their getters or by unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "perfil", propOrder = {
    "administrador",
    "codigoPerfil",
    "descricao",
    "emitentes",
    "filas",
    "menus",
    "verificaEmitente",
    "verificaFila"
})
public class Perfil {

    protected boolean administrador;
    // Integer, so it stays null when the element is absent.
    protected Integer codigoPerfil;
    protected String descricao;
    // nillable means a null entry in the list is written as an element marked xsi:nil instead of
    // being dropped. The same applies to filas and menus.
    @XmlElement(nillable = true)
    protected List<Emitente> emitentes;
    @XmlElement(nillable = true)
    protected List<Fila> filas;
    @XmlElement(nillable = true)
    protected List<Menu> menus;
    protected boolean verificaEmitente;
    protected boolean verificaFila;

    /**
     * Obtém o valor da propriedade administrador.
     * 
     */
    public boolean isAdministrador() {
        return administrador;
    }

    /**
     * Define o valor da propriedade administrador.
     * 
     */
    public void setAdministrador(boolean value) {
        this.administrador = value;
    }

    /**
     * Obtém o valor da propriedade codigoPerfil.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoPerfil() {
        return codigoPerfil;
    }

    /**
     * Define o valor da propriedade codigoPerfil.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoPerfil(Integer value) {
        this.codigoPerfil = value;
    }

    /**
     * Obtém o valor da propriedade descricao.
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
     * Define o valor da propriedade descricao.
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
     * Gets the value of the emitentes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the emitentes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEmitentes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Emitente }
     * 
     * 
     */
    public List<Emitente> getEmitentes() {
        // Creating the list on first access means this getter never returns null. An empty list
        // and a null field marshal alike, with no elements written.
        if (emitentes == null) {
            emitentes = new ArrayList<Emitente>();
        }
        // This is the live list. With no setter, replacing the contents means calling clear() and
        // then addAll() on it.
        return this.emitentes;
    }

    /**
     * Gets the value of the filas property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the filas property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFilas().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Fila }
     * 
     * 
     */
    public List<Fila> getFilas() {
        // Same lazy creation as getEmitentes; never returns null.
        if (filas == null) {
            filas = new ArrayList<Fila>();
        }
        return this.filas;
    }

    /**
     * Gets the value of the menus property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the menus property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMenus().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Menu }
     * 
     * 
     */
    public List<Menu> getMenus() {
        // Same lazy creation as getEmitentes; never returns null.
        if (menus == null) {
            menus = new ArrayList<Menu>();
        }
        return this.menus;
    }

    /**
     * Obtém o valor da propriedade verificaEmitente.
     * 
     */
    public boolean isVerificaEmitente() {
        return verificaEmitente;
    }

    /**
     * Define o valor da propriedade verificaEmitente.
     * 
     */
    public void setVerificaEmitente(boolean value) {
        this.verificaEmitente = value;
    }

    /**
     * Obtém o valor da propriedade verificaFila.
     * 
     */
    public boolean isVerificaFila() {
        return verificaFila;
    }

    /**
     * Define o valor da propriedade verificaFila.
     * 
     */
    public void setVerificaFila(boolean value) {
        this.verificaFila = value;
    }

}
