package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeUsuariosResponse", propOrder = {
    "_return"
})
public class RetornarQuantidadeUsuariosResponse {

    // Named _return because return is a Java keyword; the XML element is still "return". Null when
    // absent, so unboxing to long throws.
    @XmlElement(name = "return")
    protected Long _return;

    /**
     * Gets the value of the return property.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     *
     * @param value allowed object is {@link Long }
     *
     */
    public void setReturn(Long value) {
        this._return = value;
    }

}
