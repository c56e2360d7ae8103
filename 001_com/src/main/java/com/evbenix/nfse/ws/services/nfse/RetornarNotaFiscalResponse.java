/*
 * Reply carrying one DadosResumidosNFSe under the element name return, which the field cannot use
 * because return is a Java keyword; getReturn yields null when it is absent.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotaFiscalResponse", propOrder = {
        "_return"
})
public class RetornarNotaFiscalResponse {

    @XmlElement(name = "return")
    protected DadosResumidosNFSe _return;

    public DadosResumidosNFSe getReturn() {
        return _return;
    }

    public void setReturn(DadosResumidosNFSe value) {
        this._return = value;
    }

}
