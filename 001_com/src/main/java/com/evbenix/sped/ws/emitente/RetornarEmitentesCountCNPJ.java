/*
 * Request for retornarEmitentesCountCNPJ with just codigoPerfil and cnpj, marshalled from the
 * fields in that order.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentesCountCNPJ", propOrder = {
    "codigoPerfil",
    "cnpj"
})
public class RetornarEmitentesCountCNPJ {

    // Boxed types let either value be null, in which case its element is omitted; the setters
    // store whatever they are given.
    protected Integer codigoPerfil;
    protected Long cnpj;

    public Integer getCodigoPerfil() {
        return codigoPerfil;
    }

    public void setCodigoPerfil(Integer value) {
        this.codigoPerfil = value;
    }

    public Long getCnpj() {
        return cnpj;
    }

    public void setCnpj(Long value) {
        this.cnpj = value;
    }

}
