/*
 * Request for retornarEmitentesDisponiveis whose only content is a boxed Integer perfil, bound by
 * field; leaving it null omits the element from the request.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentesDisponiveis", propOrder = {
    "perfil"
})
public class RetornarEmitentesDisponiveis {

    protected Integer perfil;

    public Integer getPerfil() {
        return perfil;
    }

    public void setPerfil(Integer value) {
        this.perfil = value;
    }

}
