package com.telnolia.sped.ws.workflow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de reagendarEventosWorkflow complex type.
 * 
 * <p>O seguinte fragmento do schema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="reagendarEventosWorkflow">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="workflowIDs" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reagendarEventosWorkflow", propOrder = {
    "workflowIDs"
})
public class ReagendarEventosWorkflow {

    // XmlElement(type = Integer.class) fixes the item type, so each id becomes one repeated
    // workflowIDs element. An empty list writes no elements at all.
    @XmlElement(type = Integer.class)
    protected List<Integer> workflowIDs;

    /**
     * Gets the value of the workflowIDs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the workflowIDs property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWorkflowIDs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     * 
     * 
     */
    public List<Integer> getWorkflowIDs() {
        // The list is created lazily, so callers never get null. There is no setter, so callers
        // fill the list through this reference.
        if (workflowIDs == null) {
            workflowIDs = new ArrayList<Integer>();
        }
        return this.workflowIDs;
    }

}
