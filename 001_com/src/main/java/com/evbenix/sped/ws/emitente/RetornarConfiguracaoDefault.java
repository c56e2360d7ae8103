/*
 * Request for retornarConfiguracaoDefault carrying modelo, slotListIndex and codigoEmitente, which
 * JAXB writes from the fields in exactly the order listed in propOrder.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarConfiguracaoDefault", propOrder = {
    "modelo",
    "slotListIndex",
    "codigoEmitente"
})
public class RetornarConfiguracaoDefault {

    protected String modelo;

    // Both numeric fields are boxed Integer, so null is allowed and means the element is omitted;
    // the setters store values as given, with no range check.
    protected Integer slotListIndex;
    protected Integer codigoEmitente;

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String value) {
        this.modelo = value;
    }

    public Integer getSlotListIndex() {
        return slotListIndex;
    }

    public void setSlotListIndex(Integer value) {
        this.slotListIndex = value;
    }

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

}
