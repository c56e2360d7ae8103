/*
 * Wraps a single NfseLoteFilter as the only element of a retornarQuantidadeLotesPorFiltro request.
 * The filter may be null, and in that case the element is omitted when the request is marshalled.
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

    protected NfseLoteFilter loteFilter;

    public NfseLoteFilter getLoteFilter() {
        return loteFilter;
    }

    public void setLoteFilter(NfseLoteFilter value) {
        this.loteFilter = value;
    }

}
