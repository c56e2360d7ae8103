package com.evbenix.sped.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper whose only child is return, mapped from the field _return because return is a
 * Java keyword.
 */
@XmlRootElement(name = "validarEnvioCancelamentoFormatoTextoResponse", namespace = "http://integracao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validarEnvioCancelamentoFormatoTextoResponse", namespace = "http://integracao.ws.sped.evbenix.com/")
public class ValidarEnvioCancelamentoFormatoTextoResponse {

    /** The return. */
    @XmlElement(name = "return", namespace = "")
    private String _return;

    /**
     * Gets the return.
     *
     * @return possible object is {@link String }
     */
    public String getReturn() {
        return _return;
    }

    /**
     * Sets the return.
     *
     * @param value allowed object is {@link String }
     */
    public void setReturn(String value) {
        this._return = value;
    }

}
