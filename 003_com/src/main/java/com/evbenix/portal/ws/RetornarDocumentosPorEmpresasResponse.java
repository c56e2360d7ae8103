/*
 * Response bean for retornarDocumentosPorEmpresas. Because access is FIELD, JAXB fills the _return
 * list field directly rather than through the getter.
 */
package com.evbenix.portal.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosPorEmpresasResponse", propOrder = {"_return"})
public class RetornarDocumentosPorEmpresasResponse {

    @XmlElement(name = "return", required = true)
    protected List<DadosResumidosDocumento> _return;

    public List<DadosResumidosDocumento> getReturn() {
        // The list is created on first call, so getReturn never returns null. There is no setter,
        // so the bean is filled by adding to this same list.
        if (_return == null) {
            _return = new ArrayList<DadosResumidosDocumento>();
        }
        return this._return;
    }

}
