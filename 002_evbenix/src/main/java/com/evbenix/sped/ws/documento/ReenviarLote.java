/*
 * Holds the batch id strings of a reenviarLote request as one repeated element. It has no setter;
 * unmarshalling writes the field directly.
 */
package com.evbenix.sped.ws.documento;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reenviarLote", propOrder = {
        "idsLotes"
})
public class ReenviarLote {

    @XmlElement(required = true)
    protected List<String> idsLotes;

    // Creates the list lazily so the method never returns null. It returns the list itself, so
    // callers fill the request by adding to it.
    public List<String> getIdsLotes() {
        if (this.idsLotes == null) {
            this.idsLotes = new ArrayList<String>();
        }
        return this.idsLotes;
    }

}
