/*
 * Request wrapper for EmailWS.excluirEmails that holds the id list, writing each id as its own
 * codigos element.
 */
package com.evbenix.email.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirEmails", propOrder = {
    "codigos"
})
public class ExcluirEmails {

    @XmlElement(type = Long.class)
    protected List<Long> codigos;

    // Created on first access and never null. There is no setter, so ids are added through the
    // returned list, and an empty list produces no codigos elements.
    public List<Long> getCodigos() {
        if (codigos == null) {
            codigos = new ArrayList<>();
        }
        return this.codigos;
    }

}
