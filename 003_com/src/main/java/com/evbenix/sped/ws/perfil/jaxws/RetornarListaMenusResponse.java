/*
 * Maps the retornarListaMenusResponse element to a list of NamedMenu values, which JAXB fills and
 * reads through the field.
 */
package com.evbenix.sped.ws.perfil.jaxws;

import com.evbenix.sped.ws.perfil.NamedMenu;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarListaMenusResponse", namespace = "http://perfil.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarListaMenusResponse", namespace = "http://perfil.ws.sped.evbenix.com/")
public class RetornarListaMenusResponse {

    /**
     * The field is named _return because return is a reserved word in Java, while the XML element
     * is still named return. Each list entry becomes one repeated, unqualified return element, and
     * an empty or null list yields none, so the XML does not tell the two apart.
     */
    @XmlElement(name = "return", namespace = "")
    private List<NamedMenu> _return;

    /**
     * @return the returnValue
     */
    public List<NamedMenu> getReturn() {
        return this._return;
    }

    /**
     * @param _return the returnValue to set
     */
    public void setReturn(List<NamedMenu> _return) {
        this._return = _return;
    }

}
