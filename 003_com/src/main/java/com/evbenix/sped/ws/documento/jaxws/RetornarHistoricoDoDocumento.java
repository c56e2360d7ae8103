/*
 * JAXB maps the retornarHistoricoDoDocumento request onto this bean, with chave and then
 * codigoEmitente as child elements in the order propOrder gives, both outside the root's
 * namespace.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarHistoricoDoDocumento", namespace = "http://documento.ws.sped.evbenix.com/", propOrder = {
    "chave",
    "codigoEmitente"
})
@XmlRootElement(name = "retornarHistoricoDoDocumento", namespace = "http://documento.ws.sped.evbenix.com/")
public class RetornarHistoricoDoDocumento {

    // Bound through the field, not through getChave, since the access type is FIELD; the getter
    // and setter serve Java callers only.
    @XmlElement(name = "chave", namespace = "")
    private String chave;
    // Integer, not int: a request without codigoEmitente leaves this null, which callers must
    // handle before unboxing.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    /**
     * 
     * @return
     *     returns String
     */
    public String getChave() {
        return this.chave;
    }

    /**
     * 
     * @param chave
     *     the value for the chave property
     */
    public void setChave(String chave) {
        this.chave = chave;
    }

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getCodigoEmitente() {
        // Returns null when the request omitted codigoEmitente.
        return this.codigoEmitente;
    }

    /**
     * 
     * @param codigoEmitente
     *     the value for the codigoEmitente property
     */
    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

}
