/*
 * Request element getNumeroUltimoLote carrying one chave child, bound directly through the private
 * field. Its shape matches GetDadosLoteEnvio apart from the root name.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getNumeroUltimoLote", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getNumeroUltimoLote", namespace = "http://print.ws.sped.evbenix.com/")
public class GetNumeroUltimoLote {

    /**
     * A null chave is omitted rather than sent as nil.
     */
    @XmlElement(name = "chave", namespace = "")
    private java.lang.String chave;

    public java.lang.String getChave() {
        return this.chave;
    }

    public void setChave(java.lang.String chave)  {
        this.chave = chave;
    }

}
