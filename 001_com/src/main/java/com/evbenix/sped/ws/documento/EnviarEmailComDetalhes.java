package com.evbenix.sped.ws.documento;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de enviarEmailComDetalhes complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="enviarEmailComDetalhes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="chave" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="destinatarios" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="apelidosEmail" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="ccosEmail" type="{http://www.w3.org/2001/XMLSchema}boolean" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "enviarEmailComDetalhes", propOrder = {
    "chave",
    "codigoEmitente",
    "destinatarios",
    "apelidosEmail",
    "ccosEmail",
    "tipoAnexoGeral",
    "ccoGeral"
})
public class EnviarEmailComDetalhes {

    // With FIELD access, JAXB binds these fields directly. propOrder fixes the element sequence,
    // so a field rename or reorder changes the XML on the wire.
    protected String chave;
    protected Integer codigoEmitente;
    protected List<String> destinatarios;
    // destinatarios, apelidosEmail and ccosEmail are three independent repeated elements. Nothing
    // here checks that their sizes match, so keeping entries aligned by index is the caller's job.
    protected List<String> apelidosEmail;
    // The list item type is stated explicitly. Each entry marshals as its own ccosEmail element
    // holding true or false.
    @XmlElement(type = Boolean.class)
    protected List<Boolean> ccosEmail;
    protected String tipoAnexoGeral;
    // Boolean keeps three states. Null omits ccoGeral, which is distinct from sending false.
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
        // The list is created on first read, so the getter never returns null. Add entries to the
        // returned list, because there is no setter.
        if (destinatarios == null) {
            destinatarios = new ArrayList<String>();
        }
        return this.destinatarios;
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
        // The list is lazily created, like destinatarios. An empty list produces no apelidosEmail
        // elements.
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
        // The list is lazily created. An empty list sends no ccosEmail elements, whatever the size
        // of destinatarios.
        if (ccosEmail == null) {
            ccosEmail = new ArrayList<Boolean>();
        }
        return this.ccosEmail;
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
        // This is null when the element was absent. Check it before unboxing to avoid a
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

}
