/*
 * Request wrapper holding a report type, two Integer arrays and a Date, each bound to an
 * unqualified child element in the order propOrder gives. The class annotations are the same as in
 * the sibling wrappers; only the order in which they are written differs, and that order has no
 * effect.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "retornarDetalhesNotas", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {
    "tipoRelatorio",
    "codigosEmitentes",
    "dataEmissao",
    "status"
})
@XmlRootElement(name = "retornarDetalhesNotas", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
public class RetornarDetalhesNotas {
    
    @XmlElement(name = "tipoRelatorio", namespace = "")
    private Integer tipoRelatorio;

     // An array field becomes a repeated codigosEmitentes element, one per entry. Because nillable
     // is set, a null entry is written as an element marked xsi:nil instead of being dropped.
     @XmlElement(name = "codigosEmitentes", nillable = true, namespace = "")
    private Integer[] codigosEmitentes;
    
    // java.util.Date maps to an xs:dateTime value by JAXB default.
    @XmlElement(name = "dataEmissao", namespace = "")
    private Date dataEmissao;
    
     @XmlElement(name = "status", nillable = true, namespace = "")
    private Integer[] status;

    public Integer getTipoRelatorio() {
        return tipoRelatorio;
    }

    public void setTipoRelatorio(Integer tipoRelatorio) {
        this.tipoRelatorio = tipoRelatorio;
    }

    // The getters and setters hand over the array reference itself, so a caller that changes the
    // returned array also changes this object's state.
    public Integer[] getCodigosEmitentes() {
        return codigosEmitentes;
    }

    public void setCodigosEmitentes(Integer[] codigosEmitentes) {
        this.codigosEmitentes = codigosEmitentes;
    }
   
    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Integer[] getStatus() {
        return status;
    }

    public void setStatus(Integer[] status) {
        this.status = status;
    }
    
    
}
