/*
 * JAXB bean that carries a fault as a SincronizacaoException element holding only a message
 * string. Field access is used with no XmlElement annotation, so the private message field is
 * bound as a child element named message.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "SincronizacaoException",
    namespace = "http://documento.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "SincronizacaoException",
    namespace = "http://documento.ws.sped.evbenix.com/"
)
public class SincronizacaoExceptionBean {
    private String message;

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
