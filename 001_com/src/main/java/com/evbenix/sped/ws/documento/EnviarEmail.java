package com.evbenix.sped.ws.documento;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de enviarEmail complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="enviarEmail">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="chave" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="destinatarios" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="apelidos" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="tipoAnexoGeral" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ccoGeral" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEmail", propOrder = {
    "chave",
    "codigoEmitente",
    "destinatarios",
    "apelidos",
    "tipoAnexoGeral",
    "ccoGeral"
})
public class EnviarEmail {

    // With FIELD access, JAXB reads and writes these fields directly, not through the accessors.
    // propOrder fixes the element order on the wire, so renaming or reordering a field changes the
    // XML.
    protected String chave;
    // This is Integer rather than int because the element is optional (minOccurs=0). Null leaves
    // the element out of the message.
    protected Integer codigoEmitente;
    // destinatarios and apelidos are separate repeated elements. Nothing here keeps their lengths
    // equal, so any pairing by position is up to the caller.
    protected List<String> destinatarios;
    protected List<String> apelidos;
    protected String tipoAnexoGeral;
    // This is Boolean rather than boolean, so an absent element and an explicit false stay
    // distinct.
    protected Boolean ccoGeral;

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
        // The list is created on first read, so callers never get null. A list left empty marshals
        // to no destinatarios elements at all.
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
        // The list is created lazily, like destinatarios. An empty list sends no apelidos
        // elements.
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
        // This returns null when the element was absent. Unboxing it straight into a boolean
        // throws NullPointerException.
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

}
