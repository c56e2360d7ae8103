/*
 * JAXB binding for the retornarQuantidadeMensagensFilaSaida request, sending a single
 * OutputQueueFilter to the output namespace.
 */
package com.evbenix.sped.ws.output.jaxws;

import com.evbenix.sped.filter.OutputQueueFilter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarQuantidadeMensagensFilaSaida", namespace = "http://output.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeMensagensFilaSaida", namespace = "http://output.ws.sped.evbenix.com/")
public class RetornarQuantidadeMensagensFilaSaida {
    /**
     * The filter is written as an unqualified filter element, and field access means JAXB binds
     * this field directly. A null filter leaves the element out, since it is not nillable.
     */
    @XmlElement(name = "filter", namespace = "")
    private OutputQueueFilter filter;

    /**
     * 
     * @return
     *     returns OutputQueueFilter
     */
    public OutputQueueFilter getFilter() {
        return this.filter;
    }

    /**
     * 
     * @param filter
     *     the value for the filter property
     */
    public void setFilter(OutputQueueFilter filter) {
        this.filter = filter;
    }

}
