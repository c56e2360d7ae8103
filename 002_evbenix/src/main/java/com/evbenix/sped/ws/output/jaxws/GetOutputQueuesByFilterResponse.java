/*
 * JAXB binding for the getOutputQueuesByFilterResponse element, returning a list of OutputQueue
 * objects; field access binds retorno directly.
 */
package com.evbenix.sped.ws.output.jaxws;

import com.evbenix.sped.model.OutputQueue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getOutputQueuesByFilterResponse", namespace = "http://output.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getOutputQueuesByFilterResponse", namespace = "http://output.ws.sped.evbenix.com/")
public class GetOutputQueuesByFilterResponse {

    /**
     * Each OutputQueue is marshalled as a separate unqualified return element. The field is named
     * retorno because return is a Java keyword, and the setter keeps the list it is passed rather
     * than a copy.
     */
    @XmlElement(name = "return", namespace = "")
    private List<OutputQueue> retorno;

    /**
     * 
     * @return
     *     returns List<OutputQueue>
     */
    public List<OutputQueue> getReturn() {
        return this.retorno;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(List<OutputQueue> _return) {
        this.retorno = _return;
    }

}
