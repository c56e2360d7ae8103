package com.evbenix.sped.ws.documento;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de enviarEmailVariosDocs complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="enviarEmailVariosDocs">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="chaves" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="destinatarios" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="apelidos" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="tipoAnexoGeral" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ccoGeral" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="agruparUnicoEmail" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEmailVariosDocs", propOrder = {
    "chaves",
    "codigoEmitente",
    "destinatarios",
    "apelidos",
    "tipoAnexoGeral",
    "ccoGeral",
    "agruparUnicoEmail"
})
public class EnviarEmailVariosDocs {

    // This form carries a list of chaves in place of a single chave. An empty list marshals to no
    // chaves elements, and the getter never returns null.
    protected List<String> chaves;
    // This is Integer because the element is optional. Null omits codigoEmitente from the request.
    protected Integer codigoEmitente;
    // destinatarios and apelidos are separate repeated elements. No rule here ties their lengths
    // or positions together.
    protected List<String> destinatarios;
    protected List<String> apelidos;
    protected String tipoAnexoGeral;
    protected Boolean ccoGeral;
    // This is Boolean, not boolean, so null (element absent) stays distinct from an explicit
    // false.
    protected Boolean agruparUnicoEmail;

    /**
     * Gets the value of the chaves property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the chaves property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getChaves().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getChaves() {
        // The list is created on first read. Callers add keys through the returned live list,
        // because there is no setter.
        if (chaves == null) {
            chaves = new ArrayList<String>();
        }
        return this.chaves;
    }

    /**
     * Obtém o valor da propriedade codigoEmitente.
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
     * Define o valor da propriedade codigoEmitente.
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
     * Gets the value of the destinatarios property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the destinatarios property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDestinatarios().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getDestinatarios() {
        // The list is created lazily. An empty list sends no destinatarios elements.
        if (destinatarios == null) {
            destinatarios = new ArrayList<String>();
        }
        return this.destinatarios;
    }

    /**
     * Gets the value of the apelidos property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the apelidos property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getApelidos().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getApelidos() {
        // The list is created lazily. An empty list sends no apelidos elements.
        if (apelidos == null) {
            apelidos = new ArrayList<String>();
        }
        return this.apelidos;
    }

    /**
     * Obtém o valor da propriedade tipoAnexoGeral.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTipoAnexoGeral() {
        return tipoAnexoGeral;
    }

    /**
     * Define o valor da propriedade tipoAnexoGeral.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTipoAnexoGeral(String value) {
        this.tipoAnexoGeral = value;
    }

    /**
     * Obtém o valor da propriedade ccoGeral.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isCcoGeral() {
        // This returns null when absent. Unboxing it directly into a boolean throws
        // NullPointerException.
        return ccoGeral;
    }

    /**
     * Define o valor da propriedade ccoGeral.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCcoGeral(Boolean value) {
        this.ccoGeral = value;
    }

    /**
     * Obtém o valor da propriedade agruparUnicoEmail.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAgruparUnicoEmail() {
        // This returns null when the element was not sent. Test for null before using the value as
        // a boolean.
        return agruparUnicoEmail;
    }

    /**
     * Define o valor da propriedade agruparUnicoEmail.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAgruparUnicoEmail(Boolean value) {
        this.agruparUnicoEmail = value;
    }

}
