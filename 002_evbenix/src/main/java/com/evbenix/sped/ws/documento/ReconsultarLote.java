/*
 * Wraps the list of batch id strings sent in a reconsultarLote request. There is no setter: JAXB
 * fills the field directly when reading XML.
 */
package com.evbenix.sped.ws.documento;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reconsultarLote", propOrder = {
        "idsLotes"
})
public class ReconsultarLote {

    @XmlElement(required = true)
    protected List<String> idsLotes;

    // Creates the list on first call and returns the live instance, so ids are added with
    // getIdsLotes().add(...) and changes show up in the marshalled output.
    public List<String> getIdsLotes() {
        if (this.idsLotes == null) {
            this.idsLotes = new ArrayList<String>();
        }
        return this.idsLotes;
    }

}
