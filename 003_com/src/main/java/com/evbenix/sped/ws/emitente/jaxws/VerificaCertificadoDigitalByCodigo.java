/*
 * JAXB binding for verificaCertificadoDigitalByCodigo, holding one unqualified codigo integer.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "verificaCertificadoDigitalByCodigo",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "verificaCertificadoDigitalByCodigo",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
public class VerificaCertificadoDigitalByCodigo {

    /**
     * The codigo element has the same shape as in retornarEmitentePeloCodigo but sits under a
     * different root, so only the root name tells the two requests apart. A missing codigo element
     * gives null.
     */
    @XmlElement(
        name = "codigo",
        namespace = ""
    )
    private Integer codigo;

    /**
     * @return the codigo
     */
    public Integer getCodigo() {
        return codigo;
    }

    /**
     * @param codigo the codigo to set
     */
    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }
}
