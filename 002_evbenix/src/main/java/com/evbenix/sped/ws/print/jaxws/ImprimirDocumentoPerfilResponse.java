/*
 * Response wrapper for imprimirDocumentoPerfil whose only content is one string, which JAXB binds
 * to a return child of the root element in the print service namespace.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "imprimirDocumentoPerfilResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlRootElement(name = "imprimirDocumentoPerfilResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class ImprimirDocumentoPerfilResponse {

    /**
     * FIELD access makes JAXB read and write this field directly, bypassing the accessors.
     */
    @XmlElement(name = "return", namespace = "")
    private java.lang.String _return;

    public java.lang.String getReturn() {
        return this._return;
    }

    public void setReturn(java.lang.String _return) {
        this._return = _return;
    }

}
