/*
 * JAXB bean for the retornarEventosWorkflowResponse element in the telnolia workflow namespace,
 * carrying a list of Workflow objects.
 */
package com.telnolia.sped.ws.workflow.jaxws;

import com.telnolia.sped.model.Workflow;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEventosWorkflowResponse", namespace = "http://workflow.ws.sped.telnolia.com/")
@XmlRootElement(name = "retornarEventosWorkflowResponse", namespace = "http://workflow.ws.sped.telnolia.com/")
public class RetornarEventosWorkflowResponse {

    /**
     * Every Workflow is marshalled as a separate, unqualified return element. A null or empty list
     * writes none, and unmarshalling a reply without return elements leaves the field null.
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
