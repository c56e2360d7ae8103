/*
 * Request wrapper for obterQuantidadeDeNotaLotesPorFiltro. Its shape matches
 * obterQuantidadeDeLotesPorFiltro, also carrying one NfseLoteFilter, so only the root element name
 * tells the two operations apart on the wire.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "obterQuantidadeDeNotaLotesPorFiltro", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "obterQuantidadeDeNotaLotesPorFiltro", namespace = "http://documento.ws.sped.evbenix.com/")
public class ObterQuantidadeDeNotaLotesPorFiltro {

    /**
     * JAXB reads and writes this field directly under the unqualified loteNfseFilter element. A
     * missing element leaves it null.
     */
    @XmlElement(name = "loteNfseFilter", namespace = "")
    private com.evbenix.sped.filter.NfseLoteFilter loteNfseFilter;

    public com.evbenix.sped.filter.NfseLoteFilter getLoteNfseFilter() {
        return this.loteNfseFilter;
    }

    public void setLoteNfseFilter(com.evbenix.sped.filter.NfseLoteFilter loteNfseFilter) {
        this.loteNfseFilter = loteNfseFilter;
    }

}
