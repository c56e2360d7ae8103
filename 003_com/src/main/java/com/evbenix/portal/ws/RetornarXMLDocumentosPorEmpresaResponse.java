/*
 * Response bean for retornarXMLDocumentosPorEmpresa that carries the result bytes inside a
 * JAXBElement rather than as a plain byte[].
 */
package com.evbenix.portal.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarXMLDocumentosPorEmpresaResponse", propOrder = {"_return"})
public class RetornarXMLDocumentosPorEmpresaResponse {

    // @XmlElementRef makes JAXB take the element name and type from the JAXBElement itself, which
    // can also mark the value as nil. A null field means no return element at all.
    @XmlElementRef(name = "return", type = JAXBElement.class)
    protected JAXBElement<byte[]> _return;

    public JAXBElement<byte[]> getReturn() {
        return _return;
    }

    public void setReturn(JAXBElement<byte[]> value) {
        this._return = value;
    }

}
