package com.evbenix.sped.ws.sefazmessage;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getSefazMessagesContent complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="getSefazMessagesContent"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="sefazMessageIDs" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSefazMessagesContent", propOrder = {
    "sefazMessageIDs"
})
public class GetSefazMessagesContent {

    // Each id is written as its own repeated sefazMessageIDs element, with no wrapper. Duplicates
    // are kept and sent as given.
    @XmlElement(type = Integer.class)
    protected List<Integer> sefazMessageIDs;

    /**
     * Gets the value of the sefazMessageIDs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sefazMessageIDs property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSefazMessageIDs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     * 
     * 
     */
    public List<Integer> getSefazMessageIDs() {
        // Never returns null. Leaving the list empty sends a request that carries no ids at all.
        if (sefazMessageIDs == null) {
            sefazMessageIDs = new ArrayList<Integer>();
        }
        return this.sefazMessageIDs;
    }

}
