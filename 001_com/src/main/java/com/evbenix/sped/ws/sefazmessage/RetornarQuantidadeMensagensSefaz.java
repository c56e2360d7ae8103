package com.evbenix.sped.ws.sefazmessage;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for retornarQuantidadeMensagensSefaz in SefazMessageWS. Its one child element
 * may be null, which is sent as an absent element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeMensagensSefaz", propOrder = {
    "sefazMessageFilter"
})
public class RetornarQuantidadeMensagensSefaz {

    protected SefazMessageFilter sefazMessageFilter;

    /**
     * Gets the value of the sefazMessageFilter property.
     * 
     * @return
     *     possible object is
     *     {@link SefazMessageFilter }
     *     
     */
    public SefazMessageFilter getSefazMessageFilter() {
        return sefazMessageFilter;
    }

    /**
     * Sets the value of the sefazMessageFilter property.
     * 
     * @param value
     *     allowed object is
     *     {@link SefazMessageFilter }
     *     
     */
    public void setSefazMessageFilter(SefazMessageFilter value) {
        this.sefazMessageFilter = value;
    }

}
