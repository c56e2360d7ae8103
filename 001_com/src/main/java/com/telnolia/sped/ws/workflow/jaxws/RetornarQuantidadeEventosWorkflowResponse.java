/*
 * JAXB bean for the retornarQuantidadeEventosWorkflowResponse element in the telnolia workflow
 * namespace, carrying one Integer in an unqualified child element named return.
 */
package com.telnolia.sped.ws.workflow.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeEventosWorkflowResponse", namespace = "http://workflow.ws.sped.telnolia.com/")
@XmlRootElement(name = "retornarQuantidadeEventosWorkflowResponse", namespace = "http://workflow.ws.sped.telnolia.com/")
public class RetornarQuantidadeEventosWorkflowResponse {

    /**
     * An Integer rather than an int, so a reply without a return element unmarshals to null, and
     * callers must check for null before unboxing.
     */
    @XmlElement(name = "return", namespace = "")
    private Integer _return;

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getReturn() {
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(Integer _return) {
        this._return = _return;
    }

}
