/*
 * Binds cadastrarParametro to one ParametroEmail nested in an unqualified parametro child, with
 * JAXB reading and writing the field directly.
 */
package com.evbenix.sped.ws.parametroemail.jaxws;

import com.evbenix.sped.model.ParametroEmail;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarParametro", namespace = "http://parametroemail.ws.sped.evbenix.com/")
@XmlRootElement(name = "cadastrarParametro", namespace = "http://parametroemail.ws.sped.evbenix.com/")
public class CadastrarParametro {

    /**
     * The layout of the nested element comes from ParametroEmail's own mapping, not from this
     * class; an absent element leaves the field null.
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
