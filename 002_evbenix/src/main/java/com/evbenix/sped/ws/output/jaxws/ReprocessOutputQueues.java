/*
 * JAXB binding for the reprocessOutputQueues request, carrying a list of integer ids to the output
 * namespace; field access binds ids directly.
 */
package com.evbenix.sped.ws.output.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "reprocessOutputQueues", namespace = "http://output.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reprocessOutputQueues", namespace = "http://output.ws.sped.evbenix.com/")
public class ReprocessOutputQueues {

    /**
     * Each id becomes its own unqualified ids element, and a null list writes no ids elements. The
     * setter keeps the caller's list reference.
     */
    @XmlElement(name = "ids", namespace = "")
    private List<java.lang.Integer> ids;

    /**
     * 
     * @return
     *     returns List<Integer>
     */
    public List<java.lang.Integer> getIds() {
        return this.ids;
    }

    /**
     * 
     * @param ids
     *     the value for the ids property
     */
    public void setIds(List<java.lang.Integer> ids) {
        this.ids = ids;
    }

}
