/*
 * JAXB response bean listing DocumentoImpressao entries, each as its own return element.
 */
package com.evbenix.sped.ws.documento;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarImpressoesDoDocumentoResponse", propOrder = {
    "_return"
})
public class RetornarImpressoesDoDocumentoResponse {

    @XmlElement(name = "return")
    protected List<DocumentoImpressao> _return;

    // The list is created lazily, so it is never null; with no setter, callers add entries to the
    // list returned here.
    public List<DocumentoImpressao> getReturn() {
        if (_return == null) {
            _return = new ArrayList<DocumentoImpressao>();
        }
        return this._return;
    }

}
