package com.evbenix.sped.ws.entry;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for the operation of the same name. A null entryFilter is left out of the XML
 * rather than sent empty.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeMensagensFilaEntrada", propOrder = {
    "entryFilter"
})
public class RetornarQuantidadeMensagensFilaEntrada {

    protected EntryFilter entryFilter;

    /**
     * Obtém o valor da propriedade entryFilter.
     *
     * @return possible object is {@link EntryFilter }
     *
     */
    public EntryFilter getEntryFilter() {
        return entryFilter;
    }

    /**
     * Define o valor da propriedade entryFilter.
     *
     * @param value allowed object is {@link EntryFilter }
     *
     */
    public void setEntryFilter(EntryFilter value) {
        this.entryFilter = value;
    }

}
