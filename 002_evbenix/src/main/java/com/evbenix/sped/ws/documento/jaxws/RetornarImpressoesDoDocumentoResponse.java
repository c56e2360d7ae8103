/*
 * Response wrapper for retornarImpressoesDoDocumento, carrying a list of DocumentoImpressao
 * objects from the documento model package under the service namespace root element.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarImpressoesDoDocumentoResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarImpressoesDoDocumentoResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class RetornarImpressoesDoDocumentoResponse {

    /**
     * Each DocumentoImpressao is written as one unqualified return element, in list order. The
     * setter keeps the caller's list reference, so later changes to that list show in what gets
     * marshalled.
     */
    @XmlElement(name = "return", namespace = "")
    private java.util.List<com.evbenix.sped.ws.documento.model.DocumentoImpressao> retorno;

    public java.util.List<com.evbenix.sped.ws.documento.model.DocumentoImpressao> getReturn() {
        return this.retorno;
    }

    public void setReturn(java.util.List<com.evbenix.sped.ws.documento.model.DocumentoImpressao> retorno) {
        this.retorno = retorno;
    }

}
