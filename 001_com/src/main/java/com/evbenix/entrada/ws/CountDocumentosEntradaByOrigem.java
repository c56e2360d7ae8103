package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps a single filter. Field access binds the field directly, so renaming it renames the
 * filterBy element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "countDocumentosEntradaByOrigem", propOrder = {
    "filterBy"
})
public class CountDocumentosEntradaByOrigem {

    // Null leaves the element out, and the request then carries no filter.
    protected DocumentosEntradaByOrigemFilterBy filterBy;

    /**
     * Obtém o valor da propriedade filterBy.
     * 
     * @return
     *     possible object is
     *     {@link DocumentosEntradaByOrigemFilterBy }
     *     
     */
    public DocumentosEntradaByOrigemFilterBy getFilterBy() {
        return filterBy;
    }

    /**
     * Define o valor da propriedade filterBy.
     * 
     * @param value
     *     allowed object is
     *     {@link DocumentosEntradaByOrigemFilterBy }
     *     
     */
    public void setFilterBy(DocumentosEntradaByOrigemFilterBy value) {
        this.filterBy = value;
    }

}
