/*
 * Holds the request of a report query for JAXB: an optional tipoTipoRelatorio value, two lists of
 * Integers and a dateTime, written as child elements in the propOrder sequence. The two lists have
 * no setters, so callers fill them through their getters, which create an empty list on first use
 * and then hand back that same live list.
 */
package com.evbenix.nfse.ws.services.nfse;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDetalhesNotas", propOrder = {
    "tipoRelatorio",
    "codigosEmitentes",
    "dataEmissao",
    "status"
})
public class RetornarDetalhesNotas {

    protected Integer tipoRelatorio;
    // nillable lets a null entry added to the list be written as an xsi:nil element instead of
    // being dropped, so list positions survive marshalling.
    @XmlElement(nillable = true)
    protected List<Integer> codigosEmitentes;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataEmissao;
    @XmlElement(nillable = true)
    protected List<Integer> status;
    public Integer getTipoRelatorio() {
        return tipoRelatorio;
    }

    public void setTipoRelatorio(Integer value) {
        this.tipoRelatorio = value;
    }

    public List<Integer> getCodigosEmitentes() {
        if (codigosEmitentes == null) {
            codigosEmitentes = new ArrayList<Integer>();
        }
        return this.codigosEmitentes;
    }

    public XMLGregorianCalendar getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(XMLGregorianCalendar value) {
        this.dataEmissao = value;
    }

    public List<Integer> getStatus() {
        if (status == null) {
            status = new ArrayList<Integer>();
        }
        return this.status;
    }

}
