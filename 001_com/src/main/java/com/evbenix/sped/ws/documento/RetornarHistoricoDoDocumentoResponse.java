/*
 * JAXB response bean wrapping a list of Historico entries, each written as a repeated return
 * element.
 */
package com.evbenix.sped.ws.documento;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarHistoricoDoDocumentoResponse", propOrder = {
    "_return"
})
public class RetornarHistoricoDoDocumentoResponse {

    // The field has a leading underscore because return is a Java keyword; the annotation restores
    // the XML name.
    @XmlElement(name = "return")
    protected List<Historico> _return;

    public List<Historico> getReturn() {
        if (_return == null) {
            _return = new ArrayList<Historico>();
        }
        return this._return;
    }

}
