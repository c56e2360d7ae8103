/*
 * JAXB bean for the getEntrysByFilterResponse element in the evbenix workflow namespace, carrying
 * a list of Workflow objects.
 */
package com.evbenix.sped.ws.workflow.jaxws;

import com.telnolia.sped.model.Workflow;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getEntrysByFilterResponse", namespace = "http://workflow.ws.sped.evbenix.com/")
@XmlRootElement(name = "getEntrysByFilterResponse", namespace = "http://workflow.ws.sped.evbenix.com/")
public class GetEntrysByFilterResponse {

    /**
     * Each list item is marshalled as its own repeated, unqualified return element. A null or
     * empty list produces no return elements, and unmarshalling such a reply leaves the field
     * null.
     */
    @XmlElement(name = "return", namespace = "")
    private List<Workflow> _return;

    /**
     * 
     * @return
     *     returns List<Workflow>
     */
    public List<Workflow> getReturn() {
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(List<Workflow> _return) {
        this._return = _return;
    }

}
