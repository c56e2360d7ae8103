/*
 * Binds marcarDocumentosComoEnviados to one Integer, codigoEmitente, sent as an unqualified child
 * element and bound by JAXB through the field.
 */
package com.evbenix.sped.ws.parametroemail.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "marcarDocumentosComoEnviados", namespace = "http://parametroemail.ws.sped.evbenix.com/")
@XmlRootElement(name = "marcarDocumentosComoEnviados", namespace = "http://parametroemail.ws.sped.evbenix.com/")
public class MarcarDocumentosComoEnviados {

    /**
     * Boxed Integer, so omitting the element leaves null, which is different from an explicit
     * zero; the empty namespace keeps the child unqualified.
     */
    @XmlElement(namespace = "", name = "codigoEmitente")
    private Integer codigoEmitente;

    public Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    public void setCodigoEmitente(Integer newCodigoEmitente) {
        this.codigoEmitente = newCodigoEmitente;
    }

}
