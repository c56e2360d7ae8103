/*
 * Request wrapper for getSefazMessagesContent that carries a list of Integer IDs, each sent as a
 * separate sefazMessageIDs element under the root element.
 */
package com.evbenix.sped.ws.sefazmessage.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSefazMessagesContent", namespace = "http://sefazmessage.ws.sped.evbenix.com/")
@XmlRootElement(name = "getSefazMessagesContent", namespace = "http://sefazmessage.ws.sped.evbenix.com/")
public class GetSefazMessagesContent {

    /**
     * Sending no IDs yields no sefazMessageIDs elements, and on the receiving side the list may
     * then stay null rather than empty.
     */
    @XmlElement(name = "sefazMessageIDs", namespace = "")
    private java.util.List<Integer> sefazMessageIDs;

    /**
     *
     * @return
     *     returns List<Integer>
     */
    public java.util.List<Integer> getSefazMessageIDs() {
        return this.sefazMessageIDs;
    }

    /**
     *
     * @param sefazMessageIDs
     *     the value for the sefazMessageIDs property
     */
    public void setSefazMessageIDs(java.util.List<Integer> sefazMessageIDs) {
        // Keeps the caller's list reference without copying it.
        this.sefazMessageIDs = sefazMessageIDs;
    }

}
