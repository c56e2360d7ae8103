/*
 * Request wrapper for reconsultarLote, sending a list of lote identifiers as String values under
 * the service namespace root element.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reconsultarLote", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "reconsultarLote", namespace = "http://documento.ws.sped.evbenix.com/")
public class ReconsultarLote {

    /**
     * Each String in the list is written as a separate unqualified idsLotes element. An empty list
     * and a null list both produce no such elements, so the two cannot be told apart on the wire.
     */
    @XmlElement(name = "idsLotes", namespace = "")
    private java.util.List<java.lang.String> idsLotes;

    public java.util.List<java.lang.String> getIdsLotes() {
        return this.idsLotes;
    }

    public void setIdsLotes(java.util.List<java.lang.String> idsLotes) {
        this.idsLotes = idsLotes;
    }

}
