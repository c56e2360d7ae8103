/*
 * JAXB request bean for retornarUltimoEventoAutorizadoByTipo, holding a document key string and
 * two Integer codes. Because access is by field, JAXB fills the fields straight from the child
 * elements of the same names, each unqualified through its empty namespace.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the child element order as chaveDoc, codigoEmitente, codTipoEvento. Renaming a
 * field without updating this list makes JAXB reject the mapping when the context is created.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUltimoEventoAutorizadoByTipo", namespace = "http://evento.ws.sped.evbenix.com/", propOrder = {
    "chaveDoc",
    "codigoEmitente",
    "codTipoEvento"
})
@XmlRootElement(name = "retornarUltimoEventoAutorizadoByTipo", namespace = "http://evento.ws.sped.evbenix.com/")
public class RetornarUltimoEventoAutorizadoByTipo {
        
    @XmlElement(name = "chaveDoc", namespace = "")
    private String chaveDoc;
    
    // These fields are Integer rather than int, so a missing element leaves the field null instead
    // of 0, and callers must allow for that.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    
    @XmlElement(name = "codTipoEvento", namespace = "")
    private Integer codTipoEvento;

    public String getChaveDoc() {
        return chaveDoc;
    }

    public void setChaveDoc(String chaveDoc) {
        this.chaveDoc = chaveDoc;
    }

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

    public Integer getCodTipoEvento() {
        return codTipoEvento;
    }

    public void setCodTipoEvento(Integer codTipoEvento) {
        this.codTipoEvento = codTipoEvento;
    }
    
}
