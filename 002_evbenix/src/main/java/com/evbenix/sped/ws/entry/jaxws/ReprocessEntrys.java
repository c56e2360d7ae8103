package com.evbenix.sped.ws.entry.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de reprocessEntrys complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="reprocessEntrys"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="entryIDs" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="login" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reprocessEntrys", namespace = "http://entry.ws.sped.evbenix.com/", propOrder = {
    "entryIDs",
    "login"
})
@XmlRootElement(name = "reprocessEntrys", namespace = "http://entry.ws.sped.evbenix.com/")
public class ReprocessEntrys {

    // propOrder requires entryIDs to be written before login. Each id is a separate repeated
    // element, and when none arrive the list stays null, so callers must check before iterating.
    @XmlElement(name = "entryIDs", namespace = "")
    private List<Integer> entryIDs;
    // Optional unqualified string: null when omitted, while an empty element gives an empty
    // string.
    @XmlElement(name = "login", namespace = "")
    private String login;

    /**
     * Obtém o valor da propriedade entryIDs.
     * 
     * @return
     *     possible object is
     *     {@link List }&lt;{@link Integer }&gt;
     *     
     */
    public List<Integer> getEntryIDs() {
        // Returns the live list, not a copy.
        return entryIDs;
    }

    /**
     * Define o valor da propriedade entryIDs.
     * 
     */
    public void setEntryIDs(List<Integer> entryIDs) {
        this.entryIDs = entryIDs;
    }

    /**
     * Obtém o valor da propriedade login.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLogin() {
        return login;
    }

    /**
     * Define o valor da propriedade login.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLogin(String value) {
        this.login = value;
    }

}
