/*
 * Request wrapper for removerLotes, carrying a list of String identifiers under the removerLotes
 * root element in the service namespace.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "removerLotes", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "removerLotes", namespace = "http://documento.ws.sped.evbenix.com/")
public class RemoverLotes {

    /**
     * Each list entry becomes one idsLotes element with no namespace. Duplicates are sent as they
     * are, since nothing here filters the list.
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
