package com.evbenix.sped.ws.entry;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getEntryMessagesContent complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="getEntryMessagesContent">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="entryIDs" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getEntryMessagesContent", propOrder = {
    "entryIDs"
})
public class GetEntryMessagesContent {

    // Each list item becomes one repeated entryIDs element. An empty or absent list writes none.
    @XmlElement(type = Integer.class)
    protected List<Integer> entryIDs;

    /**
     * Gets the value of the entryIDs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the entryIDs property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getEntryIDs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Integer
     * }
     * 
     * 
     */
    public List<Integer> getEntryIDs() {
        // Creates the list on first access, so callers never see null. With no setter, adding
        // through this reference is the only way to fill it.
        if (entryIDs == null) {
            entryIDs = new ArrayList<Integer>();
        }
        return this.entryIDs;
    }

}
