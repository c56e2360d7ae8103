package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for getSuggestionSoapVersion; its single field becomes the idFornecedorXsd
 * element, which is left out when null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSuggestionSoapVersion", propOrder = {
    "idFornecedorXsd"
})
public class GetSuggestionSoapVersion {

    protected Integer idFornecedorXsd;

    /**
     * Obtem o valor da propriedade idFornecedorXsd.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getIdFornecedorXsd() {
        return idFornecedorXsd;
    }

    /**
     * Define o valor da propriedade idFornecedorXsd.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setIdFornecedorXsd(Integer value) {
        this.idFornecedorXsd = value;
    }

}
