/*
 * JAXB-bound request body carrying one optional Integer, idFornecedorXsd, answered by
 * GetSuggestionTimeOutResponse with a string.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSuggestionTimeOut", propOrder = {
    "idFornecedorXsd"
})
public class GetSuggestionTimeOut {

    // Boxed, so a value left null is left out of the marshalled XML rather than sent as zero.
    protected Integer idFornecedorXsd;

    public Integer getIdFornecedorXsd() {
        return idFornecedorXsd;
    }

    public void setIdFornecedorXsd(Integer value) {
        this.idFornecedorXsd = value;
    }

}
