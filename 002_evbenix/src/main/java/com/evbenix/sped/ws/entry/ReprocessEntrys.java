/*
 * Holds a login and a list of integer entry IDs as the reprocessEntrys XML type. JAXB binds the
 * fields directly and writes entryIDs before login.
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

    // Creates the list on first access and never returns null. There is no setter, so callers add
    // IDs to this live list.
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
