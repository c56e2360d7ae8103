package com.evbenix.sped.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Class FilaNotFoundExceptionBean.
 */
@XmlRootElement(name = "FilaNotFoundException", namespace = "http://integracao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FilaNotFoundException", namespace = "http://integracao.ws.sped.evbenix.com/")
public class FilaNotFoundExceptionBean {

    /** The message. */
    private String message;

    /**
     * Gets the message.
     *
     * @return the message
     */
    public String getMessage() {
        // Under FIELD access JAXB reads the private field directly, so logic added to this getter
        // would not change what the fault detail carries.
        return message;
    }

    /**
     * Sets the message.
     *
     * @param message the new message
     */
    public void setMessage(String message) {
        this.message = message;
    }

}
