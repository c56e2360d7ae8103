/*
 * Reply of the retornarDocumentoEntradaPorAnexo operation, wrapping one
 * DadosResumidosDocumentoEntrada in a child element named return.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentoEntradaPorAnexoResponse", propOrder = {
    "_return"
})
public class RetornarDocumentoEntradaPorAnexoResponse {

    // The field is named _return because return is a Java keyword, and name maps it back to the
    // XML element return; a null value means the element is absent.
    @XmlElement(name = "return")
    protected DadosResumidosDocumentoEntrada _return;

    public DadosResumidosDocumentoEntrada getReturn() {
        return _return;
    }

    public void setReturn(DadosResumidosDocumentoEntrada value) {
        this._return = value;
    }

}
