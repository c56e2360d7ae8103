/*
 * Request wrapper for reenviarLote, holding the identifiers of the lotes as a list of Strings. It
 * has the same shape as the reconsultarLote and removerLotes wrappers.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reenviarLote", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "reenviarLote", namespace = "http://documento.ws.sped.evbenix.com/")
public class ReenviarLote {

    /**
     * The list is written as repeated unqualified idsLotes elements in list order. On receipt,
     * JAXB rebuilds the list in document order.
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
