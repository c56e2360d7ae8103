/*
 * JAXB-bound request body with two Integer keys, idFornecedorXsd then codigoMunicipioIBGE,
 * answered by RetornaDetalhesPrefeituraResponse with one Prefeitura.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder puts idFornecedorXsd before codigoMunicipioIBGE, which is not alphabetical order, so
 * this list, not the field order in the source, decides the XML order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaDetalhesPrefeitura", propOrder = {
    "idFornecedorXsd",
    "codigoMunicipioIBGE"
})
public class RetornaDetalhesPrefeitura {

    protected Integer idFornecedorXsd;
    protected Integer codigoMunicipioIBGE;

    public Integer getIdFornecedorXsd() {
        return idFornecedorXsd;
    }

    public void setIdFornecedorXsd(Integer value) {
        this.idFornecedorXsd = value;
    }

    public Integer getCodigoMunicipioIBGE() {
        return codigoMunicipioIBGE;
    }

    public void setCodigoMunicipioIBGE(Integer value) {
        this.codigoMunicipioIBGE = value;
    }

}
