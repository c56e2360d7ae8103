/*
 * Request bean for retornarEmpresas holding four optional filter values. FIELD access means JAXB
 * reads the fields, not the getters, so logic added to a getter or setter is bypassed during
 * marshalling.
 */
package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmpresas", propOrder = {"fantasia","razaoSocial","registro","quantidade"})
public class RetornarEmpresas {

    protected String fantasia;
    protected String razaoSocial;
    // A boxed Integer, so an unset value is null and its element is omitted.
    protected Integer registro;
    protected Integer quantidade;

    public String getFantasia() {
        return fantasia;
    }

    public void setFantasia(String fantasia) {
        this.fantasia = fantasia;
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    public Integer getRegistro() {
        return registro;
    }

    public void setRegistro(Integer registro) {
        this.registro = registro;
    }

    public Integer getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

}
