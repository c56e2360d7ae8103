package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exportarArquivoEFDResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "exportarArquivoEFDResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class ExportarArquivoEFDResponse {

    /**
     * Named _return because return is a Java keyword. The XML element is still "return",
     * unqualified, and null when absent.
     */
    @XmlElement(name = "return", namespace = "")
    private String _return;

    /**
     * Obtém o valor da propriedade return.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getReturn() {
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setReturn(String value) {
        this._return = value;
    }

}
