/*
 * Request wrapper for the obterQuantidadeDeLotesPorFiltro operation. JAXB maps the root element of
 * that name, in the service namespace, to this class and its single NfseLoteFilter field.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "obterQuantidadeDeLotesPorFiltro", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "obterQuantidadeDeLotesPorFiltro", namespace = "http://documento.ws.sped.evbenix.com/")
public class ObterQuantidadeDeLotesPorFiltro {

    /**
     * JAXB binds this field, not the accessors. The child element has no namespace, and if the
     * request omits it the field stays null.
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
