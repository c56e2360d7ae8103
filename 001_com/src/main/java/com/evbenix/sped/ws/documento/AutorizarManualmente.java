package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Requisição da operação autorizarManualmente.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "autorizarManualmente", propOrder = {
    "chave",
    "codigoEmitente",
    "usuario"
})
public class AutorizarManualmente {

    // Field names are the XML element names and must match the propOrder entries. Renaming one
    // without updating propOrder makes the JAXB context fail to build.
    protected String chave;
    // A wrapper Integer keeps an absent codigoEmitente as null rather than turning it into zero.
    protected Integer codigoEmitente;
    // With no element for usuario, this stays null; nothing in this class checks it.
    protected String usuario;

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
     * Obtém o valor da propriedade codigoEmitente.
     * 
     */
    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    /**
     * Define o valor da propriedade codigoEmitente.
     * 
     */
    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

    /**
     * Obtém o valor da propriedade usuario.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsuario() {
        return usuario;
    }

    /**
     * Define o valor da propriedade usuario.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUsuario(String value) {
        this.usuario = value;
    }

}
