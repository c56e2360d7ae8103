/*
 * Request for retornarMunicipios holding one boxed Integer codigoUF, bound by field, so a null
 * value leaves the element out of the request.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarMunicipios", propOrder = {
    "codigoUF"
})
public class RetornarMunicipios {

    protected Integer codigoUF;

    public Integer getCodigoUF() {
        return codigoUF;
    }

    public void setCodigoUF(Integer value) {
        this.codigoUF = value;
    }

}
