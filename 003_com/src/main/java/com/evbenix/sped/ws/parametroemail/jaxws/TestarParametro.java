/*
 * Binds testarParametro to one ParametroEmail nested in an unqualified parametro child, with JAXB
 * working on the field rather than on the accessors.
 */
package com.evbenix.sped.ws.parametroemail.jaxws;

import com.evbenix.sped.model.ParametroEmail;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "testarParametro", namespace = "http://parametroemail.ws.sped.evbenix.com/")
@XmlRootElement(name = "testarParametro", namespace = "http://parametroemail.ws.sped.evbenix.com/")
public class TestarParametro {

    /**
     * An absent parametro element leaves this null; the structure inside the element is set by
     * ParametroEmail's own JAXB mapping.
     */
    @XmlElement(namespace = "", name = "parametro")
    private ParametroEmail parametro;

    public ParametroEmail getParametro() {
        return this.parametro;
    }

    public void setParametro(ParametroEmail newParametro) {
        this.parametro = newParametro;
    }

}
