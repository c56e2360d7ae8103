/*
 * Request wrapper for retornarQuantidadeMensagensSefaz whose only parameter is a
 * SefazMessageFilter, the same filter type that GetMensagensSefazByFilter sends, but without
 * primeiroRegistro and limite.
 */
package com.evbenix.sped.ws.sefazmessage.jaxws;

import com.evbenix.sped.filter.SefazMessageFilter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeMensagensSefaz", namespace = "http://sefazmessage.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarQuantidadeMensagensSefaz", namespace = "http://sefazmessage.ws.sped.evbenix.com/")
public class RetornarQuantidadeMensagensSefaz {

    /**
     * The filter object is marshalled as a nested sefazMessageFilter element using that class's
     * own JAXB mapping, and a null filter omits the element.
     */
    @XmlElement(name = "sefazMessageFilter", namespace = "")
    private SefazMessageFilter sefazMessageFilter;

    public SefazMessageFilter getSefazMessageFilter() {
        return sefazMessageFilter;
    }

    public void setSefazMessageFilter(SefazMessageFilter sefazMessageFilter) {
        this.sefazMessageFilter = sefazMessageFilter;
    }
}
