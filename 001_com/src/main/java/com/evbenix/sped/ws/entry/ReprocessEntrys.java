/*
 * Request wrapper for reprocessEntrys, carrying entry IDs and then login in that XML order.
 */
package com.evbenix.sped.ws.entry;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reprocessEntrys", propOrder = {
    "entryIDs",
    "login"
})
public class ReprocessEntrys {

    @XmlElement(type = Integer.class)
    protected List<Integer> entryIDs;
    protected String login;

    // Creates the list on first access and returns the live list, never null; with no setter,
    // callers add IDs to it directly.
    public List<Integer> getEntryIDs() {
        if (entryIDs == null) {
            entryIDs = new ArrayList<Integer>();
        }
        return this.entryIDs;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String value) {
        this.login = value;
    }

}
