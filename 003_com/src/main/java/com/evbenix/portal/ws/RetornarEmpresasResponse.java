/*
 * Response bean holding the Empresa list of retornarEmpresas, which JAXB binds through the field.
 */
package com.evbenix.portal.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmpresasResponse", propOrder = {"_return"})
public class RetornarEmpresasResponse {

    @XmlElement(name = "return", required = true)
    protected List<Empresa> _return;

    public List<Empresa> getReturn() {
    // Lazy creation keeps getReturn from returning null. Since there is no setter, the list is
    // filled by adding to what this method returns.
    if (_return == null) {
        _return = new ArrayList<Empresa>();
    }
    return _return;
    }

}
