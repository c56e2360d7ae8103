package com.evbenix.sped.ws.entry.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getEntryMessagesContent complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="getEntryMessagesContent"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="entryIDs" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getEntryMessagesContent", namespace = "http://entry.ws.sped.evbenix.com/")
@XmlRootElement(name = "getEntryMessagesContent", namespace = "http://entry.ws.sped.evbenix.com/")
public class GetEntryMessagesContent {

    /**
     * Each list item is written as its own repeated entryIDs element with no wrapper element; ids
     * 3 and 7 give two entryIDs elements. When none are received the field stays null rather than
     * an empty list.
     */
    @XmlElement(name = "entryIDs", namespace = "")
    private List<Integer> entryIDs;

    /**
     * Obtém o valor da propriedade entryIDs.
     * 
     * @return
     *     possible object is
     *     {@link List }&lt;{@link Integer }&gt;
     *     
     */
    public List<Integer> getEntryIDs() {
        // Returns the live list, so edits through it change what gets marshalled.
        return entryIDs;
    }

    /**
     * Define o valor da propriedade entryIDs.
     * 
     */
    public void setEntryIDs(List<Integer> entryIDs) {
        this.entryIDs = entryIDs;
    }
    
    
}
