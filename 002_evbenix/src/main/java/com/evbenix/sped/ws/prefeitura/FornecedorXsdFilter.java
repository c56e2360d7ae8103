package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Only xsd filters; a null xsd writes no element into the request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fornecedorXsdFilter", propOrder = {
    "xsd"
})
public class FornecedorXsdFilter {

    protected String xsd;

    /**
     * Obtem o valor da propriedade xsd.
     *
     * @return possible object is {@link String }
     *
     */
    public String getXsd() {
        return xsd;
    }

    /**
     * Define o valor da propriedade xsd.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setXsd(String value) {
        this.xsd = value;
    }

}
