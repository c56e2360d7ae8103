/*
 * JAXB request wrapper holding one FornecedorXsd, marshalled as the fornecedorXsd element through
 * its field; the setter stores the reference exactly as given.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "salvarFornecedorXsd", propOrder = {
    "fornecedorXsd"
})
public class SalvarFornecedorXsd {

    protected FornecedorXsd fornecedorXsd;

    public FornecedorXsd getFornecedorXsd() {
        return fornecedorXsd;
    }

    public void setFornecedorXsd(FornecedorXsd value) {
        this.fornecedorXsd = value;
    }

}
