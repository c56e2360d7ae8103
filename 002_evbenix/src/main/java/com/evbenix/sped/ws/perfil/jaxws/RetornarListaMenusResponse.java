/*
 * Carries a list of NamedMenu as the content of a retornarListaMenusResponse element in the perfil
 * namespace. JAXB binds the private field directly, so code added to the accessors does not affect
 * the XML.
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
     * The list is written as repeated unqualified "return" elements, one per menu, with no
     * wrapper. A null or empty list yields no children.
     */
    @XmlElement(name = "return", namespace = "")
    private List<NamedMenu> _return;

    /**
     *
     * @return
     *     returns List<NamedMenu>
     */
    public List<NamedMenu> getReturn() {
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(List<NamedMenu> _return) {
        this._return = _return;
    }

}
