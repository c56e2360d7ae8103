/*
 * JAXB binding for the getOutputQueueMessagesContent request, carrying a list of integer ids to
 * the output service namespace.
 */
package com.evbenix.sped.ws.output.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getOutputQueueMessagesContent", namespace = "http://output.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getOutputQueueMessagesContent", namespace = "http://output.ws.sped.evbenix.com/")
public class GetOutputQueueMessagesContent {

    /**
     * Each list entry is written as its own unqualified ids element. The setter stores the
     * caller's list reference, so later changes to that list show up when it is marshalled.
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
