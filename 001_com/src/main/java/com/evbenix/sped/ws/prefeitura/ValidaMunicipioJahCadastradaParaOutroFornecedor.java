/*
 * JAXB request wrapper carrying a single Integer codigoIBGE, which is marshalled as the codigoIBGE
 * element.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validaMunicipioJahCadastradaParaOutroFornecedor", propOrder = {
    "codigoIBGE"
})
public class ValidaMunicipioJahCadastradaParaOutroFornecedor {

    // Integer rather than int, so an unset value stays null and is not sent as 0.
    protected Integer codigoIBGE;

    public Integer getCodigoIBGE() {
        return codigoIBGE;
    }

    public void setCodigoIBGE(Integer value) {
        this.codigoIBGE = value;
    }

}
