/*
 * JAXB request bean for retornarQuantidadeLotesPorFiltro, wrapping a single NfseLoteFilter as its
 * only element.
 */
package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeLotesPorFiltro", propOrder = {
    "loteFilter"
})
public class RetornarQuantidadeLotesPorFiltro {

    // If this is left null, the loteFilter element is omitted from the request entirely.
    protected NfseLoteFilter loteFilter;

    public NfseLoteFilter getLoteFilter() {
        return loteFilter;
    }

    public void setLoteFilter(NfseLoteFilter value) {
        this.loteFilter = value;
    }

}
