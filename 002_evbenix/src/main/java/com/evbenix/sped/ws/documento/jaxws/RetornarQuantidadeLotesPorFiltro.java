/*
 * Request wrapper for retornarQuantidadeLotesPorFiltro. Like the obterQuantidade wrappers it
 * carries one NfseLoteFilter, but under a differently named child element.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeLotesPorFiltro", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarQuantidadeLotesPorFiltro", namespace = "http://documento.ws.sped.evbenix.com/")
public class RetornarQuantidadeLotesPorFiltro {

    /**
     * The child element is named loteFilter here, not loteNfseFilter, so a client must use this
     * exact name or the field unmarshals as null.
     */
    @XmlElement(name = "loteFilter", namespace = "")
    private com.evbenix.sped.filter.NfseLoteFilter loteFilter;

    public com.evbenix.sped.filter.NfseLoteFilter getLoteFilter() {
        return this.loteFilter;
    }

    public void setLoteFilter(com.evbenix.sped.filter.NfseLoteFilter loteFilter) {
        this.loteFilter = loteFilter;
    }

}
