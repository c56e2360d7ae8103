/*
 * Request bean for retornarEmpresa: under FIELD access JAXB binds the single cnpj field directly,
 * and a null cnpj leaves the element out.
 */
package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmpresa", propOrder = {"cnpj"})
public class RetornarEmpresa {

    protected Long cnpj;

    public Long getCnpj() {
        return cnpj;
    }

    public void setCnpj(Long cnpj) {
        this.cnpj = cnpj;
    }

}
