/*
 * JAXB binding for the retornarEmitentesDisponiveis element, whose only content is an unqualified
 * perfil integer.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "retornarEmitentesDisponiveis",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "retornarEmitentesDisponiveis",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
public class RetornarEmitentesDisponiveis {

    /**
     * Integer rather than int lets a missing perfil element unmarshal as null instead of zero.
     * With FIELD access, JAXB binds this field, not the accessors.
     */
    @XmlElement(
        name = "perfil",
        namespace = ""
    )
    private Integer perfil;

    /**
     * @return the perfil
     */
    public Integer getPerfil() {
        return perfil;
    }

    /**
     * @param perfil the perfil to set
     */
    public void setPerfil(Integer perfil) {
        this.perfil = perfil;
    }

}
