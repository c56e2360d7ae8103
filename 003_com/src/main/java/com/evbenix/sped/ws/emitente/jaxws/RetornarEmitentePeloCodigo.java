/*
 * JAXB binding for the retornarEmitentePeloCodigo element, which carries a single codigo integer.
 * Because access is by field, JAXB reads and writes the field directly, and the getter and setter
 * serve only Java callers.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "retornarEmitentePeloCodigo",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "retornarEmitentePeloCodigo",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
public class RetornarEmitentePeloCodigo {

    /**
     * An empty namespace keeps codigo unqualified inside the namespaced root. A missing codigo
     * element leaves the Integer null rather than zero.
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
