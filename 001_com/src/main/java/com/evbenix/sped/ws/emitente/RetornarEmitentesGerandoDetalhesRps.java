/*
 * Request for retornarEmitentesGerandoDetalhesRps carrying one boxed Integer perfil that JAXB
 * binds by field; a null perfil is left out when marshalling.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentesGerandoDetalhesRps", propOrder = {
    "perfil"
})
public class RetornarEmitentesGerandoDetalhesRps {

    protected Integer perfil;

    public Integer getPerfil() {
        return perfil;
    }

    public void setPerfil(Integer value) {
        this.perfil = value;
    }

}
